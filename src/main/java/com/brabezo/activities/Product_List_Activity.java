/*
 * Loads a customer list into the shared product_list_activity layout. onCreate binds the views and
 * wires the button before starting the first load, and onRestart reloads each time the screen
 * returns, such as after the screen opened by the button closes. Each load posts the saved device
 * token and shows the shared progress dialog. Its callback dismisses the dialog and then fills the
 * list, shows the no-record text, or shows the server's error message in a snackbar. When offline,
 * an indefinite snackbar offers RETRY.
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

/**
 * Despite the name, this screen lists customers from userListCustomer through
 * CustomerList_Adapter, and its button opens Product_Acitvity.
 */
public class Product_List_Activity extends AppCompatActivity {

    private ListView expenseListView;
    private Button addExpense;
    /**
     * Shared by every load, and each path through the request, the callback and the catch blocks
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    private TextView txtMsg, noTxtRecord;
    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created before the load at the end of onCreate, which calls show() on it.
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so the opened screen fetches its own data.
                startActivity(new Intent(Product_List_Activity.this, Product_Acitvity.class));
                ViewAnimUtils.activityEnterTransitions(Product_List_Activity.this);
            }
        });
        // Runs after initView so the callback finds every view already bound.
        userCustomerList();
    }

    // navigate to previous screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, including ones other than home.
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(Product_List_Activity.this);
        finish();

    }

    /**
     * Only binds views. Unlike the product screen's initView, it starts no load, so onCreate
     * starts the load explicitly.
     */
    private void initView() {
        txtMsg=(TextView)findViewById(R.id.txtMsg);
        noTxtRecord=(TextView)findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button)findViewById(R.id.add_expense);
    }


    private void userCustomerList() {
        if (AppUtils.isNetworkAvailable(Product_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi apiService = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // Sends the stored token, or an empty string when none is saved.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<CustomerListResponse> call = apiService.userListCustomer(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                call.enqueue(new Callback<CustomerListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                        // Dismissed first because any exception in parsing is caught below.
                        progressDialog.dismiss();
                       try {
                            // A non-200 status shows the server's error message without changing
                            // which view is visible, so any list from an earlier load stays on
                            // screen.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")){
                                if (response.body().getData().size()>0){
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    // A new adapter is built on every successful non-empty load
                                    // and replaces the previous one.
                                    expenseListView.setAdapter(new CustomerList_Adapter(Product_List_Activity.this, response.body().getData()));
                                    }else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            }else {
                                AppUtils.showMessageSnackBar(Product_List_Activity.this, response.body().getErrorMessage());
                            }
                    } catch (Exception e) {
                            e.printStackTrace();
                            // A null body, status or data list ends up here and shows the generic
                            // request-failed message.
                            AppUtils.showMessageSnackBar(Product_List_Activity.this, AppUtils.REQUEST_FAILED);
                       }
                    }
                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                        // Only the dialog is dismissed, so the list and the no-record text keep
                        // their previous visibility and no message appears.
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // RETRY calls this method again, which checks connectivity afresh and may show another
            // snackbar.
            Snackbar snackbar = Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userCustomerList();
                }
            });
            snackbar.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart does not run on first creation, so this call and the one in onCreate never
        // both run for the same start.
        userCustomerList();
    }
}
