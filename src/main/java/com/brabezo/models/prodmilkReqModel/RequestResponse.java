/*
 * Both request lists share this shape: Gson maps the data array into request entries, or null when
 * data is absent.
 */
package com.brabezo.models.prodmilkReqModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/memProdReqList and /api/memMilkReqList.
 */
public class RequestResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
