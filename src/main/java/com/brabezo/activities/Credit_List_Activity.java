/*
 * Lists credit entries from the server, reusing the advance-list layout and adapter with credit
 * wording. onCreate binds views, relabels them, wires the add button and calls userGetCreditList.
 * That method posts the stored device token and either fills the ListView or shows the
 * empty-record text. onRestart repeats the fetch, so returning from the add screen reloads the
 * list.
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
import com.brabezo.adapters.AdvanceList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.advaceListModel.AdavanceListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Credit_List_Activity extends AppCompatActivity {

    private ListView expenseListView;
    private TextView noTxtRecord, txtMsg;
    private ProgressDialog progressDialog;
    private Button addExpense;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advance_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressDialog = AppUtils.getProgressDialog(this);
        // Must run before the labels are set and before userGetCreditList, whose callbacks and
        // offline snackbar read these fields.
        initView();
        txtMsg.setText("List All Credit");
        addExpense.setText("Add New Credit");
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "type" extra set to "Credit" tells AdavceAdd_Activity which kind of entry to
                // add.
                startActivity(new Intent(Credit_List_Activity.this, AdavceAdd_Activity.class).putExtra("type","Credit"));
                ViewAnimUtils.activityEnterTransitions(Credit_List_Activity.this);
            }
        });
        userGetCreditList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so every selection counts as handled; only the home arrow
        // triggers navigation.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; the exit transition is applied after
        // it to animate the close.
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void initView() {
        txtMsg= (TextView)findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) this.findViewById(R.id.no_txt_record);
        expenseListView = (ListView) this.findViewById(R.id.expenseListView);
        addExpense = (Button) this.findViewById(R.id.add_expense);
    }

    private void userGetCreditList() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The request body is a JSON object whose only field is device_token, read from
                // shared preferences under "token".
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<AdavanceListResponse> call = dmsApi.userCreditList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
            call.enqueue(new Callback<AdavanceListResponse>() {
                @Override
                @SuppressLint("NewApi")
                public void onResponse(Call<AdavanceListResponse> call, Response<AdavanceListResponse> responseModel) {
                    // Dismissed first so the dialog closes even if reading the body throws below.
                    progressDialog.dismiss();
                    try {
                        // Status codes arrive as strings and are compared with "200" ignoring
                        // case. A missing body throws here; the catch logs it and shows a
                        // failure message, leaving the views unchanged.
                        if (responseModel.body().getStatusCode().equalsIgnoreCase("200")) {
                            // A zero-size list swaps in the no-record text; otherwise a fresh
                            // adapter is built on each load rather than updating the old one.
                            if (responseModel.body().getData().size() > 0) {
                                expenseListView.setVisibility(View.VISIBLE);
                                noTxtRecord.setVisibility(View.GONE);
                                expenseListView.setAdapter(new AdvanceList_Adapter(Credit_List_Activity.this, responseModel.body().getData()));
                            } else {
                                noTxtRecord.setVisibility(View.VISIBLE);
                                expenseListView.setVisibility(View.GONE);
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Credit_List_Activity.this, responseModel.body().getErrorMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtils.showMessageSnackBar(Credit_List_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                }

                @Override
                public void onFailure(Call<AdavanceListResponse> call, Throwable t) {
                    // Only the dialog is closed; the previous list or empty state stays visible
                    // and no message appears.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
        }
    } else

    {
        // The indefinite snackbar stays until acted on; RETRY reruns userGetCreditList, which
        // rechecks the network and may show another snackbar.
        Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userGetCreditList();
            }
        }).show();
    }
}

    @Override
    protected void onRestart() {
        super.onRestart();
        userGetCreditList();
    }
}
