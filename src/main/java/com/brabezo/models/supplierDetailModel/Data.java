/*
 * Gson model of the object under "data" in the supplier detail reply. Each of its twelve fields is
 * a String filled from the JSON key of the same name. A key missing from the reply leaves that
 * field, and so its getter's result, null. Nothing is checked or converted here, so mobileNumber,
 * gstin and pin arrive exactly as the server wrote them, and any format rule must be enforced by
 * whatever reads them.
 */
package com.brabezo.models.supplierDetailModel;

import com.google.gson.annotations.SerializedName;

/**
 * One supplier's details, with the keys of the supplier list entries.
 */
public class Data{

	@SerializedName("supplierCode")
	private String supplierCode;

	@SerializedName("supplierFirmName")
	private String supplierFirmName;

	@SerializedName("supplierPersonName")
	private String supplierPersonName;

	@SerializedName("email")
	private String email;

	@SerializedName("mobileNumber")
	private String mobileNumber;

	@SerializedName("gender")
	private String gender;

	@SerializedName("gstin")
	private String gstin;

	@SerializedName("address")
	private String address;

	@SerializedName("villageDistrict")
	private String villageDistrict;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	@SerializedName("pin")
	private String pin;

	public String getSupplierCode(){
		return supplierCode;
	}

	public String getSupplierFirmName(){
		return supplierFirmName;
	}

	public String getSupplierPersonName(){
		return supplierPersonName;
	}

	public String getEmail(){
		return email;
	}

	public String getMobileNumber(){
		return mobileNumber;
	}

	public String getGender(){
		return gender;
	}

	public String getGstin(){
		return gstin;
	}

	public String getAddress(){
		return address;
	}

	public String getVillageDistrict(){
		return villageDistrict;
	}

	public String getCity(){
		return city;
	}

	public String getState(){
		return state;
	}

	public String getPin(){
		return pin;
	}
}
