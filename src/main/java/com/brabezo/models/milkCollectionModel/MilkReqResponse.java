/*
 * The request screens read getData only when the status code is 200; Data holds upcoming,
 * delivered and rejected lists.
 */
package com.brabezo.models.milkCollectionModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/milkRequestList, /api/productDlvryReqList and /api/requestComplete.
 */
public class MilkReqResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
