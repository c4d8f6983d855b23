package com.brabezo.models.prodmilkReqModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/memProdReqList and /api/memMilkReqList.
 */
public class RequestResponse{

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
