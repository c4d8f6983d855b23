/*
 * Gson maps the data array into customer entries of type DataItem; a reply without data leaves
 * getData null.
 */
package com.brabezo.models.cutomerModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/customerList.
 */
public class CustomerListResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
