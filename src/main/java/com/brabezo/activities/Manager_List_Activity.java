/*
 * Lists the managers returned by the server and offers a button that opens Add_Manager_Activity.
 * onCreate binds the views and starts userManagerList, which posts the stored device token as JSON
 * and fills the list from the asynchronous callback. onRestart sends the same request again, so
 * the list is refetched each time the screen comes back from being stopped, such as after the add
 * screen closes.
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
import com.brabezo.adapters.ManagerList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.managerModel.ManagerResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Manager_List_Activity extends AppCompatActivity {

    private ListView expenseListView;
    private Button addExpense;
    private TextView noTxtRecord;
    /**
     * Created once in onCreate and reused; every fetch shows it, and whichever of onResponse,
     * onFailure or the outer catch ends that fetch dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_list_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(Manager_List_Activity.this);

        // Must run before the click listener is set and before userManagerList, because both use
        // the views it binds.
        initView();
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Manager_List_Activity.this, Add_Manager_Activity.class);
                startActivity(intent);
                ViewAnimUtils.activityEnterTransitions(Manager_List_Activity.this);
            }
        });
        userManagerList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returning true marks every menu selection as handled, not only the Up button.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void initView() {
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
    }

    // WebService call for the manager list
    private void userManagerList() {
        // Without a connection nothing is sent; an indefinite snackbar with a RETRY action
        // appears, and tapping it reruns this method, which checks the connection again.
        if (AppUtils.isNetworkAvailable(Manager_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());

                // enqueue sends the request in the background and Retrofit delivers the result on
                // the main thread on Android, so the callback can update the views directly.
                Call<ManagerResponse> call = dmsApi.usergetManager(body);

                // WebService is called and it's queued
                call.enqueue(new Callback<ManagerResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ManagerResponse> call, Response<ManagerResponse> response) {

                        progressDialog.dismiss();

                        try {
                            // The status code arrives as text and is matched case-insensitively;
                            // any other value shows the server's error message in a snackbar and
                            // leaves the current list unchanged.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // An empty list hides the list and shows the no-record text;
                                // otherwise a fresh adapter over the new data replaces the old
                                // one.
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new ManagerList_Adapter(Manager_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else
                                AppUtils.showMessageSnackBar(Manager_List_Activity.this, response.body().getErrorMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Manager_List_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<ManagerResponse> call, Throwable t) {
                        // Network or conversion failures only close the dialog; the screen keeps
                        // its previous contents.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Reached when building the request fails, for example in JSONObject.put, before
                // anything is queued.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar snackbar = Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userManagerList();
                        }
                    });
            snackbar.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        userManagerList();
    }
}
