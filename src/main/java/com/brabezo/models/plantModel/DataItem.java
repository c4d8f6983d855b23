/*
 * All four fields are strings filled by Gson from the keys of the same name, each null when its
 * key is absent.
 */
package com.brabezo.models.plantModel;

import com.google.gson.annotations.SerializedName;

/**
 * One milk plant linked to the dairy.
 */
public class DataItem{

	@SerializedName("plantName")
	private String plantName;

	/**
	 * The plant's number and the head's mobile come under separate keys, so either may be missing
	 * alone.
	 */
	@SerializedName("contactNumber")
	private String contactNumber;

	@SerializedName("headName")
	private String headName;

	@SerializedName("headMobile")
	private String headMobile;

	public String getPlantName(){
		return plantName;
	}

	public String getContactNumber(){
		return contactNumber;
	}

	public String getHeadName(){
		return headName;
	}

	public String getHeadMobile(){
		return headMobile;
	}
}
