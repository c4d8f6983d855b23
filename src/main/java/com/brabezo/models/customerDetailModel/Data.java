/*
 * Holds one customer's details as strings, each filled by Gson from the JSON key of the same name
 * and left null when that key is absent.
 */
package com.brabezo.models.customerDetailModel;

import com.google.gson.annotations.SerializedName;

/**
 * One customer's details, with the keys of the customer list entries.
 */
public class Data{

	@SerializedName("customerCode")
	private String customerCode;

	@SerializedName("customerName")
	private String customerName;

	@SerializedName("customerEmail")
	private String customerEmail;

	/**
	 * A string field, so the number is kept as sent and never parsed.
	 */
	@SerializedName("mobileNumber")
	private String mobileNumber;

	@SerializedName("gender")
	private String gender;

	/**
	 * address, districtVillage, city and state arrive as separate keys and are not joined here.
	 */
	@SerializedName("address")
	private String address;

	@SerializedName("districtVillage")
	private String districtVillage;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	public String getCustomerCode(){
		return customerCode;
	}

	public String getCustomerName(){
		return customerName;
	}

	public String getCustomerEmail(){
		return customerEmail;
	}

	public String getMobileNumber(){
		return mobileNumber;
	}

	public String getGender(){
		return gender;
	}

	public String getAddress(){
		return address;
	}

	public String getDistrictVillage(){
		return districtVillage;
	}

	public String getCity(){
		return city;
	}

	public String getState(){
		return state;
	}
}
