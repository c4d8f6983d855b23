package com.brabezo.models.expenseHeadModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/expenseHeads.
 * Its screen reads data without checking status_code, so data should always be a list.
 */
public class ExpHeadResponse{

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
