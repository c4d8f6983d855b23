/*
 * Lists the active or the inactive members of the dairy, as chosen by the "type" intent extra
 * ("1" active, "0" inactive) that MainActivity's two dashboard cards put. It is Member_List_Activity
 * with its layout, MemberList_Adapter and reload on return, but asks userActiveListMember, sending
 * the extra under "status", and offers no add button.
 */
package com.brabezo.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.DMSApi;
import com.brabezo.models.memberlistModel.MemberListResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActiveInMember_List_Activity extends Member_List_Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = type().equals("1") ? "Active Members" : "Inactive Members";
        getSupportActionBar().setTitle(title);
        ((TextView) findViewById(R.id.txtMsg)).setText(title);
        // Members are added from the member list; this filtered list only shows them.
        findViewById(R.id.add_expense).setVisibility(View.GONE);
    }

    /**
     * "1" for active members and "0" for inactive ones; anything but "1" is treated as inactive.
     */
    private String type() {
        String type = getIntent().getStringExtra("type");
        return type != null ? type : "1";
    }

    @Override
    protected Call<MemberListResponse> requestList(DMSApi dmsApi, JSONObject jsonObject) throws JSONException {
        jsonObject.put("status", type());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return dmsApi.userActiveListMember(body);
    }
}
