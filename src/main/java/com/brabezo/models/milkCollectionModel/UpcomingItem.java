/*
 * Carries one record decoded by Gson from JSON, with each field bound to the key in its
 * SerializedName annotation, using the same keys as the delivered and rejected items. The getters
 * and setters only read or replace a field, with no checks. A missing key leaves an object field
 * null and an int field 0. Here qty is an int as in DeliveredItem, but response_at and seen_at are
 * Object, as in RejectedItem.
 */
package com.brabezo.models.milkCollectionModel;

import com.google.gson.annotations.SerializedName;

public class UpcomingItem{

	@SerializedName("memberCode")
	private String memberCode;

	@SerializedName("memberName")
	private String memberName;

	/**
	 * An int: a JSON 1 or 1.0 becomes 1, a null or absent key becomes 0, and 1.5 makes Gson throw
	 * a JsonSyntaxException.
	 */
	@SerializedName("isDeliverd")
	private int isDeliverd;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("collectionManager")
	private String collectionManager;

	@SerializedName("isSeen")
	private String isSeen;

	/**
	 * Typed Object, so a JSON null stays null and a string arrives as a String; callers must check
	 * the type before casting.
	 */
	@SerializedName("response_at")
	private Object responseAt;

	@SerializedName("reqDate")
	private String reqDate;

	@SerializedName("reqShift")
	private String reqShift;

	@SerializedName("response")
	private String response;

	/**
	 * An int, unlike the Object qty of RejectedItem, so a fractional quantity such as 2.5 fails
	 * the parse while a missing one reads as 0.
	 */
	@SerializedName("qty")
	private int qty;

	@SerializedName("reqType")
	private String reqType;

	@SerializedName("comment")
	private String comment;

	@SerializedName("id")
	private int id;

	/**
	 * Typed Object, so Gson keeps the JSON shape: String, Double, a map, or null.
	 */
	@SerializedName("seen_at")
	private Object seenAt;

	@SerializedName("productName")
	private String productName;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setIsDeliverd(int isDeliverd){
		this.isDeliverd = isDeliverd;
	}

	public int getIsDeliverd(){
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

	public void setQty(int qty){
		this.qty = qty;
	}

	public int getQty(){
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

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setSeenAt(Object seenAt){
		this.seenAt = seenAt;
	}

	public Object getSeenAt(){
		return seenAt;
	}

	/**
	 * Prints the fields from isDeliverd to seen_at under their JSON key names; memberCode,
	 * memberName and productName are not printed.
	 */
	@Override
 	public String toString(){
		return 
			"UpcomingItem{" + 
			"isDeliverd = '" + isDeliverd + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",collectionManager = '" + collectionManager + '\'' + 
			",isSeen = '" + isSeen + '\'' + 
			",response_at = '" + responseAt + '\'' + 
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
