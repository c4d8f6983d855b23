/*
 * Gson-mapped reply that adds to NormalResponse the list of id-and-name entries under the JSON key
 * "data".
 */
package com.brabezo.models.stateModels;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/getStates and /api/getCities.
 */
public class StateResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
