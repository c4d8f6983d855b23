package com.brabezo.models.memberCreditModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of MemberCreditResponse: the list of entries under the key data.
 */
public class Data{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
