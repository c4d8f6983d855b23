/*
 * Holds one row of a dairy's milk collection list as parsed by Gson, with the member, the date and
 * shift, the milk type, the fat and snf values, the rate and the amount. Most values stay as text.
 * rate and id are primitives, while updatedAt and txnId are Object so they accept any JSON type.
 */
package com.brabezo.models.milkCollectionListModel;

import com.google.gson.annotations.SerializedName;

public class DailyTransactionsItem{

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
	 * created_at is text while updated_at is Object, so only the latter can carry a non-string
	 * type.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("snf")
	private String snf;

	@SerializedName("milkType")
	private String milkType;

	/**
	 * Typed Object, so a JSON null, a string timestamp or a number each give a different Java
	 * type: null, String, or Double under Gson defaults. Check with instanceof before use.
	 */
	@SerializedName("updated_at")
	private Object updatedAt;

	/**
	 * Same Object typing as updatedAt. txnId is null when the key is missing, and callers cannot
	 * rely on it being a String.
	 */
	@SerializedName("txnId")
	private Object txnId;

	/**
	 * A missing or null rate leaves 0.0, so a zero here does not prove the JSON sent zero.
	 */
	@SerializedName("rate")
	private double rate;

	@SerializedName("fat")
	private String fat;

	/**
	 * id stays 0 when the key is absent. Parsing fails if the JSON gives a fractional or
	 * non-numeric value.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("dairyId")
	private String dairyId;

	@SerializedName("status")
	private String status;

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

	public void setRate(double rate){
		this.rate = rate;
	}

	public double getRate(){
		return rate;
	}

	public void setFat(String fat){
		this.fat = fat;
	}

	public String getFat(){
		return fat;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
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

	/**
	 * Object fields print through their own toString, so a numeric txnId parsed as a Double
	 * appears as '12.0' rather than '12'.
	 */
	@Override
 	public String toString(){
		return 
			"DailyTransactionsItem{" + 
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
