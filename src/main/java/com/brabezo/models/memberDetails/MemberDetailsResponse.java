package com.brabezo.models.memberDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/memberDetail.
 */
public class MemberDetailsResponse{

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
