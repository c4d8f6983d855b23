package com.brabezo.models.supplierDetailModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/supplierDetail.
 */
public class SupplierDetailsResponse{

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
