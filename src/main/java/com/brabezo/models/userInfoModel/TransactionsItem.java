/*
 * Models one transaction record, with member, milk, quality and rate fields, as Gson reads it from
 * JSON inside Data's transactions list. Fat, snf, rate, amount, date and shift are all kept as raw
 * Strings, so any arithmetic or date handling happens in the caller. Timestamps use snake_case
 * JSON keys mapped onto camelCase fields.
 */
package com.brabezo.models.userInfoModel;

import com.google.gson.annotations.SerializedName;

public class TransactionsItem{

	@SerializedName("memberCode")
	private String memberCode;

	@SerializedName("date")
	private String date;

	@SerializedName("milkQuality")
	private String milkQuality;

	@SerializedName("amount")
	private String amount;

	@SerializedName("shift")
	private String shift;

	@SerializedName("memberName")
	private String memberName;

	/**
	 * The JSON key is created_at, so changing the annotation, not the field name, is what would
	 * break parsing.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("snf")
	private String snf;

	@SerializedName("milkType")
	private String milkType;

	/**
	 * Typed Object, so Gson stores whatever JSON value arrives: null stays null, a string becomes
	 * a String, a number becomes a Double and an object becomes a map. Callers must check the type
	 * before casting.
	 */
	@SerializedName("updated_at")
	private Object updatedAt;

	@SerializedName("rate")
	private String rate;

	@SerializedName("fat")
	private String fat;

	@SerializedName("id")
	private String id;

	@SerializedName("dairyId")
	private String dairyId;

	@SerializedName("status")
	private String status;

	/**
	 * Uses the same Object typing as updatedAt, so an id sent as a number comes back as a Double
	 * such as 12.0, not as the text 12.
	 */
	@SerializedName("txnId")
	private Object txnId;

	public void setMemberCode(String memberCode){
		this.memberCode = memberCode;
	}

	public String getMemberCode(){
		return memberCode;
	}

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setMilkQuality(String milkQuality){
		this.milkQuality = milkQuality;
	}

	public String getMilkQuality(){
		return milkQuality;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setShift(String shift){
		this.shift = shift;
	}

	public String getShift(){
		return shift;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public String getMemberName(){
		return memberName;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setSnf(String snf){
		this.snf = snf;
	}

	public String getSnf(){
		return snf;
	}

	public void setMilkType(String milkType){
		this.milkType = milkType;
	}

	public String getMilkType(){
		return milkType;
	}

	public void setUpdatedAt(Object updatedAt){
		this.updatedAt = updatedAt;
	}

	public Object getUpdatedAt(){
		return updatedAt;
	}

	public void setRate(String rate){
		this.rate = rate;
	}

	public String getRate(){
		return rate;
	}

	public void setFat(String fat){
		this.fat = fat;
	}

	public String getFat(){
		return fat;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setDairyId(String dairyId){
		this.dairyId = dairyId;
	}

	public String getDairyId(){
		return dairyId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setTxnId(Object txnId){
		this.txnId = txnId;
	}

	public Object getTxnId(){
		return txnId;
	}

	@Override
 	public String toString(){
		return 
			"TransactionsItem{" + 
			"memberCode = '" + memberCode + '\'' + 
			",date = '" + date + '\'' + 
			",milkQuality = '" + milkQuality + '\'' + 
			",amount = '" + amount + '\'' + 
			",shift = '" + shift + '\'' + 
			",memberName = '" + memberName + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",snf = '" + snf + '\'' + 
			",milkType = '" + milkType + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",rate = '" + rate + '\'' + 
			",fat = '" + fat + '\'' + 
			",id = '" + id + '\'' + 
			",dairyId = '" + dairyId + '\'' + 
			",status = '" + status + '\'' + 
			",txnId = '" + txnId + '\'' + 
			"}";
		}
}
