/*
 * Gson maps the data object into one Data of customer details; a reply without that key gives
 * null.
 */
package com.brabezo.models.customerDetailModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/customerDetail.
 */
public class CustomerDetailResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
