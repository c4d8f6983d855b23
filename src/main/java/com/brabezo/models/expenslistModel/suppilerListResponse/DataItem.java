/*
 * Holds one supplier record from a supplier list response: Gson copies each JSON key named in an
 * @SerializedName into the matching private field, and the accessor pairs pass values through
 * unchanged. id is the only int field; everything else, including the opening balance, PIN and
 * GSTIN, stays a String, so no number or format check is applied here. Callers must parse
 * openingBalance themselves and read openingBalanceType alongside it.
 */
package com.brabezo.models.expenslistModel.suppilerListResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("villageDistrict")
	private String villageDistrict;

	/**
	 * Defaults to 0 when the key is missing; a JSON id that is not a whole number cannot be stored
	 * in this int.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("gender")
	private String gender;

	@SerializedName("address")
	private String address;

	@SerializedName("city")
	private String city;

	@SerializedName("mobileNumber")
	private String mobileNumber;

	@SerializedName("supplierCode")
	private String supplierCode;

	/**
	 * Stored as sent, with no length or pattern check.
	 */
	@SerializedName("gstin")
	private String gstin;

	/**
	 * Free text kept as received; the class never checks it or links it to the balance value.
	 */
	@SerializedName("openingBalanceType")
	private String openingBalanceType;

	/**
	 * A String, so leading zeros in the code survive, which an int would drop.
	 */
	@SerializedName("pin")
	private String pin;

	@SerializedName("supplierPersonName")
	private String supplierPersonName;

	/**
	 * No format check; null when the key is absent.
	 */
	@SerializedName("email")
	private String email;

	@SerializedName("state")
	private String state;

	@SerializedName("supplierFirmName")
	private String supplierFirmName;

	/**
	 * Text, not a number; e.g. "1500.50" must be parsed before it can be added to anything.
	 */
	@SerializedName("openingBalance")
	private String openingBalance;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setVillageDistrict(String villageDistrict){
		this.villageDistrict = villageDistrict;
	}

	public String getVillageDistrict(){
		return villageDistrict;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setMobileNumber(String mobileNumber){
		this.mobileNumber = mobileNumber;
	}

	public String getMobileNumber(){
		return mobileNumber;
	}

	public void setSupplierCode(String supplierCode){
		this.supplierCode = supplierCode;
	}

	public String getSupplierCode(){
		return supplierCode;
	}

	public void setGstin(String gstin){
		this.gstin = gstin;
	}

	public String getGstin(){
		return gstin;
	}

	public void setOpeningBalanceType(String openingBalanceType){
		this.openingBalanceType = openingBalanceType;
	}

	public String getOpeningBalanceType(){
		return openingBalanceType;
	}

	public void setPin(String pin){
		this.pin = pin;
	}

	public String getPin(){
		return pin;
	}

	public void setSupplierPersonName(String supplierPersonName){
		this.supplierPersonName = supplierPersonName;
	}

	public String getSupplierPersonName(){
		return supplierPersonName;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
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

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	@Override
 	public String toString(){
		// Lists every field except id, so two suppliers that differ only in id print the same
		// text; null fields print as 'null'.
		return 
			"DataItem{" + 
			"villageDistrict = '" + villageDistrict + '\'' + 
			",address = '" + address + '\'' + 
			",gender = '" + gender + '\'' + 
			",city = '" + city + '\'' + 
			",mobileNumber = '" + mobileNumber + '\'' + 
			",supplierCode = '" + supplierCode + '\'' + 
			",gstin = '" + gstin + '\'' + 
			",openingBalanceType = '" + openingBalanceType + '\'' + 
			",pin = '" + pin + '\'' + 
			",supplierPersonName = '" + supplierPersonName + '\'' + 
			",state = '" + state + '\'' + 
			",supplierFirmName = '" + supplierFirmName + '\'' + 
			",openingBalance = '" + openingBalance + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
