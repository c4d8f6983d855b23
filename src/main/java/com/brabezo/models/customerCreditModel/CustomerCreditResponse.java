package com.brabezo.models.customerCreditModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/creditCustomers and /api/debitCustomers.
 * The entries are in data.data.
 */
public class CustomerCreditResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
