/*
 * Fetches and lists sell records from the server, either local sells or product sells, chosen by
 * the "type" intent extra. onCreate binds the views, sets the titles and fires one of two matching
 * requests, userGetLocalSellList or userGetProductSellList. Their callbacks either fill the
 * ListView through LocalList_Adapter or show the no-record text. onRestart repeats the same
 * request, so the list reloads when the user comes back, for example from Add_Sell_Activity opened
 * by the action_view menu item. Both requests share the one ProgressDialog made in onCreate: it is
 * shown before each call is enqueued and dismissed on every exit path.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.LocalList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.sellModels.SellListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LocalSell_List_Activity extends AppCompatActivity {
    private TextView txtMsg;
    private TextView noTxtRecord;
    private ListView expenseListView;
    private Button addExpense;
    private ProgressDialog progressDialog;
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The dialog is created before any request runs, because userGetLocalSellList and
        // userGetProductSellList show it without checking it for null.
        progressDialog = AppUtils.getProgressDialog(this);
        // initView must run before the listener below is attached and before the requests, since
        // addExpense, txtMsg and the list views are null until it has bound them.
        initView();

        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom button only closes this screen and returns to whichever activity
                // started it; it does not open the add screen.
                finish();
            }
        });

        // Only "Local", ignoring case, selects local sells; any other non-null value, such as
        // "Product", falls to the product list. A missing extra leaves the default title and sends
        // no request at all.
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("Local")) {
                // The request is only enqueued here and its callback runs later, so the title and
                // texts set after it are already in place when the list arrives.
                userGetLocalSellList();
                getSupportActionBar().setTitle("Local Sell List");
                txtMsg.setText("List All Local Sell");
                addExpense.setText("ADD NEW LOCAL SELL");
            } else {
                getSupportActionBar().setTitle("Product Sell List");
                txtMsg.setText("List All Product Sell");
                addExpense.setText("ADD NEW PRODUCT SELL");
                userGetProductSellList();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_view:
                // Passes the same kind to Add_Sell_Activity so the add screen matches this list:
                // "Local" for local sells and "Product" for every other value.
                if (getIntent().getStringExtra("type").equalsIgnoreCase("Local")) {
                    startActivity(new Intent(LocalSell_List_Activity.this, Add_Sell_Activity.class).putExtra("type", "Local"));
                } else {
                    startActivity(new Intent(LocalSell_List_Activity.this, Add_Sell_Activity.class).putExtra("type", "Product"));
                }
                ViewAnimUtils.activityEnterTransitions(LocalSell_List_Activity.this);
                break;
        }
        // Returns true for every item, handled or not, so the selection is always treated as
        // consumed here.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The exit transition is applied after the framework has begun closing the activity, so
        // the animation replaces the default one; finish() then makes sure the activity ends.
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    private void initView() {
        txtMsg = findViewById(R.id.txtMsg);
        noTxtRecord = findViewById(R.id.no_txt_record);
        expenseListView = findViewById(R.id.expenseListView);
        addExpense = findViewById(R.id.add_expense);
    }

    private void userGetLocalSellList() {
        // When offline, no dialog is shown and no request is sent. An indefinite Snackbar anchored
        // on addExpense offers RETRY, which calls this method again, so the network check repeats
        // on each tap until it passes.
        if (AppUtils.isNetworkAvailable(LocalSell_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                final JSONObject jsonObject = new JSONObject();
                // "from" and "to" are always sent empty. device_token is the "token" saved in
                // shared preferences at login, or "" when nothing is saved.
                jsonObject.put("from", "");
                jsonObject.put("to", "");
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                // The JSON object is sent as a raw request body with a JSON content type to
                // userLocalSellList, and the reply is parsed into SellListResponse.
                Call<SellListResponse> call = dmsApi.userLocalSellList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<SellListResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<SellListResponse> call, Response<SellListResponse> response) {
                        // The dialog is dismissed before the body is read, so it closes even if
                        // the parsing below throws.
                        progressDialog.dismiss();
                        try {
                            // The status is compared as the string "200". If body() is null, as
                            // Retrofit returns for an HTTP error status, the NullPointerException
                            // is caught below, printed and reported with a failure message,
                            // leaving the screen as it was.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // With at least one record the list is shown and the empty text
                                // hidden; with zero records it is the other way round. Each reload
                                // sets a new adapter, replacing the previous list.
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new LocalList_Adapter(LocalSell_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-200 status shows the server's error message and leaves the
                                // current list or empty text untouched.
                                AppUtils.showMessageSnackBar(LocalSell_List_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(LocalSell_List_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<SellListResponse> call, Throwable t) {
                        // A network or parse failure closes the dialog and shows a failure message.
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(LocalSell_List_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                // This catches errors raised while building the request, such as a JSONException
                // from put, and closes the dialog that was already shown.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetLocalSellList();
                        }
                    }).show();
        }
    }

    /**
     * Same flow as userGetLocalSellList, but it calls userProductSellList and uses its own RETRY path;
     * the results are shown through the same adapter and views.
     */
    private void userGetProductSellList() {
        if (AppUtils.isNetworkAvailable(LocalSell_List_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("from", "");
                jsonObject.put("to", "");
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                // Product sells share the SellListResponse shape, which is why the same
                // LocalList_Adapter can render them.
                Call<SellListResponse> call = dmsApi.userProductSellList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<SellListResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<SellListResponse> call, Response<SellListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new LocalList_Adapter(LocalSell_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(LocalSell_List_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SellListResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // RETRY calls userGetProductSellList again, so the product list is retried, not the
            // local one.
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetProductSellList();
                        }
                    }).show();
        }
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the activity returns after being stopped, for example after an add
        // screen closes, so a newly added sell shows up. Only the title is reset here; txtMsg and
        // the button text keep the values set in onCreate.
        super.onRestart();
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("Local")) {
                userGetLocalSellList();
                getSupportActionBar().setTitle("Local Sell List");
            } else {
                getSupportActionBar().setTitle("Product Sell List");
                userGetProductSellList();
            }
        }
    }
}
