/*
 * Describes one expense head (code, name, description, creation time, numeric id) as a plain bean
 * with no annotations, so any name-based mapping uses the Java field names exactly as written.
 * Getters and setters store and return values without checks.
 */
package com.brabezo.models.expenseHeadModel;

public class DataItem{
	private String expenseHeadCode;
	/**
	 * Kept as a String; no date parsing or format check happens here.
	 */
	private String createdAt;
	private String expenseHeadName;
	private String expenseDescription;
	private int id;

	public void setExpenseHeadCode(String expenseHeadCode){
		this.expenseHeadCode = expenseHeadCode;
	}

	public String getExpenseHeadCode(){
		return expenseHeadCode;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setExpenseHeadName(String expenseHeadName){
		this.expenseHeadName = expenseHeadName;
	}

	public String getExpenseHeadName(){
		return expenseHeadName;
	}

	public void setExpenseDescription(String expenseDescription){
		this.expenseDescription = expenseDescription;
	}

	public String getExpenseDescription(){
		return expenseDescription;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	@Override
 	public String toString(){
		// The label for createdAt is written as created_at, so the logged text does not match the
		// accessor name.
		return 
			"DataItem{" + 
			"expenseHeadCode = '" + expenseHeadCode + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",expenseHeadName = '" + expenseHeadName + '\'' + 
			",expenseDescription = '" + expenseDescription + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
