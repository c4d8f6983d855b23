package com.brabezo.models.memberCreditModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/creditMembers and /api/debitMembers.
 * The entries are in data.data.
 */
public class MemberCreditResponse extends NormalResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
