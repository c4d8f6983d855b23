/*
 * Fetches the plant sale records for the current device token and shows them in a list, or a
 * no-records message when there are none. The list loads once when the activity is created and
 * again each time the activity restarts after being stopped, so returning to the screen refreshes
 * it. The button on this screen just closes it with the shared exit animation.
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
import com.brabezo.adapters.PlantSellList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.plantsellModel.PlatSellResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlantSell_List_Activity extends AppCompatActivity {

    private TextView txtMsg, noTxtRecord;
    private ListView expenseListView;
    private Button addExpense;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plantsell_list_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only leaves the screen; finish is followed by the exit transition,
                // the same pairing used in onBackPressed.
                finish();
                ViewAnimUtils.activityExitTransitions(PlantSell_List_Activity.this);
            }
        });
        userPlantSellList();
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
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }


    private void initView() {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
    }

    /**
     * Status "200" and "202" both count as success. With entries, the list is shown through
     * PlantSellList_Adapter and the empty message is hidden; with none, the two views swap; any
     * other status shows the server's error message. A missing body throws inside the try and is
     * logged with a failure message, after the progress dialog has already been dismissed.
     */
    private void userPlantSellList() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The request body is a JSON object holding only the saved device token.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<PlatSellResponse> call = dmsApi.userPlantSaleList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
                call.enqueue(new Callback<PlatSellResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<PlatSellResponse> call, Response<PlatSellResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200") || response.body().getStatusCode().equalsIgnoreCase("202")) {
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new PlantSellList_Adapter(PlantSell_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }


                            } else {
                                AppUtils.showMessageSnackBar(PlantSell_List_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(PlantSell_List_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlatSellResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(PlantSell_List_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Offline, an indefinite snackbar anchored to the button offers RETRY, which calls
            // this method again.
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userPlantSellList();
                        }
                    }).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is not called on first launch, so this reload does not repeat the one in
        // onCreate; it runs when the user comes back after the activity was stopped.
        userPlantSellList();
    }

}
