/*
 * Shows a purchase history list filtered by a date range. On creation it opens a date range picker
 * that cannot be cancelled. The chosen range arrives through onDateRangeSelected, which stores it
 * as yyyy-MM-dd text in fromDate and toDate and then fetches. userPurchaseList posts that range
 * with the stored device token and shows a progress dialog until the asynchronous call returns. It
 * then either fills the list with a Purcahse_Adapter or shows the empty-record text. The menu item
 * reopens the picker for a new range, and onRestart repeats the fetch with the last stored range.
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
import com.brabezo.adapters.Purcahse_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.fragments.DateRangePickerFragment;
import com.brabezo.models.purchaseHistoryModel.PurchaseResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseList_Activity extends AppCompatActivity implements DateRangePickerFragment.OnDateRangeSelectedListener {


    private ListView expenseListView;
    private Button addExpense;
    private TextView noTxtRecord, txtMsg;
    private ProgressDialog progressDialog;
    /**
     * Both start empty and are filled only by onDateRangeSelected, so a fetch made before a range
     * is picked sends empty strings for "from" and "to".
     */
    private String fromDate = "", toDate = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_trns_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(PurchaseList_Activity.this);

        initView();

        DateRangePickerFragment dateRangePickerFragment = DateRangePickerFragment.newInstance(this, false);
        dateRangePickerFragment.show(getSupportFragmentManager(), "datePicker");
        // Made non-cancelable so the first dialog cannot be dismissed without picking a range, and
        // picking one is what triggers the first fetch.
        dateRangePickerFragment.setCancelable(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_settings:
                // This picker is not made non-cancelable, so dismissing it keeps the previous
                // range and the list already shown.
                DateRangePickerFragment dateRangePickerFragment = DateRangePickerFragment.newInstance(this, false);
                dateRangePickerFragment.show(getSupportFragmentManager(), "datePicker");

                break;

        }

        // Returns true for every item, so the event counts as handled even for ids not matched
        // above.
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(PurchaseList_Activity.this);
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
     * Sends only when a network is available. Otherwise it shows an indefinite Snackbar whose
     * RETRY action calls this method again, so the network check repeats on each retry.
     */
    private void userPurchaseList() {
        if (AppUtils.isNetworkAvailable(PurchaseList_Activity.this)) {
            try {
                // The dialog is dismissed on every way out: a response, the failure callback, or
                // an exception while building the request.
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from", fromDate);
                jsonObject.put("to", toDate);
                // The device token is read from shared preferences under "token", with an empty
                // string when none is stored.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


                Call<PurchaseResponse> call = dmsApi.userPurchaseTransactionList(body);

                call.enqueue(new Callback<PurchaseResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<PurchaseResponse> call, final Response<PurchaseResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The status is compared as text, ignoring case. Any code other than
                            // "200" shows the server's error message and leaves the list alone.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // An empty history hides the list and shows the no-record text. A
                                // non-empty one does the reverse and binds a new adapter each
                                // time.
                                if (response.body().getData().getPurchaseHistory().size() > 0) {
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setVisibility(View.VISIBLE);
                                    expenseListView.setAdapter(new Purcahse_Adapter(PurchaseList_Activity.this, response.body().getData().getPurchaseHistory()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }

                            } else {
                                AppUtils.showMessageSnackBar(PurchaseList_Activity.this, response.body().getErrorMessage());
                            }

                        } catch (Exception e) {
                            // Any exception raised while reading the response is printed and a
                            // failure message is shown; the views keep their previous state.
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(PurchaseList_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<PurchaseResponse> call, Throwable t) {
                        // On a transport failure only the dialog is closed; no message is shown
                        // and the list is unchanged.
                        progressDialog.dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            // The Snackbar is anchored to addExpense, which this class uses only to host this
            // Snackbar.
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
        // Runs when the activity comes back from the stopped state, so the list is refreshed with
        // the last stored range.
        userPurchaseList();
    }


    @Override
    public void onDateRangeSelected(int dayOfMonthStart, int monthOfYearStart,
                                    int yearStart, int dayOfMonthEnd,
                                    int monthOfYearEnd, int yearEnd) {
        Log.d("range : ", "from: " + dayOfMonthStart + "-" + monthOfYearStart + "-" + yearStart + " to : "
                + dayOfMonthEnd + "-" + (monthOfYearEnd) + "-" + yearEnd);


        // The month values are shifted up by one before formatting, while the logged values above
        // are not. For example, a start month value of 0 and a day of 5 become "-01-05" after the
        // year.
        this.fromDate = yearStart + "-" + twoDigitString(monthOfYearStart + 1) + "-" + twoDigitString(dayOfMonthStart);
        this.toDate = yearEnd + "-" + twoDigitString(monthOfYearEnd + 1) + "-" + twoDigitString(dayOfMonthEnd);

       userPurchaseList();
    }

    /**
     * Left-pads to two digits: 0 gives "00", 7 gives "07" because 7 / 10 is 0, and 12 passes
     * through as "12".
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
