package com.brabezo.models.suppliersCreditModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/creditSuppliers and /api/debitSuppliers.
 * The entries are in data.data.
 */
public class SupplierCreditResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
