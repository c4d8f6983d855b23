/*
 * Gson model of one entry in the purchase list reply. Its seven String fields are each filled from
 * the JSON key of the same name, and a field stays null when its key is missing. Quantities and
 * money stay text here, so any code that sums them must parse them first.
 */
package com.brabezo.models.purchaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * One product purchase from a supplier.
 */
public class DataItem{

	@SerializedName("supplierName")
	private String supplierName;

	@SerializedName("productName")
	private String productName;

	@SerializedName("productCode")
	private String productCode;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("purchaseType")
	private String purchaseType;

	@SerializedName("amount")
	private String amount;

	@SerializedName("paidAmount")
	private String paidAmount;

	public String getSupplierName(){
		return supplierName;
	}

	public String getProductName(){
		return productName;
	}

	public String getProductCode(){
		return productCode;
	}

	public String getQuantity(){
		return quantity;
	}

	public String getPurchaseType(){
		return purchaseType;
	}

	public String getAmount(){
		return amount;
	}

	public String getPaidAmount(){
		return paidAmount;
	}
}
