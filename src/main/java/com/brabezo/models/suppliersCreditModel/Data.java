package com.brabezo.models.suppliersCreditModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of SupplierCreditResponse: the list of entries under the key data.
 */
public class Data{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
