/*
 * Gson-mapped reply that adds to NormalResponse one nested Data object, read from the JSON key
 * "data".
 */
package com.brabezo.models.productDetailModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/productDetail.
 */
public class ProductDetailResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
