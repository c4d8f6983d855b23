/*
 * Holds a profile record decoded from JSON by Gson: proprietor contact details, dairy name,
 * address and mobile, society code and id. Each field is filled from the key in its
 * @SerializedName annotation, and the accessors only store and return values, so keys absent from
 * the JSON leave fields null. The four city and state fields are typed Object and may hold any
 * JSON value, while the rest are strings.
 */
package com.brabezo.models.profileModel;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Keys are matched exactly, including the propritor spelling, so the annotation values must
	 * stay as the JSON writes them.
	 */
	@SerializedName("propritorEmail")
	private String propritorEmail;

	@SerializedName("propritorAddress")
	private String propritorAddress;

	@SerializedName("dairyAddress")
	private String dairyAddress;

	@SerializedName("propritorMobile")
	private String propritorMobile;

	/**
	 * Gson fills an Object field with null, a String, a Double, or a map or list depending on the
	 * JSON value, so callers should check with instanceof before using it as a name.
	 */
	@SerializedName("propritorCityName")
	private Object propritorCityName;

	/**
	 * A PIN kept as a string keeps any leading zero, which a numeric type would drop, so 012345
	 * would become 12345.
	 */
	@SerializedName("propritorPin")
	private String propritorPin;

	@SerializedName("dairyName")
	private String dairyName;

	@SerializedName("propritorStateName")
	private Object propritorStateName;

	@SerializedName("cityName")
	private Object cityName;

	@SerializedName("stateName")
	private Object stateName;

	/**
	 * Mobile numbers are kept as text, so leading zeros and any formatting survive unchanged.
	 */
	@SerializedName("dairyMobile")
	private String dairyMobile;

	/**
	 * Maps the underscored key society_code onto societyCode.
	 */
	@SerializedName("society_code")
	private String societyCode;

	@SerializedName("id")
	private String id;

	@SerializedName("propritorName")
	private String propritorName;

	public void setPropritorEmail(String propritorEmail){
		this.propritorEmail = propritorEmail;
	}

	public String getPropritorEmail(){
		return propritorEmail;
	}

	public void setPropritorAddress(String propritorAddress){
		this.propritorAddress = propritorAddress;
	}

	public String getPropritorAddress(){
		return propritorAddress;
	}

	public void setDairyAddress(String dairyAddress){
		this.dairyAddress = dairyAddress;
	}

	public String getDairyAddress(){
		return dairyAddress;
	}

	public void setPropritorMobile(String propritorMobile){
		this.propritorMobile = propritorMobile;
	}

	public String getPropritorMobile(){
		return propritorMobile;
	}

	public void setPropritorCityName(Object propritorCityName){
		this.propritorCityName = propritorCityName;
	}

	public Object getPropritorCityName(){
		return propritorCityName;
	}

	public void setPropritorPin(String propritorPin){
		this.propritorPin = propritorPin;
	}

	public String getPropritorPin(){
		return propritorPin;
	}

	public void setDairyName(String dairyName){
		this.dairyName = dairyName;
	}

	public String getDairyName(){
		return dairyName;
	}

	public void setPropritorStateName(Object propritorStateName){
		this.propritorStateName = propritorStateName;
	}

	public Object getPropritorStateName(){
		return propritorStateName;
	}

	public void setCityName(Object cityName){
		this.cityName = cityName;
	}

	public Object getCityName(){
		return cityName;
	}

	public void setStateName(Object stateName){
		this.stateName = stateName;
	}

	public Object getStateName(){
		return stateName;
	}

	public void setDairyMobile(String dairyMobile){
		this.dairyMobile = dairyMobile;
	}

	public String getDairyMobile(){
		return dairyMobile;
	}

	public void setSocietyCode(String societyCode){
		this.societyCode = societyCode;
	}

	public String getSocietyCode(){
		return societyCode;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setPropritorName(String propritorName){
		this.propritorName = propritorName;
	}

	public String getPropritorName(){
		return propritorName;
	}

	@Override
 	public String toString(){
		// Prints every field under its JSON key name; an Object field shows through its own
		// toString, so a nested map prints as {key=value}.
		return 
			"Data{" + 
			"propritorEmail = '" + propritorEmail + '\'' + 
			",propritorAddress = '" + propritorAddress + '\'' + 
			",dairyAddress = '" + dairyAddress + '\'' + 
			",propritorMobile = '" + propritorMobile + '\'' + 
			",propritorCityName = '" + propritorCityName + '\'' + 
			",propritorPin = '" + propritorPin + '\'' + 
			",dairyName = '" + dairyName + '\'' + 
			",propritorStateName = '" + propritorStateName + '\'' + 
			",cityName = '" + cityName + '\'' + 
			",stateName = '" + stateName + '\'' + 
			",dairyMobile = '" + dairyMobile + '\'' + 
			",society_code = '" + societyCode + '\'' + 
			",id = '" + id + '\'' + 
			",propritorName = '" + propritorName + '\'' + 
			"}";
		}
}
