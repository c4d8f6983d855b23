/*
 * Gson maps the data array into plant sale entries; a reply without data leaves getData returning
 * null.
 */
package com.brabezo.models.plantsellModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/plantSaleList.
 */
public class PlatSellResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
