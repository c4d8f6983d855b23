/*
 * Gson maps the data array into plant entries of type DataItem; a reply without data leaves
 * getData null.
 */
package com.brabezo.models.plantModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/milkPlantListForDairy.
 */
public class PlantResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
