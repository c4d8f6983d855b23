package com.brabezo.models.advaceListModel;

import com.google.gson.annotations.SerializedName;

/**
 * One advance or credit entry. A credit's value also comes under amount.
 */
public class DataItem{

	@SerializedName("partyCode")
	private String partyCode;

	@SerializedName("partyName")
	private String partyName;

	@SerializedName("amount")
	private String amount;

	@SerializedName("date")
	private String date;

	public String getPartyCode(){
		return partyCode;
	}

	public String getPartyName(){
		return partyName;
	}

	public String getAmount(){
		return amount;
	}

	public String getDate(){
		return date;
	}
}
