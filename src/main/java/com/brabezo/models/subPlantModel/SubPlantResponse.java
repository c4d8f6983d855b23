/*
 * Gson-mapped reply that adds to NormalResponse the list of sub plant entries under the JSON key
 * "data".
 */
package com.brabezo.models.subPlantModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/milkPlantList.
 */
public class SubPlantResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
