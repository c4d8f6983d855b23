/*
 * Holds three sale totals (product, plant, local) as ints bound by Gson to the keys in each
 * @SerializedName, read and written only through the accessors.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class TodaysSale{

	/**
	 * A key absent from the JSON leaves 0, the same value as a real zero sale.
	 */
	@SerializedName("productSale")
	private int productSale;

	@SerializedName("plantSale")
	private int plantSale;

	@SerializedName("localSale")
	private int localSale;

	public void setProductSale(int productSale){
		this.productSale = productSale;
	}

	public int getProductSale(){
		return productSale;
	}

	public void setPlantSale(int plantSale){
		this.plantSale = plantSale;
	}

	public int getPlantSale(){
		return plantSale;
	}

	public void setLocalSale(int localSale){
		this.localSale = localSale;
	}

	public int getLocalSale(){
		return localSale;
	}

	@Override
 	public String toString(){
		return 
			"TodaysSale{" + 
			"productSale = '" + productSale + '\'' + 
			",plantSale = '" + plantSale + '\'' + 
			",localSale = '" + localSale + '\'' + 
			"}";
		}
}
