/*
 * Lists suppliers from one of two server lists, chosen by the launching intent's "type" extra.
 * "credit" in any case loads the credit list and any other value loads the debit list, while a
 * "debit" value also changes the heading text. userSupplierCreditList posts the stored device token and
 * keeps a progress dialog up while the call runs. It then binds the rows with
 * SuppliersCredit_Adapter or shows the empty-record text. The fetch runs in onCreate and again
 * each time the activity restarts.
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
import com.brabezo.adapters.SuppliersCredit_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.suppliersCreditModel.SupplierCreditResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuppilerCredit_Activity extends AppCompatActivity {


    private ListView expenseListView;
    private Button addExpense;
    private TextView noTxtRecord, txtMsg;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suppilercredit_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(SuppilerCredit_Activity.this);
        initView();
        // The launching intent must carry a "type" extra; without one getStringExtra returns null
        // and this call throws. Values other than "debit" keep the heading from the layout.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("debit"))
        {
            txtMsg.setText("List of Debit Suppilers");
        }
        userSupplierCreditList();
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
        ViewAnimUtils.activityExitTransitions(SuppilerCredit_Activity.this);
        finish();
    }

    private void initView()
    {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
    }


    private void userSupplierCreditList() {
        if (AppUtils.isNetworkAvailable(SuppilerCredit_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // Only the stored device token is sent, or an empty string when none is stored
                // under "token".
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<SupplierCreditResponse> call;
                 // The extra is read again on every fetch. Only "credit" selects the credit call,
                 // so "debit" and any other string fall through to the debit call.
                 if(getIntent().getStringExtra("type").equalsIgnoreCase("credit")) {
                     call = dmsApi.userCreditSuppiler(body);
                 }
                 else
                 {

                     call =dmsApi.userDebitSuppiler(body);
                 }

                // The call is enqueued asynchronously; its callbacks run later and are the ones
                // that close the progress dialog.
                call.enqueue(new Callback<SupplierCreditResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<SupplierCreditResponse> call, final Response<SupplierCreditResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // The rows sit one level deeper than on the other screens, in the
                                // data list inside the response's data object.
                                if (response.body().getData().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new SuppliersCredit_Adapter(SuppilerCredit_Activity.this,response.body().getData().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }

                            } else {
                                // A non-200 status keeps the previously shown list and displays
                                // the server's error text.
                                AppUtils.showMessageSnackBar(SuppilerCredit_Activity.this, response.body().getErrorMessage());
                            }

                        } catch (Exception e) {
                            // Exceptions raised while reading the response are printed and a
                            // failure message is shown; the views stay as they were.
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(SuppilerCredit_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<SupplierCreditResponse> call, Throwable t) {
                        // Transport failures just close the dialog, with no message.
                        progressDialog.dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            // The Snackbar is anchored to addExpense and stays until RETRY is tapped, which
            // repeats both the network check and the request.
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            userSupplierCreditList();

                        }
                    }).show();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns from the stopped state, so the list shows changes
        // made on other screens.
        userSupplierCreditList();
    }


}
