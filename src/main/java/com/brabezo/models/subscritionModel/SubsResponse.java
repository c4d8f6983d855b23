/*
 * Gson-mapped reply that adds to NormalResponse one Data object read from the JSON key "data".
 */
package com.brabezo.models.subscritionModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/dairySubscription.
 */
public class SubsResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
