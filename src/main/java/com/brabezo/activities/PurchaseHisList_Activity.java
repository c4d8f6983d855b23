/*
 * Shows the user's purchase history. On first display and on every restart it posts the stored
 * device token. When the server returns status 200 with records, it fills the list through
 * Purcahse_HisAdapter; when there are none, it reveals the empty-record text. Date ranges picked
 * in DateRangePickerFragment arrive through the listener and are turned into year-month-day
 * strings with two-digit month and day, stored in fromDate and toDate, before the list is
 * reloaded.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.Purcahse_HisAdapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.fragments.DateRangePickerFragment;
import com.brabezo.models.purchaseModel.PurchaseResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseHisList_Activity extends AppCompatActivity implements DateRangePickerFragment.OnDateRangeSelectedListener {
    private TextView txtMsg, noTxtRecord;
    private ListView expenseListView;
    private Button addExpense;
    private ProgressDialog progressDialog;
    /**
     * Both start empty and are set only by onDateRangeSelected.
     */
    private String fromDate = "", toDate = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_history_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(PurchaseHisList_Activity.this);
        initView();
        // The first load happens here. onRestart covers later returns, and since onRestart does
        // not run on first launch, the list is fetched only once at start.
        userPurchaseList();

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true still allows the menu to be displayed.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(PurchaseHisList_Activity.this);
        finish();
    }

    private void initView() {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
    }

    /**
     * Posts the token under device_token with the chosen range (from, to; empty when none is
     * chosen) and changes the list only on status 200. Any other status
     * shows the server's error message, and a failure closes the dialog and says so.
     */
    private void userPurchaseList() {
        if (AppUtils.isNetworkAvailable(PurchaseHisList_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject rootJsonObject = new JSONObject();
                rootJsonObject.put("from", fromDate);
                rootJsonObject.put("to", toDate);
                rootJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<PurchaseResponse> call = api.userPurchaseHistoryTransactionList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootJsonObject.toString()));
                call.enqueue(new Callback<PurchaseResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<PurchaseResponse> call, final Response<PurchaseResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // A non-empty result gets a fresh adapter on each load; an empty
                                // one hides the list and shows noTxtRecord instead.
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new Purcahse_HisAdapter(PurchaseHisList_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(PurchaseHisList_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(PurchaseHisList_Activity.this, AppUtils.REQUEST_FAILED);
                        }

                    }

                    @Override
                    public void onFailure(Call<PurchaseResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(PurchaseHisList_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The snackbar is anchored to the add_expense button. RETRY calls this method again,
            // which checks the network anew.
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userPurchaseList();
                        }
                    }).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the activity returns from being stopped, so records added on another screen
        // appear.
        userPurchaseList();
    }

    @Override
    public void onDateRangeSelected(int startDayOfMonth, int startMonthOfYear, int startYear, int endDayOfMonth, int endMonthOfYear, int endYear) {
        Log.d("range : ", "from: " + startDayOfMonth + "-" + startMonthOfYear + "-" + startYear + " to : " + endDayOfMonth + "-" + endMonthOfYear + "-" + endYear);
        // The month is raised by one before padding, so year Y, month 0, day 5 gives "Y-01-05".
        fromDate = startYear + "-" + twoDigitString(startMonthOfYear + 1) + "-" + twoDigitString(startDayOfMonth);
        toDate = endYear + "-" + twoDigitString(endMonthOfYear + 1) + "-" + twoDigitString(endDayOfMonth);
        userPurchaseList();
    }

    /**
     * Pads a non-negative number below 10 with one leading zero: 0 gives "00", 7 gives "07", and
     * 12 stays "12".
     */
    private String twoDigitString(long number) {
        if (number == 0) {
            return "00";
        }
        if (number / 10 == 0) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

}
