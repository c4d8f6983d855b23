/*
 * Shows the product requests stored on the server for this device, fetching them again each time
 * the fragment resumes. onCreateView inflates and binds the views. onResume then calls
 * userProdReqList, which posts the saved device token as JSON. On a 200 status it either fills the
 * list through ProductReqList_Adapter or swaps the list for the no-records text. The host activity
 * comes from the constructor and backs the progress dialog, the snackbars and the adapter.
 */
package com.brabezo.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.activities.Dms_Application;
import com.brabezo.adapters.ProductReqList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.prodmilkReqModel.RequestResponse;
import com.brabezo.utils.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Silences the lint check that wants a public no-argument constructor, since the only constructor
 * here takes the host activity.
 */
@SuppressLint("ValidFragment")
public class ProductReqList_Fragment extends Fragment {

    /**
     * Built once against the host activity and reused: it is shown before each request and
     * dismissed in both callbacks and in the setup catch.
     */
    private ProgressDialog progressDialog;
    private AppCompatActivity appCompatActivity;
    private ListView expenseListView;
    private TextView noTxtRecord;
    private Button addExpense;

    public ProductReqList_Fragment(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        progressDialog = AppUtils.getProgressDialog(appCompatActivity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reqest_list_activity, container, false);
        initView(v);
        // This button adds nothing on this screen; tapping it only finishes the host activity.
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appCompatActivity.finish();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here rather than in onCreateView reloads the list every time the fragment
        // becomes visible again, not just when its view is first built.
        userProdReqList();

    }

    private void userProdReqList() {
        // Without a network nothing is sent. An indefinite snackbar anchored on the button offers
        // RETRY, which calls this method again and so checks the network again.
        if (AppUtils.isNetworkAvailable(appCompatActivity)) {
            try {
                progressDialog.show();


                DMSApi apiServices = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();

                // Falls back to an empty string when no token has been saved under "token".
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<RequestResponse> call = apiServices.userProdReqList(RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        (jsonObject.toString())));

                call.enqueue(new Callback<RequestResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                        progressDialog.dismiss();
                        try {
                            RequestResponse requestResponse = response.body();
                            // A null body or status code throws here, and the catch below says
                            // the request failed, leaving the list unchanged.
                            if (requestResponse.getStatusCode().equalsIgnoreCase("200")) {
                                // A 200 status with items shows the list and hides the no-records
                                // text; a 200 with zero items does the reverse. Any other status
                                // leaves both views as they were and shows the server's error text
                                // instead.
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new ProductReqList_Adapter(appCompatActivity, response.body().getData()));
                                } else {
                                    expenseListView.setVisibility(View.GONE);
                                    noTxtRecord.setVisibility(View.VISIBLE);

                                }
                            } else {
                                AppUtils.showMessageSnackBar(appCompatActivity, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        // A transport failure shows the generic REQUEST_FAILED text and leaves the
                        // list views untouched.
                        AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                    }
                });

            } catch (Exception e) {
                // Reached only if building the JSON body or enqueueing throws; the dialog is
                // dismissed but no message is shown.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.",
                    Snackbar.LENGTH_INDEFINITE).setAction("RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userProdReqList();
                        }
                    }).show();
        }
    }

    /**
     * Must run before any of these views is used, since onCreateView wires addExpense right after
     * this returns.
     */
    private void initView(View v) {
        expenseListView = v.findViewById(R.id.expenseListView);
        noTxtRecord = v.findViewById(R.id.no_txt_record);
        addExpense = v.findViewById(R.id.add_expense);
    }
}
