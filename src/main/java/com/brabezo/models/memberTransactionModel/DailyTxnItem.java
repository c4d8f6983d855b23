/*
 * Holds one daily milk entry from a member's transaction list as Gson parses it; rate and id are
 * primitives while amount, qty and fat stay as text.
 */
package com.brabezo.models.memberTransactionModel;

import com.google.gson.annotations.SerializedName;

public class DailyTxnItem{

	@SerializedName("date")
	private String date;

	@SerializedName("milkType")
	private String milkType;

	@SerializedName("amount")
	private String amount;

	/**
	 * As a primitive double, rate reads 0.0 when the key is missing or its value is JSON null, so
	 * an absent rate and a real zero look the same.
	 */
	@SerializedName("rate")
	private double rate;

	@SerializedName("qty")
	private String qty;

	@SerializedName("shift")
	private String shift;

	@SerializedName("fat")
	private String fat;

	/**
	 * Like rate, id stays 0 if the key is missing or null. A fractional or non-numeric value in
	 * the JSON makes parsing fail.
	 */
	@SerializedName("id")
	private int id;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setMilkType(String milkType){
		this.milkType = milkType;
	}

	public String getMilkType(){
		return milkType;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setRate(double rate){
		this.rate = rate;
	}

	public double getRate(){
		return rate;
	}

	public void setQty(String qty){
		this.qty = qty;
	}

	public String getQty(){
		return qty;
	}

	public void setShift(String shift){
		this.shift = shift;
	}

	public String getShift(){
		return shift;
	}

	public void setFat(String fat){
		this.fat = fat;
	}

	public String getFat(){
		return fat;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	/**
	 * rate and id print inside quotes like the text fields, e.g. rate = '32.5'.
	 */
	@Override
 	public String toString(){
		return 
			"DailyTxnItem{" + 
			"date = '" + date + '\'' + 
			",milkType = '" + milkType + '\'' + 
			",amount = '" + amount + '\'' + 
			",rate = '" + rate + '\'' + 
			",qty = '" + qty + '\'' + 
			",shift = '" + shift + '\'' + 
			",fat = '" + fat + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
