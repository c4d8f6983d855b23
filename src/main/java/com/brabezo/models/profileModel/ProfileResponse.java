package com.brabezo.models.profileModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/showProfile.
 */
public class ProfileResponse{

	@SerializedName("data")
	private Data data;

	@SerializedName("error_message")
	private String errorMessage;

	@SerializedName("status_code")
	private String statusCode;

	public Data getData(){
		return data;
	}

	public String getErrorMessage(){
		return errorMessage;
	}

	public String getStatusCode(){
		return statusCode;
	}
}
