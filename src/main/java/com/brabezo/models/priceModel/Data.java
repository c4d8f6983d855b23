/*
 * Holds a milk type and its price, both as text, filled by Gson from a JSON object whose keys
 * match the @SerializedName values on the two fields.
 */
package com.brabezo.models.priceModel;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("milkType")
	private String milkType;

	@SerializedName("price")
	private String price;

	public void setMilkType(String milkType){
		this.milkType = milkType;
	}

	public String getMilkType(){
		return milkType;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"milkType = '" + milkType + '\'' + 
			",price = '" + price + '\'' + 
			"}";
		}
}
