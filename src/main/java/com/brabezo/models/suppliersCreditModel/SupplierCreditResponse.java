package com.brabezo.models.suppliersCreditModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/creditSuppliers and /api/debitSuppliers.
 * The entries are in data.data.
 */
public class SupplierCreditResponse{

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
