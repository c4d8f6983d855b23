package com.brabezo.models.userInfoModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/get_user_detail.
 */
public class InfoResponse{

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
