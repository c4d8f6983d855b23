/*
 * Gson maps the data array into DataItem managers with name, e-mail and mobile; a reply lacking
 * data leaves it null.
 */
package com.brabezo.models.managerModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/collectionManagers.
 */
public class ManagerResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
