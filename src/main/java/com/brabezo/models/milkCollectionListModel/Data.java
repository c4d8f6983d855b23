/*
 * Wraps the milk collection list response, filled by Gson from matching keys: the per-member rows
 * in dailyTransactions, and a summary holding a date with morning and evening figures in
 * milkCollectionDetails.
 */
package com.brabezo.models.milkCollectionListModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	/**
	 * Null, not an empty list, when the key is missing. The getter returns this same list object.
	 */
	@SerializedName("dailyTransactions")
	private List<DailyTransactionsItem> dailyTransactions;

	@SerializedName("milkCollectionDetails")
	private MilkCollectionDetails milkCollectionDetails;

	public void setDailyTransactions(List<DailyTransactionsItem> dailyTransactions){
		this.dailyTransactions = dailyTransactions;
	}

	public List<DailyTransactionsItem> getDailyTransactions(){
		return dailyTransactions;
	}

	public void setMilkCollectionDetails(MilkCollectionDetails milkCollectionDetails){
		this.milkCollectionDetails = milkCollectionDetails;
	}

	public MilkCollectionDetails getMilkCollectionDetails(){
		return milkCollectionDetails;
	}

	/**
	 * Nested objects print through their own toString, so the output contains every row in full.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"dailyTransactions = '" + dailyTransactions + '\'' + 
			",milkCollectionDetails = '" + milkCollectionDetails + '\'' + 
			"}";
		}
}
