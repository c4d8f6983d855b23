/*
 * Gson-mapped reply that adds to NormalResponse the supplier's Data object from the JSON key
 * "data".
 */
package com.brabezo.models.supplierDetailModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/supplierDetail.
 */
public class SupplierDetailsResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
