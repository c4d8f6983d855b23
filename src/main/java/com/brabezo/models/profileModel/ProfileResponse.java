/*
 * Gson-mapped reply that adds to NormalResponse one Data object, taken from the JSON key "data".
 */
package com.brabezo.models.profileModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/showProfile.
 */
public class ProfileResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
