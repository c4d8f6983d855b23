/*
 * Gson maps the data array into DataItem entries, each a party code, name, amount and date;
 * without data, getData returns null.
 */
package com.brabezo.models.advaceListModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/advanceList and /api/creditList.
 */
public class AdavanceListResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
