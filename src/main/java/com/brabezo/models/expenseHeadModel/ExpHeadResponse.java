package com.brabezo.models.expenseHeadModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/expenseHeads.
 * Its screen reads data without checking status_code, so data should always be a list.
 */
public class ExpHeadResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
