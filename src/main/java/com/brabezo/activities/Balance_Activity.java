/*
 * Fetches the current cash-in-hand figure from the server and shows it with a currency symbol in
 * front. The call happens once, from onCreate, after initView has bound the text views the
 * callback writes to. The response is read as raw JSON instead of a model class, and only
 * data.cash_in_hand is used.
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
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Balance_Activity extends AppCompatActivity {
    private TextView cashTxt, monthcashTxt, currentcashTxt;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
        // Must run after initView, because both the callback and the offline snackbar use
        // currentcashTxt.
        usergetBalance();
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
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    /**
     * Posts only the stored device token and writes the returned cash figure into currentcashTxt.
     * There is no status-code check, so the value is shown whenever the body parses.
     */
    private void usergetBalance() {
        if (AppUtils.isNetworkAvailable(Balance_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                dmsApi.userBalanceDetails(body).enqueue(new Callback<ResponseBody>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Dismissing before parsing closes the dialog even when parsing throws
                        // below.
                        progressDialog.dismiss();
                        try {
                            // string() consumes the body, so it is read once into a JSONObject. A
                            // null body or non-JSON text throws into the catch and leaves the text
                            // view unchanged.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optJSONObject gives null when "data" is missing or is not an object.
                            // optString then gives an empty string when cash_in_hand is absent, so
                            // only the symbol and a space would show.
                            JSONObject data = jsonObject.optJSONObject("data");
                            currentcashTxt.setText("\u20B9 " + data.optString("cash_in_hand"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure only closes the dialog, and the displayed amount
                        // stays as it was.
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            // The snackbar is anchored on currentcashTxt. RETRY reruns the whole fetch, including
            // the connectivity check.
            Snackbar.make(currentcashTxt,
                    "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            usergetBalance();
                        }
                    }).show();
        }
    }

    private void initView() {
        cashTxt = findViewById(R.id.cashTxt);
        monthcashTxt = findViewById(R.id.monthcashTxt);
        currentcashTxt = findViewById(R.id.currentcashTxt);
    }
}
