package com.brabezo.models.sellModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/localSaleList and /api/productSaleList.
 */
public class SellListResponse{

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
