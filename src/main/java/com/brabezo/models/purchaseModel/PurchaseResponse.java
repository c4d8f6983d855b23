/*
 * Gson-mapped reply that adds to NormalResponse the list of purchase DataItem entries under the
 * JSON key "data", or null if that key is absent.
 */
package com.brabezo.models.purchaseModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/productPurchaseHistory.
 */
public class PurchaseResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
