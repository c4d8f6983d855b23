/*
 * Holds one product record decoded from JSON by Gson, with prices, stock, purchase amount,
 * supplier details and created_at all arriving as strings matched to the keys in the
 * @SerializedName annotations. The accessors do plain field reads and writes, and any key absent
 * from the JSON leaves its field null.
 */
package com.brabezo.models.productDetailModel;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Kept as text, so comparing or adding prices means parsing first; plain string comparison
	 * would order "10" before "9".
	 */
	@SerializedName("sellingPrice")
	private String sellingPrice;

	@SerializedName("productCode")
	private String productCode;

	/**
	 * The JSON key uses an underscore, so this annotation is what maps it onto createdAt.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	@SerializedName("supplierCode")
	private String supplierCode;

	/**
	 * Stock is text too; a missing or empty value must be handled before converting it to a
	 * number.
	 */
	@SerializedName("stock")
	private String stock;

	@SerializedName("supplierFirmName")
	private String supplierFirmName;

	@SerializedName("productName")
	private String productName;

	@SerializedName("purchaseAmount")
	private String purchaseAmount;

	public void setSellingPrice(String sellingPrice){
		this.sellingPrice = sellingPrice;
	}

	public String getSellingPrice(){
		return sellingPrice;
	}

	public void setProductCode(String productCode){
		this.productCode = productCode;
	}

	public String getProductCode(){
		return productCode;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setSupplierCode(String supplierCode){
		this.supplierCode = supplierCode;
	}

	public String getSupplierCode(){
		return supplierCode;
	}

	public void setStock(String stock){
		this.stock = stock;
	}

	public String getStock(){
		return stock;
	}

	public void setSupplierFirmName(String supplierFirmName){
		this.supplierFirmName = supplierFirmName;
	}

	public String getSupplierFirmName(){
		return supplierFirmName;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public String getProductName(){
		return productName;
	}

	public void setPurchaseAmount(String purchaseAmount){
		this.purchaseAmount = purchaseAmount;
	}

	public String getPurchaseAmount(){
		return purchaseAmount;
	}

	@Override
 	public String toString(){
		// Builds a one-line dump labelled with JSON key names; null fields show as 'null'.
		return 
			"Data{" + 
			"sellingPrice = '" + sellingPrice + '\'' + 
			",productCode = '" + productCode + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",supplierCode = '" + supplierCode + '\'' + 
			",stock = '" + stock + '\'' + 
			",supplierFirmName = '" + supplierFirmName + '\'' + 
			",productName = '" + productName + '\'' + 
			",purchaseAmount = '" + purchaseAmount + '\'' + 
			"}";
		}
}
