/*
 * Gson maps the data array into main plants, each an id and plant name; without data, getData
 * returns null.
 */
package com.brabezo.models.mainPlatModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/mainMilkPlantList.
 */
public class MainPlantResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
