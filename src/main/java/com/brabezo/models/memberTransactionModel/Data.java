/*
 * Groups a member's daily milk entries under a date, as parsed by Gson from the date and dailyTxn
 * keys.
 */
package com.brabezo.models.memberTransactionModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("date")
	private String date;

	/**
	 * Null when the key is absent. The getter hands back this same list, so changes made through
	 * it show in this object.
	 */
	@SerializedName("dailyTxn")
	private List<DailyTxnItem> dailyTxn;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setDailyTxn(List<DailyTxnItem> dailyTxn){
		this.dailyTxn = dailyTxn;
	}

	public List<DailyTxnItem> getDailyTxn(){
		return dailyTxn;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"date = '" + date + '\'' + 
			",dailyTxn = '" + dailyTxn + '\'' + 
			"}";
		}
}
