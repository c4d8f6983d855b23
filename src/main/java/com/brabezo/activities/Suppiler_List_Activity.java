/*
 * Shows the supplier list and links to the supplier setup screen. onCreate wires the add button
 * and fetches once. userSupplierList posts the stored device token and keeps a progress dialog up
 * during the asynchronous call. It then binds the returned list with SuppilerList_Adapter or shows
 * the empty-record text. Because onRestart fetches again, coming back from the setup screen
 * refreshes the list.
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
import com.brabezo.adapters.SuppilerList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.suppilerListResponse.SuppilerListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Suppiler_List_Activity extends AppCompatActivity {


    private ListView expenseListView;
    private Button addExpense;
    private TextView noTxtRecord, txtMsg;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suppiler_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(Suppiler_List_Activity.this);
        initView();
        // Opens Suppiler_Setup_Activity without finishing this screen, so back returns here and
        // onRestart reloads the list.
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Suppiler_List_Activity.this, Suppiler_Setup_Activity.class));
                ViewAnimUtils.activityEnterTransitions(Suppiler_List_Activity.this);
            }
        });
        userSupplierList();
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
        ViewAnimUtils.activityExitTransitions(Suppiler_List_Activity.this);
        finish();
    }

    private void initView()
    {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
    }

    /**
     * Without a network it shows an indefinite Snackbar on the add button whose RETRY action calls
     * this method again, so the check and the request repeat on each tap.
     */
    private void userSupplierList() {
        if (AppUtils.isNetworkAvailable(Suppiler_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // Only the stored device token is sent, or an empty string when nothing is stored
                // under "token".
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<SuppilerListResponse> call;
                  call =dmsApi.userSuppilerList(body);


                call.enqueue(new Callback<SuppilerListResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<SuppilerListResponse> call, final Response<SuppilerListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // Here the rows are the response's data list itself, not nested
                                // inside another object.
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    // A new adapter is built on every successful load and replaces
                                    // the one set before.
                                    expenseListView.setAdapter(new SuppilerList_Adapter(Suppiler_List_Activity.this,response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }

                            } else {
                                // Non-200 statuses show the server's error message and keep
                                // whatever list was shown before.
                                AppUtils.showMessageSnackBar(Suppiler_List_Activity.this, response.body().getErrorMessage());
                            }

                        } catch (Exception e) {
                            // Exceptions raised while reading the response are printed and a
                            // failure message is shown.
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Suppiler_List_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuppilerListResponse> call, Throwable t) {
                        // Transport failures only dismiss the dialog; no message is shown.
                        progressDialog.dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            userSupplierList();

                        }
                    }).show();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever the activity restarts, so every return to this screen sends another
        // request and shows the progress dialog again.
        userSupplierList();
    }


}
