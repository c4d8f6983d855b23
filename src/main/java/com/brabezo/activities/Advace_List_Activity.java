/*
 * Shows the advances fetched from the server and links to the screen that adds one. onCreate loads
 * the list once, and onRestart loads it again, so coming back from the add screen refreshes it. A
 * non-empty result goes to AdvanceList_Adapter and the list is shown. An empty result swaps the
 * list for a no-records text. The request sends empty "from" and "to" values together with the
 * stored device token.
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

public class Advace_List_Activity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private ListView expenseListView;
    private TextView txtMsg, noTxtRecord;
    /**
     * Launches AdavceAdd_Activity, and also serves as the anchor view for the offline snackbar.
     */
    private Button addExpense;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advance_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the add screen without finishing this one. Back then returns here, and
                // onRestart reloads the list.
                startActivity(new Intent(Advace_List_Activity.this, AdavceAdd_Activity.class));
                ViewAnimUtils.activityEnterTransitions(Advace_List_Activity.this);
            }
        });
        userGetAdvanceList();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Plays the exit transition after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void initView() {
        txtMsg = findViewById(R.id.txtMsg);
        noTxtRecord = findViewById(R.id.no_txt_record);
        expenseListView = findViewById(R.id.expenseListView);
        addExpense = findViewById(R.id.add_expense);

    }

    /**
     * Posts an empty date range and the device token, then shows either the returned rows or the
     * no-records text depending on the data size.
     */
    private void userGetAdvanceList() {
        if (AppUtils.isNetworkAvailable(Advace_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // Empty "from" and "to" strings are sent rather than left out. This side applies
                // no date range.
                jsonObject.put("from", "");
                jsonObject.put("to", "");
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                dmsApi.userAdvanceList(body).enqueue(new Callback<AdavanceListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<AdavanceListResponse> call, Response<AdavanceListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // Both views have their visibility set in each branch. A reload
                                // that turns a full list empty, or the reverse, therefore leaves
                                // exactly one of them visible.
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    // Each successful load builds a new adapter from the response
                                    // data, replacing the previous rows.
                                    expenseListView.setAdapter(new AdvanceList_Adapter(Advace_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else {
                                // On a non-200 status the server's error is shown, and whatever
                                // list or empty text was visible stays as it was.
                                AppUtils.showMessageSnackBar(Advace_List_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<AdavanceListResponse> call, Throwable t) {
                        // A transport failure only closes the dialog, and the current views are
                        // kept.
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            // The indefinite snackbar's RETRY reruns the whole load, including the connectivity
            // check.
            Snackbar.make(addExpense,
                    "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetAdvanceList();
                        }
                    }).show();
        }
    }

    /**
     * onRestart runs when the activity comes back from being stopped, such as returning from the
     * add screen, but not on first creation. Together with the onCreate call, the list loads once
     * per visit.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        userGetAdvanceList();
    }
}
