/*
 * Shows the member's current subscription plan and its payment history. On creation it posts the
 * stored device token once to the subscription endpoint, with a progress dialog shown until the
 * asynchronous call ends. A "200" status fills the plan name, plan type and date range views. It
 * then either binds the payments through Payment_Adapter or shows the empty-record text, and other
 * statuses show the server's error message. There is no onRestart reload, so the data is fetched
 * only at creation or through RETRY.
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
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.Payment_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.subscritionModel.SubsResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Subscrition_Activity extends AppCompatActivity {


    private ListView expenseListView;
    private TextView noTxtRecord, planeNameTxt, planeTypeTxt,fromDateTxt;
    /**
     * Created once in onCreate before the first fetch and shared with the callbacks that dismiss
     * it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscrition_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(Subscrition_Activity.this);
        initView();

        // The only automatic fetch; any later load comes only from the offline Snackbar's RETRY
        // action.
        userSubscription();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;


        }

        // Returning true for any id marks every menu event as handled.
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(Subscrition_Activity.this);
        finish();
    }

    private void initView()
    {
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        planeNameTxt = (TextView) findViewById(R.id.planeNameTxt);
        planeTypeTxt = (TextView) findViewById(R.id.planeTypeTxt);
        fromDateTxt = (TextView) findViewById(R.id.fromDateTxt);

    }



    /**
     * Fetches the subscription data. Without a network it shows an indefinite Snackbar whose RETRY
     * action re-runs the whole method, network check included.
     */
    private void userSubscription() {
        if (AppUtils.isNetworkAvailable(Subscrition_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The body carries only the device token stored under "token", or an empty string
                // when none is stored.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<SubsResponse> call;
                call =dmsApi.userSubscription(body);


                call.enqueue(new Callback<SubsResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<SubsResponse> call, final Response<SubsResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // Only the text "200", compared ignoring case, counts as success; any
                            // other code goes to the error Snackbar.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                planeNameTxt.setText(response.body().getData().getSubscription().getPlanName());
                                planeTypeTxt.setText(response.body().getData().getSubscription().getPlanType());
                                // The start date is passed through AppUtils.mReqDateq, while the
                                // expiry date is shown as received; the two are joined with " To
                                // ".
                                fromDateTxt.setText(AppUtils.mReqDateq(response.body().getData().getSubscription().getDateOfSubscribe())+" To "+response.body().getData().getSubscription().getExpiryDate());
                                // The plan fields are set before this check, so they show even
                                // when the payment history is empty.
                                if (response.body().getData().getPaymentHistory().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new Payment_Adapter(Subscrition_Activity.this,response.body().getData().getPaymentHistory()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }

                            } else {
                                AppUtils.showMessageSnackBar(Subscrition_Activity.this, response.body().getErrorMessage());
                            }

                        } catch (Exception e) {
                            // Any exception while reading the response is printed and a failure
                            // message is shown. Text views set before the exception keep their new
                            // values.
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Subscrition_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<SubsResponse> call, Throwable t) {
                        // A transport failure only closes the dialog and shows no message.
                        progressDialog.dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            // Anchored to the list view, which exists once initView has run in onCreate.
            Snackbar.make(expenseListView, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            userSubscription();

                        }
                    }).show();
        }
    }



}
