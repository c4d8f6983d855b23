/*
 * Carries one record decoded by Gson from JSON, with each field bound to the key in its
 * SerializedName annotation, not to its Java name. The getters and setters only read or replace a
 * field, with no checks. Keys absent from the JSON leave object fields null and int fields 0, so a
 * 0 id or qty cannot be told apart from a missing key. Here response_at is a String and qty an
 * int, while RejectedItem and UpcomingItem type response_at as Object.
 */
package com.brabezo.models.milkCollectionModel;

import com.google.gson.annotations.SerializedName;

public class DeliveredItem{

	@SerializedName("memberCode")
	private String memberCode;

	@SerializedName("memberName")
	private String memberName;

	/**
	 * An int, so the JSON value must be a whole number: 1 or 1.0 decodes as 1, a JSON null leaves
	 * 0, and 1.5 makes Gson throw a JsonSyntaxException for the whole parse.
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
	 * Kept as the raw JSON string; no date parsing happens here, so any format sent passes through
	 * unchanged.
	 */
	@SerializedName("response_at")
	private String responseAt;

	@SerializedName("reqDate")
	private String reqDate;

	@SerializedName("reqShift")
	private String reqShift;

	@SerializedName("response")
	private String response;

	/**
	 * A whole number as for isDeliverd; a missing qty reads as 0.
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
	 * Typed Object, so Gson picks the Java type from the JSON value: a string stays a String, a
	 * number becomes a Double, a nested object becomes a map and null stays null. Check the type
	 * before casting.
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

	public void setResponseAt(String responseAt){
		this.responseAt = responseAt;
	}

	public String getResponseAt(){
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

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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
	 * memberName and productName are left out. A missing int shows as '0' and a missing string as
	 * 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"DeliveredItem{" + 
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
