/*
 * Gson-mapped reply that adds to NormalResponse the Data object found under the JSON key "data".
 */
package com.brabezo.models.purchaseHistoryModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/memPurchaseHistory.
 */
public class PurchaseResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
