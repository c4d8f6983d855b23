/*
 * Gson-mapped reply that adds to NormalResponse a list of sale DataItem entries from the JSON key
 * "data", which is null when that key is absent.
 */
package com.brabezo.models.sellModels;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/localSaleList and /api/productSaleList.
 */
public class SellListResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
