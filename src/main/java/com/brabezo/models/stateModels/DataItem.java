/*
 * Gson model of one list entry: an id and a name, both read as strings.
 */
package com.brabezo.models.stateModels;

import com.google.gson.annotations.SerializedName;

/**
 * One state or district.
 */
public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}
}
