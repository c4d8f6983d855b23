package com.brabezo.models.expenslistModel;

import com.google.gson.annotations.SerializedName;

/**
 * One expense: date is yyyy-MM-dd and time HH:mm, shown together as date+" "+time.
 */
public class DataItem{

	@SerializedName("expenseDesc")
	private String expenseDesc;

	@SerializedName("amount")
	private String amount;

	@SerializedName("date")
	private String date;

	@SerializedName("time")
	private String time;

	public String getExpenseDesc(){
		return expenseDesc;
	}

	public String getAmount(){
		return amount;
	}

	public String getDate(){
		return date;
	}

	public String getTime(){
		return time;
	}
}
