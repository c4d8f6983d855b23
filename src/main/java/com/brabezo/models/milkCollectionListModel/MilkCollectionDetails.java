/*
 * Holds the collection summary for one date, with the morning and evening figures parsed by Gson
 * as doubles.
 */
package com.brabezo.models.milkCollectionListModel;

import com.google.gson.annotations.SerializedName;

public class MilkCollectionDetails{

	@SerializedName("date")
	private String date;

	/**
	 * Both figures default to 0.0 when missing or null in the JSON, so a shift with no data reads
	 * the same as one with zero collection.
	 */
	@SerializedName("morningCollection")
	private double morningCollection;

	@SerializedName("eveningCollection")
	private double eveningCollection;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setMorningCollection(double morningCollection){
		this.morningCollection = morningCollection;
	}

	public double getMorningCollection(){
		return morningCollection;
	}

	public void setEveningCollection(double eveningCollection){
		this.eveningCollection = eveningCollection;
	}

	public double getEveningCollection(){
		return eveningCollection;
	}

	/**
	 * Doubles print in Java's form, so a value of 120 shows as '120.0'.
	 */
	@Override
 	public String toString(){
		return 
			"MilkCollectionDetails{" + 
			"date = '" + date + '\'' + 
			",morningCollection = '" + morningCollection + '\'' + 
			",eveningCollection = '" + eveningCollection + '\'' + 
			"}";
		}
}
