/*
 * Holds one supplier record as Gson maps it from a JSON response. Each private field is filled by
 * reflection from the key in its @SerializedName annotation, so a Java field can be renamed, but
 * the annotation text must still match the server key. Every value arrives as a String, including
 * the opening balance, so callers parse numbers themselves.
 */
package com.brabezo.models.suppliersCreditModel;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * A key missing from the JSON leaves its field null, and the getter returns that null
	 * unchanged.
	 */
	@SerializedName("supplierPersonName")
	private String supplierPersonName;

	@SerializedName("supplierMobileNumber")
	private String supplierMobileNumber;

	@SerializedName("id")
	private String id;

	@SerializedName("supplierCode")
	private String supplierCode;

	@SerializedName("supplierFirmName")
	private String supplierFirmName;

	@SerializedName("openingBalance")
	private String openingBalance;

	@SerializedName("openingBalanceType")
	private String openingBalanceType;

	public void setSupplierPersonName(String supplierPersonName){
		this.supplierPersonName = supplierPersonName;
	}

	public String getSupplierPersonName(){
		return supplierPersonName;
	}

	public void setSupplierMobileNumber(String supplierMobileNumber){
		this.supplierMobileNumber = supplierMobileNumber;
	}

	public String getSupplierMobileNumber(){
		return supplierMobileNumber;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setSupplierCode(String supplierCode){
		this.supplierCode = supplierCode;
	}

	public String getSupplierCode(){
		return supplierCode;
	}

	public void setSupplierFirmName(String supplierFirmName){
		this.supplierFirmName = supplierFirmName;
	}

	public String getSupplierFirmName(){
		return supplierFirmName;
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
		return 
			"DataItem{" + 
			"supplierPersonName = '" + supplierPersonName + '\'' + 
			",supplierMobileNumber = '" + supplierMobileNumber + '\'' + 
			",id = '" + id + '\'' + 
			",supplierCode = '" + supplierCode + '\'' + 
			",supplierFirmName = '" + supplierFirmName + '\'' + 
			",openingBalance = '" + openingBalance + '\'' + 
			",openingBalanceType = '" + openingBalanceType + '\'' + 
			"}";
		}
}
