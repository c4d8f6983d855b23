/*
 * Holds one member's profile as parsed from JSON by Gson. Each private field is filled from the
 * key named in its @SerializedName annotation, so Java names can differ from the wire names:
 * alert_email becomes alertEmail and created_at becomes createdAt. Nothing is validated or
 * converted after parsing. The setters and getters only store and return a field, and toString
 * renders all of them for logging. A key missing from the JSON leaves its field null.
 */
package com.brabezo.models.memberDetails;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Every value except fatherName and pin is kept as a String, including numbers such as the
	 * account number or opening balance, so callers must parse them. When the JSON carries a
	 * number for a String field, Gson reads it as its text form.
	 */
	@SerializedName("aadharNumber")
	private String aadharNumber;

	@SerializedName("accHolderName")
	private String accHolderName;

	@SerializedName("accountNo")
	private String accountNo;

	@SerializedName("address")
	private String address;

	/**
	 * alert_email and alert_sms stay as raw strings; no flag is derived from them here.
	 */
	@SerializedName("alert_email")
	private String alertEmail;

	@SerializedName("alert_sms")
	private String alertSms;

	@SerializedName("bankName")
	private String bankName;

	@SerializedName("city")
	private String city;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("districtVillage")
	private String districtVillage;

	@SerializedName("email")
	private String email;

	/**
	 * Typed Object rather than String, so Gson keeps whatever JSON type arrives: null, a String, a
	 * Double for a number under default settings, or a map for a JSON object. Callers must check
	 * the type before casting.
	 */
	@SerializedName("fatherName")
	private Object fatherName;

	@SerializedName("gender")
	private String gender;

	@SerializedName("id")
	private String id;

	@SerializedName("ifscCode")
	private String ifscCode;

	@SerializedName("ledgerId")
	private String ledgerId;

	@SerializedName("memberCode")
	private String memberCode;

	@SerializedName("mobileNumber")
	private String mobileNumber;

	@SerializedName("name")
	private String name;

	/**
	 * Held as text alongside openingBalanceType; nothing here ties the two together or checks that
	 * the balance parses as a number.
	 */
	@SerializedName("openingBalance")
	private String openingBalance;

	@SerializedName("openingBalanceType")
	private String openingBalanceType;

	/**
	 * Same Object typing as fatherName, so a numeric pin and a text pin come back as different
	 * Java types.
	 */
	@SerializedName("pin")
	private Object pin;

	@SerializedName("printSlip")
	private String printSlip;

	@SerializedName("registerDate")
	private String registerDate;

	@SerializedName("state")
	private String state;

	/**
	 * Setters accept any value, null included, with no checks.
	 */
	public void setFatherName(Object fatherName){
		this.fatherName = fatherName;
	}

	public Object getFatherName(){
		return fatherName;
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

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setBankName(String bankName){
		this.bankName = bankName;
	}

	public String getBankName(){
		return bankName;
	}

	public void setOpeningBalanceType(String openingBalanceType){
		this.openingBalanceType = openingBalanceType;
	}

	public String getOpeningBalanceType(){
		return openingBalanceType;
	}

	public void setPin(Object pin){
		this.pin = pin;
	}

	public Object getPin(){
		return pin;
	}

	public void setAccountNo(String accountNo){
		this.accountNo = accountNo;
	}

	public String getAccountNo(){
		return accountNo;
	}

	public void setDistrictVillage(String districtVillage){
		this.districtVillage = districtVillage;
	}

	public String getDistrictVillage(){
		return districtVillage;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
	}

	public void setIfscCode(String ifscCode){
		this.ifscCode = ifscCode;
	}

	public String getIfscCode(){
		return ifscCode;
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

	public void setRegisterDate(String registerDate){
		this.registerDate = registerDate;
	}

	public String getRegisterDate(){
		return registerDate;
	}

	public void setMemberCode(String memberCode){
		this.memberCode = memberCode;
	}

	public String getMemberCode(){
		return memberCode;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setAlertEmail(String alertEmail){
		this.alertEmail = alertEmail;
	}

	public String getAlertEmail(){
		return alertEmail;
	}

	public void setAccHolderName(String accHolderName){
		this.accHolderName = accHolderName;
	}

	public String getAccHolderName(){
		return accHolderName;
	}

	public void setAlertSms(String alertSms){
		this.alertSms = alertSms;
	}

	public String getAlertSms(){
		return alertSms;
	}

	public void setPrintSlip(String printSlip){
		this.printSlip = printSlip;
	}

	public String getPrintSlip(){
		return printSlip;
	}

	public void setLedgerId(String ledgerId){
		this.ledgerId = ledgerId;
	}

	public String getLedgerId(){
		return ledgerId;
	}

	public void setAadharNumber(String aadharNumber){
		this.aadharNumber = aadharNumber;
	}

	public String getAadharNumber(){
		return aadharNumber;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Labels follow the JSON key names for the underscore fields (created_at, alert_email,
	 * alert_sms). Every value, null included, is wrapped in single quotes, so a missing value
	 * prints as 'null'. Fields print in a different order from their declarations.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"fatherName = '" + fatherName + '\'' + 
			",gender = '" + gender + '\'' + 
			",city = '" + city + '\'' + 
			",mobileNumber = '" + mobileNumber + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",bankName = '" + bankName + '\'' + 
			",openingBalanceType = '" + openingBalanceType + '\'' + 
			",pin = '" + pin + '\'' + 
			",accountNo = '" + accountNo + '\'' + 
			",districtVillage = '" + districtVillage + '\'' + 
			",id = '" + id + '\'' + 
			",state = '" + state + '\'' + 
			",ifscCode = '" + ifscCode + '\'' + 
			",openingBalance = '" + openingBalance + '\'' + 
			",email = '" + email + '\'' + 
			",registerDate = '" + registerDate + '\'' + 
			",memberCode = '" + memberCode + '\'' + 
			",address = '" + address + '\'' + 
			",alert_email = '" + alertEmail + '\'' + 
			",accHolderName = '" + accHolderName + '\'' + 
			",alert_sms = '" + alertSms + '\'' + 
			",printSlip = '" + printSlip + '\'' + 
			",ledgerId = '" + ledgerId + '\'' + 
			",aadharNumber = '" + aadharNumber + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
