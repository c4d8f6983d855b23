/*
 * Lists the active or the inactive members of the dairy, as chosen by the "type" intent extra
 * ("1" active, "0" inactive) that MainActivity's two dashboard cards put. It works like
 * Member_List_Activity and reuses its layout and MemberList_Adapter, but asks userActiveListMember,
 * sending the extra under "status". onRestart repeats the fetch, so an edit made on the setup
 * screen shows up after returning.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveInMember_List_Activity extends AppCompatActivity {

    private TextView txtMsg;
    private ListView expenseListView;
    private Button addExpense;
    private TextView noTxtRecord;
    private ProgressDialog progressDialog;
    /**
     * "1" for active members and "0" for inactive ones; anything but "1" is treated as inactive.
     */
    private String type = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_list_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(ActiveInMember_List_Activity.this);

        initView();
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        String title = type.equals("1") ? "Active Members" : "Inactive Members";
        getSupportActionBar().setTitle(title);
        txtMsg.setText(title);
        // Members are added from the member list; this filtered list only shows them.
        addExpense.setVisibility(View.GONE);
        userMemberList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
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

    // WebService call for the active or inactive member list
    private void userMemberList() {
        if (AppUtils.isNetworkAvailable(ActiveInMember_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "" + type);
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());

                Call<MemberListResponse> call = dmsApi.userActiveListMember(body);
                call.enqueue(new Callback<MemberListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new MemberList_Adapter(ActiveInMember_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else
                                AppUtils.showMessageSnackBar(ActiveInMember_List_Activity.this, response.body().getErrorMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberListResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar snackbar = Snackbar.make(expenseListView, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userMemberList();
                        }
                    });
            snackbar.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        userMemberList();
    }
}
