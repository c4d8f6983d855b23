/*
 * Gson maps the data object into a single Data summary; without that key, getData returns null.
 */
package com.brabezo.models.dairySummaryModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/dairy_summary.
 */
public class DairyResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
