/*
 * Holds one member record read from JSON: Gson fills each private field from the key named in its
 * @SerializedName, and the getters and setters pass values through unchanged. Every field,
 * including id and openingBalance, is a String, so a key missing from the JSON leaves null and any
 * arithmetic on the balance needs parsing by the caller.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class DebitMembersItem{

	@SerializedName("memberCode")
	private String memberCode;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("memberName")
	private String memberName;

	@SerializedName("id")
	private String id;

	@SerializedName("openingBalance")
	private String openingBalance;

	/**
	 * Stored as given with no check against a fixed set of values; read it together with
	 * openingBalance.
	 */
	@SerializedName("openingBalanceType")
	private String openingBalanceType;

	public void setMemberCode(String memberCode){
		this.memberCode = memberCode;
	}

	public String getMemberCode(){
		return memberCode;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public String getMobile(){
		return mobile;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public String getMemberName(){
		return memberName;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setOpeningBalance(String openingBalance){
		this.openingBalance = openingBalance;
	}

	public String getOpeningBalance(){
		return openingBalance;
	}

	public void setOpeningBalanceType(String openingBalanceType){
		this.openingBalanceType = openingBalanceType;
	}

	public String getOpeningBalanceType(){
		return openingBalanceType;
	}

	@Override
 	public String toString(){
		// Null fields print as the word null inside the quotes, e.g. mobile = 'null'.
		return 
			"DebitMembersItem{" + 
			"memberCode = '" + memberCode + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",memberName = '" + memberName + '\'' + 
			",id = '" + id + '\'' + 
			",openingBalance = '" + openingBalance + '\'' + 
			",openingBalanceType = '" + openingBalanceType + '\'' + 
			"}";
		}
}
