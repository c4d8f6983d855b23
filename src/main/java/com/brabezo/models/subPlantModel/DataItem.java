package com.brabezo.models.subPlantModel;

import com.google.gson.annotations.SerializedName;

/**
 * One sub plant of a main plant; its id is sent back as plant to link it to the dairy.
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
