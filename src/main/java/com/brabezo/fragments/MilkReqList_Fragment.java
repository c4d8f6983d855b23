/*
 * Fetches the user's milk requests from the server each time the fragment resumes and shows them
 * in a ListView through ProductReqList_Adapter. userMilkReqList sends the stored device token as a
 * JSON body through DMSApi and keeps a progress dialog up until Retrofit calls back. It then fills
 * the list, shows a "no record" text or shows the server's error in a snackbar. Without network it
 * shows an indefinite snackbar whose RETRY action calls the same method again. The button on this
 * screen closes the hosting activity.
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

@SuppressLint("ValidFragment")
public class MilkReqList_Fragment extends Fragment {

    private AppCompatActivity appCompatActivity;
    private ListView expenseListView;
    private TextView noTxtRecord;
    private ProgressDialog progressDialog;
    private Button addExpense;

    /**
     * The progress dialog is created once from the activity and reused for every load.
     */
    public MilkReqList_Fragment(AppCompatActivity appCompatActivity)
    {
        this.appCompatActivity=appCompatActivity;
        progressDialog= AppUtils.getProgressDialog(appCompatActivity);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reqest_list_activity, container, false);

        initView(view);

        // Clicking this button finishes the activity, returning to the screen that launched it.
        addExpense.setText("Milk Collection Request");

        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appCompatActivity.finish();
            }
        });

        return view;
    }

    /**
     * Loading in onResume refreshes the list whenever the user returns to this screen. The views
     * are already bound by onCreateView at this point, and the callbacks rely on that.
     */
    @Override
    public void onResume() {
        super.onResume();
        userMilkReqList();
    }

    private void userMilkReqList()
    {
        if (AppUtils.isNetworkAvailable(appCompatActivity)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject milkObj = new JSONObject();
                // The token is read from shared preferences under "token"; if none is saved, an
                // empty string is sent.
                milkObj.put("device_token", Dms_Application.getSharedPreferences().getString("token",""));
                // The JSON text is sent as the raw request body with a JSON media type, not as
                // form fields.
                Call<RequestResponse> getData = dmsApi.userMilkReqList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), milkObj.toString()));
                // enqueue runs the call in the background and delivers onResponse or onFailure on
                // the main thread, so views can be updated directly in the callbacks.
                getData.enqueue(new Callback<RequestResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // response.body() is null for HTTP error codes. The
                            // NullPointerException that follows is caught, logged and reported
                            // with a failure message.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // A status of "200" with an empty data array shows the no-record
                                // text. A non-empty array gets a fresh adapter, replacing whatever
                                // the list showed before.
                                if(response.body().getData().size()>0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new ProductReqList_Adapter(appCompatActivity, response.body().getData()));
                                }
                                else
                                {
                                    expenseListView.setVisibility(View.GONE);
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                }
                            } else
                                AppUtils.showMessageSnackBar(appCompatActivity, response.body().getErrorMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                        }
                    }

                    // On a transport failure only the dialog is dismissed; no message is shown and
                    // the list keeps its previous content.
                    @Override
                    public void onFailure(Call<RequestResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // An exception while building the request, such as from JSONObject.put, dismisses
                // the dialog so it does not stay on screen.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The snackbar is anchored to the addExpense view, which exists here because onResume
            // always runs after onCreateView.
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each retry checks connectivity again and shows a new snackbar if the
                            // device is still offline.
                            userMilkReqList();
                        }
                    }).show();
        }
    }

    private void initView(View view)
    {
        expenseListView = (ListView)view.findViewById(R.id.expenseListView);
        noTxtRecord =(TextView)view.findViewById(R.id.no_txt_record);
        addExpense =(Button)view.findViewById(R.id.add_expense);
    }
}
