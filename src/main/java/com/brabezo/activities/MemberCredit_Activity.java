/*
 * Shows either the credit or the debit member list, chosen by the "type" string extra of the
 * starting intent. onCreate sets the heading for the debit case and calls userMemberList, which
 * picks the matching API call, posts the stored device token and fills the list from the
 * asynchronous response. The same request runs again from onRestart, and a single progress dialog
 * covers each request.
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
import com.brabezo.adapters.MemberCredit_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.memberCreditModel.MemberCreditResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberCredit_Activity extends AppCompatActivity {

    private TextView txtMsg;
    private ListView expenseListView;
    /**
     * No click listener is set in this class; it serves as the anchor view for the no-connection
     * snackbar.
     */
    private Button addExpense;
    private TextView noTxtRecord;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.membercredit_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(MemberCredit_Activity.this);

        initView();

        // Only "debit", ignoring case, changes the heading; for "credit" the heading stays as the
        // layout defines it.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("debit"))
            txtMsg.setText("List of Debit Members");


        userMemberList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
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

    // WebService call for the credit or debit member list
    private void userMemberList() {
        if (AppUtils.isNetworkAvailable(MemberCredit_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The body carries only the device token read from shared preferences under
                // "token"; both endpoints receive the same body.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());

                Call<MemberCreditResponse> call;
                // Any type other than "credit" (case-insensitive) selects the debit endpoint, e.g.
                // "Credit" goes to userCreditMember while "debit" or any other text goes to
                // userDebitMember.
                if (getIntent().getStringExtra("type").equalsIgnoreCase("credit")) {
                    call = dmsApi.userCreditMember(body);
                } else {
                    call = dmsApi.userDebitMember(body);
                }

                // WebService is called and it's queued
                call.enqueue(new Callback<MemberCreditResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<MemberCreditResponse> call, Response<MemberCreditResponse> response) {
                        // Closed before the body is examined so it does not stay up even when the
                        // parsing below throws.
                        progressDialog.dismiss();

                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // The members sit one level deeper here than in the other lists:
                                // the response data holds its own data list. An empty list shows
                                // the no-record text instead.
                                if (response.body().getData().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new MemberCredit_Adapter(MemberCredit_Activity.this, response.body().getData().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else
                                AppUtils.showMessageSnackBar(MemberCredit_Activity.this, response.body().getErrorMessage());
                        } catch (Exception e) {
                            // Any failure while reading the body is logged and a failure message
                            // is shown; the views keep their previous state.
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(MemberCredit_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberCreditResponse> call, Throwable t) {
                        // Transport or conversion errors close the dialog without any message.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Covers failures before enqueue, such as building the JSON, so the dialog opened
                // above does not stay visible.
                progressDialog.dismiss();
            }
        } else {
            Snackbar snackbar = Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retrying goes through the whole method again, including the
                            // connection check, so the snackbar can reappear.
                            userMemberList();
                        }
                    });
            snackbar.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the activity restarts after being stopped, so returning to it shows
        // current data.
        userMemberList();
    }
}
