/*
 * Lists the member customers returned by the server and links to the customer setup screen.
 * onCreate binds views, wires the add button and calls userGetCustomerList, which posts the stored
 * device token and shows the rows through CustomerList_Adapter. A bad status only shows a message,
 * but any failure to read the response or reach the server switches to the empty-record text.
 * onRestart repeats the fetch, so a customer just added appears on return.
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
import com.brabezo.adapters.CustomerList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.cutomerModel.CustomerListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Customer_List_Activity extends AppCompatActivity {

    private ListView expenseListView;
    private TextView noTxtRecord, txtMsg;
    private ProgressDialog progressDialog;
    private Button addExpense;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressDialog = AppUtils.getProgressDialog(this);
        initView();
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, unlike the credit list's add button.
                startActivity(new Intent(Customer_List_Activity.this, Customer_Setup_Activity.class));
                ViewAnimUtils.activityEnterTransitions(Customer_List_Activity.this);
            }
        });
        userGetCustomerList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // True is returned for every item; only the home arrow navigates back.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity already; the exit transition runs afterward
        // for the close animation.
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void initView() {
        txtMsg= (TextView)findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) this.findViewById(R.id.no_txt_record);
        expenseListView = (ListView) this.findViewById(R.id.expenseListView);
        addExpense = (Button) this.findViewById(R.id.add_expense);
    }

    private void userGetCustomerList() {
        // With no connection nothing is requested and the dialog stays hidden; the else branch
        // offers a retry.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The JSON body has one field, device_token, taken from shared preferences under
                // "token".
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<CustomerListResponse> call = dmsApi.userListCustomer(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
            // Retrofit delivers these callbacks on the main thread, so the views can be changed
            // directly inside them.
            call.enqueue(new Callback<CustomerListResponse>() {
                @Override
                @SuppressLint("NewApi")
                public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> responseModel) {
                    // Dismissed before the body is read so the dialog closes even when a later
                    // step throws.
                    progressDialog.dismiss();
                    try {
                        if (responseModel.body().getStatusCode().equalsIgnoreCase("200")) {
                            // A positive size shows the list with a new adapter each time; zero
                            // shows the no-record text instead.
                            if (responseModel.body().getData().size() > 0) {
                                expenseListView.setVisibility(View.VISIBLE);
                                noTxtRecord.setVisibility(View.GONE);
                                expenseListView.setAdapter(new CustomerList_Adapter(Customer_List_Activity.this, responseModel.body().getData()));
                            } else {
                                noTxtRecord.setVisibility(View.VISIBLE);
                                expenseListView.setVisibility(View.GONE);
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Customer_List_Activity.this, responseModel.body().getErrorMessage());
                        }
                    } catch (Exception ex) {
                        // A missing body or status throws into here, and the screen falls back to
                        // the empty state rather than keeping the old list.
                        ex.printStackTrace();
                        noTxtRecord.setVisibility(View.VISIBLE);
                        expenseListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                    // A transport failure also ends in the empty state, so a stale list is never
                    // left showing after it.
                    progressDialog.dismiss();
                    noTxtRecord.setVisibility(View.VISIBLE);
                    expenseListView.setVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
        }
    } else

    {
        // The indefinite snackbar remains until RETRY, which calls userGetCustomerList again and
        // rechecks the network.
        Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userGetCustomerList();
            }
        }).show();
    }
}

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching here makes entries created in Customer_Setup_Activity show up when the user
        // comes back.
        userGetCustomerList();
    }
}
