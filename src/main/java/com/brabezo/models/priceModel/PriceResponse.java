/*
 * Gson maps the data object into one Data; without that key getData returns null.
 */
package com.brabezo.models.priceModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/fatSnfValue.
 */
public class PriceResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
