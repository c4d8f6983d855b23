/*
 * Gson-mapped reply that adds to NormalResponse the DataItem list under the JSON key "data", which
 * is null if that key is absent.
 */
package com.brabezo.models.suppilerListResponse;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/supplierList.
 */
public class SuppilerListResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
