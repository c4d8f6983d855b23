/*
 * Lists either credit or debit customers, chosen by the "type" string extra that the launching
 * screen must supply. onCreate sets the debit heading when needed and calls
 * userGetCustomerCreditList. That method picks the matching endpoint, posts the stored device token
 * and shows the nested customer list through CustomerCredit_Adapter, or else the empty-record text.
 * The fetch repeats on onRestart, and a no-network snackbar offers a retry.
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
import com.brabezo.adapters.CustomerCredit_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.customerCreditModel.CustomerCreditResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerCredit_Activity extends AppCompatActivity {

    private ListView expenseListView;
    private TextView noTxtRecord, txtMsg;
    private ProgressDialog progressDialog;
    private Button addExpense;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customercredit_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressDialog = AppUtils.getProgressDialog(this);
        initView();
        // Only "debit" changes the heading; for "credit" or any other value the layout's own text
        // stays.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("debit")) {
            txtMsg.setText("List of Debit Customers");
        }
        userGetCustomerCreditList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the exit transition follows to animate the
        // close.
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void initView() {
        txtMsg= (TextView)findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) this.findViewById(R.id.no_txt_record);
        expenseListView = (ListView) this.findViewById(R.id.expenseListView);
        // No click listener is set on this button here; it serves as the anchor view for the
        // offline snackbar.
        addExpense = (Button) this.findViewById(R.id.add_expense);
    }

    private void userGetCustomerCreditList() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The JSON body carries only device_token, read from shared preferences under
                // "token".
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<CustomerCreditResponse> call = null;
                // Only "credit", ignoring case, selects the credit endpoint; every other value,
                // including "debit", falls to userDebitCustomer. Both endpoints share one response
                // type and one callback.
                if (getIntent().getStringExtra("type").equalsIgnoreCase("credit")) {
                    call = dmsApi.userCreditCustomer(body);
                } else {
                    call = dmsApi.userDebitCustomer(body);
                }
                call.enqueue(new Callback<CustomerCreditResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<CustomerCreditResponse> call, Response<CustomerCreditResponse> responseModel) {
                        // Closed first so the dialog goes away even when the body checks below
                        // throw.
                        progressDialog.dismiss();
                        try {
                            if (responseModel.body().getStatusCode().equalsIgnoreCase("200")) {
                                // The customer rows sit one level deeper than in the other two
                                // lists: the response's data object holds the list in its own data
                                // field. A null at either level throws and is reported by the
                                // catch.
                                if (responseModel.body().getData().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new CustomerCredit_Adapter(CustomerCredit_Activity.this, responseModel.body().getData().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else {
                                // A status other than "200" shows the server's error message and
                                // leaves the current list on screen.
                                AppUtils.showMessageSnackBar(CustomerCredit_Activity.this, responseModel.body().getErrorMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtils.showMessageSnackBar(CustomerCredit_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerCreditResponse> call, Throwable t) {
                        // Transport failures only close the dialog; no message is shown and the
                        // views keep their last state.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                // Covers failures while building the request, such as a JSON error, so the dialog
                // shown above does not stay open.
                progressDialog.dismiss();
            }
        } else

        {
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userGetCustomerCreditList();
                }
            }).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns from the stopped state, reusing the same type
        // extra from the original intent.
        userGetCustomerCreditList();
    }
}
