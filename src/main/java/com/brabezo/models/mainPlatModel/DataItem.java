package com.brabezo.models.mainPlatModel;

import com.google.gson.annotations.SerializedName;

/**
 * One main milk plant; its id is sent back as mainPlantId to list its sub plants.
 */
public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("plantName")
	private String plantName;

	public String getId(){
		return id;
	}

	public String getPlantName(){
		return plantName;
	}
}
