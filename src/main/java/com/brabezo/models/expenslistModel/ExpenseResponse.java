/*
 * Gson maps the data array into expense entries with description, amount, date and time; no data
 * key gives null.
 */
package com.brabezo.models.expenslistModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/expenseList.
 */
public class ExpenseResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
