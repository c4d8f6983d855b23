/*
 * Gson-mapped reply that adds to NormalResponse one Data object from the JSON key "data".
 */
package com.brabezo.models.userInfoModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/get_user_detail.
 */
public class InfoResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
