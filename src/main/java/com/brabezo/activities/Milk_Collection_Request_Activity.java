/*
 * Admin review of the members' milk collection requests (sent with type "milk"). userGetRequestList
 * posts the stored device token to userMilkCollectionReq (/api/milkRequestList) and shows the reply's
 * upcoming, delivered or rejected list, whichever tab is selected, through Upcoming_Fragment,
 * Delivered_Fragment or Rejected_Fragment. Every tab change and every return to the screen fetches
 * again, so a request completed or declined in the Upcoming tab shows up in its new tab.
 * Delveriy_Collection_Request_Activity shows the product delivery requests the same way.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.fragments.Delivered_Fragment;
import com.brabezo.fragments.Rejected_Fragment;
import com.brabezo.fragments.Upcoming_Fragment;
import com.brabezo.models.milkCollectionModel.Data;
import com.brabezo.models.milkCollectionModel.MilkReqResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Milk_Collection_Request_Activity extends AppCompatActivity {

    private TabLayout requestTabs;
    private ProgressDialog progressDialog;
    /**
     * The last reply's three lists; null until the first reply arrives.
     */
    private Data data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragments take their lists through constructors and cannot be re-created by the
        // system, so saved fragment state is not restored; the lists are fetched again instead.
        super.onCreate(null);
        setContentView(R.layout.collection_request_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getScreenTitle());
        progressDialog = AppUtils.getProgressDialog(this);

        requestTabs = (TabLayout) findViewById(R.id.requestTabs);
        requestTabs.addTab(requestTabs.newTab().setText("Upcoming"));
        requestTabs.addTab(requestTabs.newTab().setText("Delivered"));
        requestTabs.addTab(requestTabs.newTab().setText("Rejected"));
        requestTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                userGetRequestList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        userGetRequestList();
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

    /**
     * Puts a new fragment for the selected tab, built from the last reply, into the container.
     */
    private void showTab() {
        Fragment fragment;
        switch (requestTabs.getSelectedTabPosition()) {
            case 1:
                fragment = new Delivered_Fragment(this, data.getDelivered());
                break;
            case 2:
                fragment = new Rejected_Fragment(this, data.getRejected());
                break;
            default:
                fragment = new Upcoming_Fragment(this, data.getUpcoming());
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.requestContainer, fragment).commitAllowingStateLoss();
    }

    protected String getScreenTitle() {
        return "Milk Collection Requests";
    }

    protected Call<MilkReqResponse> requestList(DMSApi dmsApi, RequestBody body) {
        return dmsApi.userMilkCollectionReq(body);
    }

    private void userGetRequestList() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                requestList(dmsApi, body).enqueue(new Callback<MilkReqResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<MilkReqResponse> call, Response<MilkReqResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                data = response.body().getData();
                                showTab();
                            } else {
                                AppUtils.showMessageSnackBar(Milk_Collection_Request_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MilkReqResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(requestTabs, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userGetRequestList();
                        }
                    }).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        userGetRequestList();
    }
}
