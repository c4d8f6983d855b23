/*
 * Holds one member entry for the credit list with the same six JSON keys and String types as
 * DebitMembersItem; Gson fills each field from the key in its @SerializedName and the accessors
 * return values unchanged.
 */
package com.brabezo.models.memberCreditModel;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("memberCode")
	private String memberCode;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("memberName")
	private String memberName;

	/**
	 * id is a String here, unlike the int id in the supplier and expense head items, so comparing
	 * ids across them needs a conversion.
	 */
	@SerializedName("id")
	private String id;

	@SerializedName("openingBalance")
	private String openingBalance;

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
		// Prints the class name DataItem; the same-named DataItem classes in other packages are
		// told apart only by their package, not by this text.
		return 
			"DataItem{" + 
			"memberCode = '" + memberCode + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",memberName = '" + memberName + '\'' + 
			",id = '" + id + '\'' + 
			",openingBalance = '" + openingBalance + '\'' + 
			",openingBalanceType = '" + openingBalanceType + '\'' + 
			"}";
		}
}
