/*
 * Holds the three lists that Gson fills from the "delivered", "rejected" and "upcoming" keys of a
 * JSON object, decoding each element into its own item class. A key missing from the JSON leaves
 * its list null, not empty.
 */
package com.brabezo.models.milkCollectionModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("delivered")
	private List<DeliveredItem> delivered;

	@SerializedName("rejected")
	private List<RejectedItem> rejected;

	@SerializedName("upcoming")
	private List<UpcomingItem> upcoming;

	public void setRejected(List<RejectedItem> rejected){
		this.rejected = rejected;
	}

	public List<RejectedItem> getRejected(){
		return rejected;
	}

	public void setDelivered(List<DeliveredItem> delivered){
		this.delivered = delivered;
	}

	public List<DeliveredItem> getDelivered(){
		return delivered;
	}

	public void setUpcoming(List<UpcomingItem> upcoming){
		this.upcoming = upcoming;
	}

	public List<UpcomingItem> getUpcoming(){
		return upcoming;
	}

	/**
	 * Prints each list through List.toString, which calls every item's own toString; a null list
	 * prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"rejected = '" + rejected + '\'' + 
			",delivered = '" + delivered + '\'' + 
			",upcoming = '" + upcoming + '\'' + 
			"}";
		}
}
