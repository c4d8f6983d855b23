package com.brabezo.models.memberlistModel;

import com.google.gson.annotations.SerializedName;

/**
 * One member of the list. The list adapter hands it to the edit screen as JSON, which reads
 * its id back.
 */
public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("memberCode")
	private String memberCode;

	@SerializedName("name")
	private String name;

	@SerializedName("openingBalance")
	private String openingBalance;

	@SerializedName("openingBalanceType")
	private String openingBalanceType;

	public String getId(){
		return id;
	}

	public String getMemberCode(){
		return memberCode;
	}

	public String getName(){
		return name;
	}

	public String getOpeningBalance(){
		return openingBalance;
	}

	public String getOpeningBalanceType(){
		return openingBalanceType;
	}
}
