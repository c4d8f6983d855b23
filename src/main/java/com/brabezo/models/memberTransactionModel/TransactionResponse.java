/*
 * Gson maps the data object into one Data of transactions; a reply without it leaves getData null.
 */
package com.brabezo.models.memberTransactionModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/memDailyTransaction.
 */
public class TransactionResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
