/*
 * Carries one record decoded from JSON by Gson, which matches each field to the key in its
 * @SerializedName annotation rather than to the Java name. The accessors only store and return
 * values with no checks, so a key missing from the JSON leaves its field null. Quantity, flags and
 * dates arrive as strings, while response_at and seen_at are typed Object.
 */
package com.brabezo.models.prodmilkReqModel;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("productName")
	private String productName;

	/**
	 * The annotation string must equal the JSON key letter for letter, so the spelling here is
	 * what binds the value; changing it silently leaves the field null.
	 */
	@SerializedName("isDeliverd")
	private String isDeliverd;

	/**
	 * The key created_at differs from the Java name, and without this annotation Gson would look
	 * for createdAt and find nothing.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("collectionManager")
	private String collectionManager;

	@SerializedName("isSeen")
	private String isSeen;

	/**
	 * Typed Object, so Gson stores whatever JSON value arrives: null, a String, a Double for
	 * numbers, or a map or list for nested values; callers must check the type before casting.
	 */
	@SerializedName("response_at")
	private Object responseAt;

	@SerializedName("productCode")
	private String productCode;

	@SerializedName("reqDate")
	private String reqDate;

	@SerializedName("reqShift")
	private String reqShift;

	@SerializedName("response")
	private String response;

	/**
	 * Held as text, so any arithmetic on the quantity needs a parse first, which fails on
	 * non-numeric or empty values.
	 */
	@SerializedName("qty")
	private String qty;

	@SerializedName("reqType")
	private String reqType;

	@SerializedName("comment")
	private String comment;

	@SerializedName("id")
	private String id;

	@SerializedName("seen_at")
	private Object seenAt;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setIsDeliverd(String isDeliverd){
		this.isDeliverd = isDeliverd;
	}

	public String getIsDeliverd(){
		return isDeliverd;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCollectionManager(String collectionManager){
		this.collectionManager = collectionManager;
	}

	public String getCollectionManager(){
		return collectionManager;
	}

	public void setIsSeen(String isSeen){
		this.isSeen = isSeen;
	}

	public String getIsSeen(){
		return isSeen;
	}

	public void setResponseAt(Object responseAt){
		this.responseAt = responseAt;
	}

	public Object getResponseAt(){
		return responseAt;
	}

	public void setProductCode(String productCode){
		this.productCode = productCode;
	}

	public String getProductCode(){
		return productCode;
	}

	public void setReqDate(String reqDate){
		this.reqDate = reqDate;
	}

	public String getReqDate(){
		return reqDate;
	}

	public void setReqShift(String reqShift){
		this.reqShift = reqShift;
	}

	public String getReqShift(){
		return reqShift;
	}

	public void setResponse(String response){
		this.response = response;
	}

	public String getResponse(){
		return response;
	}

	public void setQty(String qty){
		this.qty = qty;
	}

	public String getQty(){
		return qty;
	}

	public void setReqType(String reqType){
		this.reqType = reqType;
	}

	public String getReqType(){
		return reqType;
	}

	public void setComment(String comment){
		this.comment = comment;
	}

	public String getComment(){
		return comment;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setSeenAt(Object seenAt){
		this.seenAt = seenAt;
	}

	public Object getSeenAt(){
		return seenAt;
	}

	@Override
 	public String toString(){
		// Labels use the JSON key names, and a null field prints as 'null' inside the quotes.
		return 
			"DataItem{" + 
			"isDeliverd = '" + isDeliverd + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",collectionManager = '" + collectionManager + '\'' + 
			",isSeen = '" + isSeen + '\'' + 
			",response_at = '" + responseAt + '\'' + 
			",productCode = '" + productCode + '\'' + 
			",reqDate = '" + reqDate + '\'' + 
			",reqShift = '" + reqShift + '\'' + 
			",response = '" + response + '\'' + 
			",qty = '" + qty + '\'' + 
			",reqType = '" + reqType + '\'' + 
			",comment = '" + comment + '\'' + 
			",id = '" + id + '\'' + 
			",seen_at = '" + seenAt + '\'' + 
			"}";
		}
}
