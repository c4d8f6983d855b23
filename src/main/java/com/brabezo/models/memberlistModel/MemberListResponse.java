/*
 * Both endpoints share this shape: Gson maps data into member entries with id, code, name and
 * opening balance.
 */
package com.brabezo.models.memberlistModel;

import com.brabezo.models.NormalResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /api/memberList and /api/memberstatus.
 */
public class MemberListResponse extends NormalResponse {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
