/*
 * Each field is a string filled by Gson from the JSON key of the same name and stays null when
 * that key is absent.
 */
package com.brabezo.models.managerModel;

import com.google.gson.annotations.SerializedName;

/**
 * One collection manager.
 */
public class DataItem{

	@SerializedName("userName")
	private String userName;

	@SerializedName("userEmail")
	private String userEmail;

	@SerializedName("mobileNumber")
	private String mobileNumber;

	public String getUserName(){
		return userName;
	}

	public String getUserEmail(){
		return userEmail;
	}

	public String getMobileNumber(){
		return mobileNumber;
	}
}
