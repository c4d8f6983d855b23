/*
 * Models the user-info payload that Gson builds from JSON: ledger fields, a balance kept as text
 * with its type, a cash flag, and a nested list of transaction records read into TransactionsItem
 * objects. The annotation strings, not the field names, decide which JSON keys are read.
 */
package com.brabezo.models.userInfoModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("ledgerId")
	private String ledgerId;

	@SerializedName("code")
	private String code;

	@SerializedName("balType")
	private String balType;

	@SerializedName("name")
	private String name;

	@SerializedName("bal")
	private String bal;

	/**
	 * This is a primitive, so an absent key leaves it false rather than null; read it through
	 * isIsCash, not isCash.
	 */
	@SerializedName("isCash")
	private boolean isCash;

	/**
	 * Null when the key is absent rather than an empty list, so callers must check before
	 * iterating.
	 */
	@SerializedName("transactions")
	private List<TransactionsItem> transactions;

	@SerializedName("rateCardType")
	private String rateCardType;

	public void setLedgerId(String ledgerId){
		this.ledgerId = ledgerId;
	}

	public String getLedgerId(){
		return ledgerId;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setBalType(String balType){
		this.balType = balType;
	}

	public String getBalType(){
		return balType;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setBal(String bal){
		this.bal = bal;
	}

	public String getBal(){
		return bal;
	}

	public void setIsCash(boolean isCash){
		this.isCash = isCash;
	}

	public boolean isIsCash(){
		return isCash;
	}

	public void setTransactions(List<TransactionsItem> transactions){
		this.transactions = transactions;
	}

	public List<TransactionsItem> getTransactions(){
		return transactions;
	}

	public void setRateCardType(String rateCardType){
		this.rateCardType = rateCardType;
	}

	public String getRateCardType(){
		return rateCardType;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"ledgerId = '" + ledgerId + '\'' + 
			",code = '" + code + '\'' + 
			",balType = '" + balType + '\'' + 
			",name = '" + name + '\'' + 
			",bal = '" + bal + '\'' + 
			",isCash = '" + isCash + '\'' + 
			",transactions = '" + transactions + '\'' + 
			",rateCardType = '" + rateCardType + '\'' + 
			"}";
		}
}
