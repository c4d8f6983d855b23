/*
 * Gson maps the data object into one Data of collections; without that key, getData returns null.
 */
package com.brabezo.models.milkCollectionListModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/milkCollectionList.
 */
public class CollectionResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
