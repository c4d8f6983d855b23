/*
 * Carries four milk quantities, cow and buffalo for today and yesterday, bound by Gson to the JSON
 * keys in each @SerializedName and exposed through plain getters and setters.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class MilkCollection{

	/**
	 * Int fields default to 0 when the key is absent, so a real zero cannot be told apart from a
	 * missing value, and a fractional quantity cannot be held here.
	 */
	@SerializedName("cowMilkYesterday")
	private int cowMilkYesterday;

	@SerializedName("buffaloMilkToday")
	private int buffaloMilkToday;

	@SerializedName("cowMilkToday")
	private int cowMilkToday;

	@SerializedName("buffaloMilkYesterday")
	private int buffaloMilkYesterday;

	public void setCowMilkYesterday(int cowMilkYesterday){
		this.cowMilkYesterday = cowMilkYesterday;
	}

	public int getCowMilkYesterday(){
		return cowMilkYesterday;
	}

	public void setBuffaloMilkToday(int buffaloMilkToday){
		this.buffaloMilkToday = buffaloMilkToday;
	}

	public int getBuffaloMilkToday(){
		return buffaloMilkToday;
	}

	public void setCowMilkToday(int cowMilkToday){
		this.cowMilkToday = cowMilkToday;
	}

	public int getCowMilkToday(){
		return cowMilkToday;
	}

	public void setBuffaloMilkYesterday(int buffaloMilkYesterday){
		this.buffaloMilkYesterday = buffaloMilkYesterday;
	}

	public int getBuffaloMilkYesterday(){
		return buffaloMilkYesterday;
	}

	@Override
 	public String toString(){
		// Wraps the ints in quotes too, e.g. cowMilkToday = '0'.
		return 
			"MilkCollection{" + 
			"cowMilkYesterday = '" + cowMilkYesterday + '\'' + 
			",buffaloMilkToday = '" + buffaloMilkToday + '\'' + 
			",cowMilkToday = '" + cowMilkToday + '\'' + 
			",buffaloMilkYesterday = '" + buffaloMilkYesterday + '\'' + 
			"}";
		}
}
