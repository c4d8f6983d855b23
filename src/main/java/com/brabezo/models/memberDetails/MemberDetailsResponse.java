/*
 * Gson maps the data object into one Data of member details; without that key getData returns
 * null.
 */
package com.brabezo.models.memberDetails;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/memberDetail.
 */
public class MemberDetailsResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
