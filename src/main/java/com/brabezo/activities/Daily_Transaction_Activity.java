/*
 * Shows the user's expense list in a ListView, fetched from the server with the stored device
 * token. onCreate binds the views, builds the progress dialog and starts the first load. onRestart
 * loads the list again each time the activity comes back to the foreground. The fetch shares the
 * progress dialog, the list and the empty-record label, and it shows either the list or the label
 * depending on the result.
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
import com.brabezo.adapters.ExpenseAdapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.expenslistModel.ExpenseResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Daily_Transaction_Activity extends AppCompatActivity {
    private ListView expenseListView;
    private Button addExpense;
    private ProgressDialog progressDialog;
    private TextView no_txt_record;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.daily_transaction_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
        // Created after initView and before userGetExpenseList, because the fetch shows this
        // dialog at once.
        progressDialog = AppUtils.getProgressDialog(Daily_Transaction_Activity.this);


        // The add_expense button only closes this screen, and unlike onBackPressed it plays no
        // exit transition.
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userGetExpenseList();
    }

    private void initView() {
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
        no_txt_record = (TextView) findViewById(R.id.no_txt_record);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through onBackPressed so it gets the same exit handling. Every item is
        // reported handled by returning true.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(Daily_Transaction_Activity.this);
    }


    /**
     * The network check comes first. When offline, no request is made and an indefinite Snackbar
     * offers RETRY, which calls this method again and so checks the connection again.
     */
    private void userGetExpenseList() {
        /**Check for Internet Connection*/
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();

                DMSApi service = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // If no token has been saved, an empty string is sent rather than leaving the key
                // out.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<ExpenseResponse> call = service.userExpenseList(
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                (jsonObject.toString())));

                call.enqueue(new Callback<ExpenseResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                        // Dismissed before the body is read, so an exception while parsing cannot
                        // leave the dialog on screen.
                        progressDialog.dismiss();
                                 /*   Check Status Code Is Success Or Not*/
                            try {
                                // The status code is compared as text, ignoring case, and only
                                // "200" counts as success. Any other code shows the server's error
                                // message and leaves the list and label as they were.
                                if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                    // An empty data list hides the list and shows the no-record
                                    // label. A non-empty one gets a fresh ExpenseAdapter on every
                                    // load.
                                    if (response.body().getData().size()>0) {

                                        expenseListView.setVisibility(View.VISIBLE);
                                        no_txt_record.setVisibility(View.GONE);
                                        expenseListView.setAdapter(new ExpenseAdapter(Daily_Transaction_Activity.this, response.body().getData()));
                                    }else {
                                        no_txt_record.setVisibility(View.VISIBLE);
                                        expenseListView.setVisibility(View.GONE);
                                    }
                                } else {
                                    /*Show Error Message*/
                                    AppUtils.showMessageSnackBar(Daily_Transaction_Activity.this, response.body().getErrorMessage());
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body is printed and a failure
                                // message is shown; the views keep their previous state.
                                e.printStackTrace();
                                AppUtils.showMessageSnackBar(Daily_Transaction_Activity.this, AppUtils.REQUEST_FAILED);
                            }
                    }

                    @Override
                    public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                        // A network or conversion failure only hides the dialog, and no message is
                        // shown.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If building or queuing the request throws, the dialog shown above is closed
                // here.
                progressDialog.dismiss();
            }
        } else {
            Snackbar
                    .make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           userGetExpenseList();
                        }
                    })
                    .show();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Because this reload runs on every restart, returning from another screen triggers a new
        // request and a new adapter.
        userGetExpenseList();
    }
}
