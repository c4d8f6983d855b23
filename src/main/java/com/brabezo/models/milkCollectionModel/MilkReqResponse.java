package com.brabezo.models.milkCollectionModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/milkRequestList, /api/productDlvryReqList and /api/requestComplete.
 */
public class MilkReqResponse{

	@SerializedName("data")
	private Data data;

	@SerializedName("error_message")
	private String errorMessage;

	@SerializedName("success_message")
	private String successMessage;

	@SerializedName("status_code")
	private String statusCode;

	public Data getData(){
		return data;
	}

	public String getErrorMessage(){
		return errorMessage;
	}

	public String getSuccessMessage(){
		return successMessage;
	}

	public String getStatusCode(){
		return statusCode;
	}
}
