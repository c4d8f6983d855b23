/*
 * Shows the transactions returned by userMemberTransactionList for a date range the user can
 * change from the menu. dailyTransactionList posts the current from and to strings with the device
 * token, then fills the list from the asynchronous response. The settings menu item opens
 * DateRangePickerFragment; this activity is its listener, so onDateRangeSelected formats the
 * chosen range into fromDate and toDate and fetches again. onRestart also refetches using whatever
 * range is stored.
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
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.Daily_Trans_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.fragments.DateRangePickerFragment;
import com.brabezo.models.memberTransactionModel.TransactionResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberPassbook_Activity extends AppCompatActivity implements DateRangePickerFragment.OnDateRangeSelectedListener {

    private ListView expenseListView;
    private TextView noTxtRecord;
    private ProgressDialog progressDialog;
    /**
     * Hold the last chosen range as year-MM-dd strings; they are sent with every request,
     * including the first one, made before any range is picked.
     */
    private String fromDate = "", toDate = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_trns_list_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(MemberPassbook_Activity.this);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);

        dailyTransactionList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action_settings item opens the date range picker; setCancelable(false) stops back
        // presses and outside taps from dismissing it.
        if (id == R.id.action_settings) {

            DateRangePickerFragment dateRangePickerFragment = DateRangePickerFragment.newInstance(this, false);
            dateRangePickerFragment.show(getSupportFragmentManager(), "datePicker");
            dateRangePickerFragment.setCancelable(false);
        }

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflating R.menu.main supplies the action_settings item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void dailyTransactionList() {
        if (AppUtils.isNetworkAvailable(MemberPassbook_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // fromDate and toDate go in as stored, so the request uses the range picked most
                // recently, or the initial values before any pick.
                jsonObject.put("from", fromDate);
                jsonObject.put("to", toDate);
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());

                Call<TransactionResponse> call = dmsApi.userMemberTransactionList(body);

                call.enqueue(new Callback<TransactionResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {

                        progressDialog.dismiss();

                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // Transactions sit under getDailyTxn in the response data; an
                                // empty list shows the no-record text instead of the list.
                                if (response.body().getData().getDailyTxn().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new Daily_Trans_Adapter(MemberPassbook_Activity.this, response.body().getData().getDailyTxn()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else
                                AppUtils.showMessageSnackBar(MemberPassbook_Activity.this, response.body().getErrorMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(MemberPassbook_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactionResponse> call, Throwable t) {
                        // On failure the dialog closes and says so; the previously shown
                        // transactions remain.
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(MemberPassbook_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The snackbar is anchored to the list view, since this screen has no add button.
            Snackbar snackbar = Snackbar.make(expenseListView, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dailyTransactionList();
                        }
                    });
            snackbar.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        dailyTransactionList();
    }

    @Override
    public void onDateRangeSelected(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear) {
        Log.d("range : ", "from: " + startDay + "-" + startMonth + "-" + startYear + " to : " + endDay + "-" + endMonth + "-" + endYear);

        // Months arrive zero-based; dates are sent as year-MM-dd
        fromDate = startYear + "-" + twoDigitString((startMonth + 1)) + "-" + twoDigitString(startDay);
        // Same formatting for the end date; for endMonth 11 and endDay 9 the month and day parts
        // become "12" and "09".
        toDate = endYear + "-" + twoDigitString((endMonth + 1)) + "-" + twoDigitString(endDay);

        // Fetches at once, replacing the list with the transactions for the new range.
        dailyTransactionList();
    }

    /**
     * Pads a non-negative value below ten to two digits: 0 gives "00", 7 gives "07", and 25 stays
     * "25".
     */
    private String twoDigitString(long number) {

        // Zero gets its own branch, though the next check would also turn it into "00".
        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);

    }
}
