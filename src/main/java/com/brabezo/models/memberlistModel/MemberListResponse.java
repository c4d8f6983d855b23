package com.brabezo.models.memberlistModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/memberList and /api/memberstatus.
 */
public class MemberListResponse{

	@SerializedName("data")
	private List<DataItem> data;

	@SerializedName("error_message")
	private String errorMessage;

	@SerializedName("status_code")
	private String statusCode;

	public List<DataItem> getData(){
		return data;
	}

	public String getErrorMessage(){
		return errorMessage;
	}

	public String getStatusCode(){
		return statusCode;
	}
}
