/*
 * Carries one record decoded by Gson from JSON, with each field bound to the key in its
 * SerializedName annotation, not to its Java name. The getters and setters only read or replace a
 * field. amount, discount, finalAmount and paidAmount are ints, productQuantity is a String and
 * milkType is an Object. Each JSON value must fit its field's type, or the enclosing Gson fromJson
 * call throws a JsonSyntaxException. Absent keys leave strings null and ints 0.
 */
package com.brabezo.models.plantsellModel;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("amountType")
	private String amountType;

	/**
	 * Whole numbers only: 120 or 120.0 decodes as 120, a null or missing key leaves 0, and 120.5
	 * throws a JsonSyntaxException.
	 */
	@SerializedName("amount")
	private int amount;

	@SerializedName("saleType")
	private String saleType;

	/**
	 * An int with the same whole-number rule as amount; nothing in this class applies it to
	 * amount.
	 */
	@SerializedName("discount")
	private int discount;

	/**
	 * Raw JSON string with no date parsing, as are saleDate and saleFromDate.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("remark")
	private String remark;

	@SerializedName("saleDate")
	private String saleDate;

	@SerializedName("partyType")
	private String partyType;

	@SerializedName("saleFromDate")
	private String saleFromDate;

	/**
	 * Typed Object, so a JSON null stays null, a string stays a String and a number becomes a
	 * Double; check the type before casting.
	 */
	@SerializedName("milkType")
	private Object milkType;

	/**
	 * A String, so Gson also takes a JSON number here as its literal text: 2 becomes "2" and 2.50
	 * becomes "2.50". Arithmetic needs an explicit parse.
	 */
	@SerializedName("productQuantity")
	private String productQuantity;

	/**
	 * Stored as sent; nothing here derives it from amount, discount or paidAmount, or checks them
	 * against each other.
	 */
	@SerializedName("finalAmount")
	private int finalAmount;

	@SerializedName("partyCode")
	private String partyCode;

	@SerializedName("partyName")
	private String partyName;

	/**
	 * Whole numbers only, like amount; a missing paidAmount reads as 0, the same as a real zero
	 * payment.
	 */
	@SerializedName("paidAmount")
	private int paidAmount;

	@SerializedName("productType")
	private String productType;

	public void setAmountType(String amountType){
		this.amountType = amountType;
	}

	public String getAmountType(){
		return amountType;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	public void setSaleType(String saleType){
		this.saleType = saleType;
	}

	public String getSaleType(){
		return saleType;
	}

	public void setDiscount(int discount){
		this.discount = discount;
	}

	public int getDiscount(){
		return discount;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return remark;
	}

	public void setSaleDate(String saleDate){
		this.saleDate = saleDate;
	}

	public String getSaleDate(){
		return saleDate;
	}

	public void setPartyType(String partyType){
		this.partyType = partyType;
	}

	public String getPartyType(){
		return partyType;
	}

	public void setSaleFromDate(String saleFromDate){
		this.saleFromDate = saleFromDate;
	}

	public String getSaleFromDate(){
		return saleFromDate;
	}

	public void setMilkType(Object milkType){
		this.milkType = milkType;
	}

	public Object getMilkType(){
		return milkType;
	}

	public void setProductQuantity(String productQuantity){
		this.productQuantity = productQuantity;
	}

	public String getProductQuantity(){
		return productQuantity;
	}

	public void setFinalAmount(int finalAmount){
		this.finalAmount = finalAmount;
	}

	public int getFinalAmount(){
		return finalAmount;
	}

	public void setPartyCode(String partyCode){
		this.partyCode = partyCode;
	}

	public String getPartyCode(){
		return partyCode;
	}

	public void setPartyName(String partyName){
		this.partyName = partyName;
	}

	public String getPartyName(){
		return partyName;
	}

	public void setPaidAmount(int paidAmount){
		this.paidAmount = paidAmount;
	}

	public int getPaidAmount(){
		return paidAmount;
	}

	public void setProductType(String productType){
		this.productType = productType;
	}

	public String getProductType(){
		return productType;
	}

	/**
	 * Prints every declared field under its JSON key name; a missing string shows as 'null' and a
	 * missing int as '0'.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"amountType = '" + amountType + '\'' + 
			",amount = '" + amount + '\'' + 
			",saleType = '" + saleType + '\'' + 
			",discount = '" + discount + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",remark = '" + remark + '\'' + 
			",saleDate = '" + saleDate + '\'' + 
			",partyType = '" + partyType + '\'' + 
			",saleFromDate = '" + saleFromDate + '\'' + 
			",milkType = '" + milkType + '\'' + 
			",productQuantity = '" + productQuantity + '\'' + 
			",finalAmount = '" + finalAmount + '\'' + 
			",partyCode = '" + partyCode + '\'' + 
			",partyName = '" + partyName + '\'' + 
			",paidAmount = '" + paidAmount + '\'' + 
			",productType = '" + productType + '\'' + 
			"}";
		}
}
