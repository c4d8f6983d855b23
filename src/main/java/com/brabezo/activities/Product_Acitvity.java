/*
 * Shows a product list fetched from the server, reusing the product_list_activity layout with its
 * header and button retitled. initView binds the views and immediately starts the load, and
 * onRestart starts it again each time the screen returns, so the list is re-read from the server
 * on every return. Each load posts the saved device token as JSON and shows the shared progress
 * dialog. The asynchronous callback dismisses the dialog and shows either the list or the
 * no-record text. Without a network connection an indefinite snackbar offers RETRY, which repeats
 * the load.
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
import com.brabezo.adapters.ProductList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.productModels.ProductListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Product_Acitvity extends AppCompatActivity {

    private ListView expenseListView;
    private Button addExpense;
    private TextView txtMsg, no_txt_record;
    /**
     * Created once in onCreate and shared by every load, so each show() is paired with a dismiss()
     * on success, on failure and when an exception is caught.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must exist before initView runs, because initView starts the load that calls show() on
        // this dialog.
        progressDialog = AppUtils.getProgressDialog(this);

        initView();
        txtMsg.setText("All Product List");
        addExpense.setText("Add New Product");

        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button only finishes this screen, going back to the activity beneath it
                // on the back stack.
                finish();
            }
        });
    }

    /**
     * Binds the views by id and then starts the first load, so the callbacks always find these
     * fields set.
     */
    private void initView() {
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        no_txt_record = (TextView) findViewById(R.id.no_txt_record);

        userGetProducrList();

    }

    // navigate to previous screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, not just home, so no item falls through to the default menu
        // handling.
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(Product_Acitvity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart is not called on first creation, so this reloads only when the activity comes
        // back from being stopped, while the first load comes from initView.
        userGetProducrList();
    }

    // get the product list
    private void userGetProducrList() {
        // Checked before the dialog is shown, so when offline the screen keeps whatever list or
        // message it last displayed.
        if (AppUtils.isNetworkAvailable(Product_Acitvity.this)) {
            try {
                progressDialog.show();
                DMSApi apiService = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The stored token, or an empty string when none is saved, is the only field in
                // the JSON body.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<ProductListResponse> call = apiService.userProductList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                // enqueue runs the request in the background, and Retrofit on Android delivers
                // these callbacks on the main thread, which lets them change views directly.
                call.enqueue(new Callback<ProductListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The status is a string compared case-insensitively to "200". A null
                            // body or status throws here and is caught below, leaving the views
                            // unchanged.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")){
                                // An empty list and a non-200 status both show the no-record text;
                                // a later successful load hides it again.
                                if (response.body().getData().size()>0){
                                    expenseListView.setVisibility(View.VISIBLE);
                                    no_txt_record.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new ProductList_Adapter(Product_Acitvity.this, response.body().getData()));
                                }else {
                                    no_txt_record.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            }else {
                                no_txt_record.setVisibility(View.VISIBLE);
                                expenseListView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<ProductListResponse> call, Throwable t) {

                        // A network or conversion failure hides the list and shows the no-record
                        // text, the same as an empty result.
                        progressDialog.dismiss();
                        no_txt_record.setVisibility(View.VISIBLE);
                        expenseListView.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The snackbar stays until it is dismissed or RETRY is tapped. RETRY calls this method
            // again, which checks connectivity afresh and may show another snackbar.
            Snackbar snackbar = Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userGetProducrList();
                }
            });
            snackbar.show();
        }
    }

}
