/*
 * Lists the members returned by userListMember and offers a button that opens
 * Member_Setup_Activity. The request carries only the stored device token and runs asynchronously;
 * its callback either fills the list through MemberList_Adapter or shows the no-record text.
 * onRestart repeats the fetch, so a member added on the setup screen shows up after returning.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.MemberList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.memberlistModel.MemberListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Member_List_Activity extends AppCompatActivity {

    private TextView txtMsg;
    private ListView expenseListView;
    private Button addExpense;
    private TextView noTxtRecord;
    /**
     * One dialog instance serves every fetch; it is shown before the request and dismissed in the
     * callback or in the catch block.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_list_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(Member_List_Activity.this);

        initView();
        // Opening the setup screen stops this one, so coming back triggers onRestart and a reload.
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Member_List_Activity.this, Member_Setup_Activity.class);
                startActivity(intent);
                ViewAnimUtils.activityEnterTransitions(Member_List_Activity.this);
            }
        });
        userMemberList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item counts as handled; only Up triggers an action.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void initView() {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
    }

    // WebService call for the member list
    private void userMemberList() {
        // Without a connection the method sends nothing and shows a RETRY snackbar that stays
        // until acted on; the retry repeats the connection check.
        if (AppUtils.isNetworkAvailable(Member_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The JSON body has a single field, the device token kept in shared preferences
                // under "token".
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<MemberListResponse> call = requestList(dmsApi, jsonObject);

                // WebService is called and it's queued
                call.enqueue(new Callback<MemberListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                        progressDialog.dismiss();

                        try {
                            // Only a status code of "200", compared as text ignoring case, counts
                            // as success; otherwise the server's error message is shown in a
                            // snackbar and the list is left as is.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // A non-empty result shows the list with a new adapter; an empty
                                // one hides the list and shows the no-record text.
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new MemberList_Adapter(Member_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else
                                AppUtils.showMessageSnackBar(Member_List_Activity.this, response.body().getErrorMessage());
                        } catch (Exception e) {
                            // Errors while reading the response are logged and a failure message
                            // is shown; the dialog was already closed above.
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Member_List_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberListResponse> call, Throwable t) {
                        // A failed call closes the dialog and shows nothing else.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Covers errors thrown before the call is queued, such as from building the JSON.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar snackbar = Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userMemberList();
                        }
                    });
            snackbar.show();
        }
    }

    /**
     * The list request for the JSON body; ActiveInMember_List_Activity adds its filter and asks
     * userActiveListMember instead.
     */
    protected Call<MemberListResponse> requestList(DMSApi dmsApi, JSONObject jsonObject) throws JSONException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return dmsApi.userListMember(body);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        userMemberList();
    }
}
