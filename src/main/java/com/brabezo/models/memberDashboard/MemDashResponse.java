/*
 * Gson maps the data object into one Data summary; a reply without that key leaves getData null.
 */
package com.brabezo.models.memberDashboard;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/memDashboardSummary.
 */
public class MemDashResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
