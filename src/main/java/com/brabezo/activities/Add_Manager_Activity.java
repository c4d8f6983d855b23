/*
 * Adds a collection manager: a form with name, e-mail and mobile number, checked for empty fields
 * in that order and posted to userAddManager with the stored device token. On success the server's
 * message is shown in a dialog whose Ok closes this screen, so Manager_List_Activity's onRestart
 * reloads the list.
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
import android.widget.EditText;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_Manager_Activity extends AppCompatActivity {

    /**
     * These fields are assigned by initView and stay null until onCreate has called it.
     */
    private EditText managerNameEdit;
    private EditText managerEmailEdit;
    private EditText managerMobileEdit;
    private Button saveBtn;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.add_manager_layout);
        initView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Shown while the add request runs and dismissed on every outcome of it.
        progressDialog = AppUtils.getProgressDialog(this);

        // Shows a message for the first empty field only.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!managerNameEdit.getText().toString().isEmpty()) {
                    if (!managerEmailEdit.getText().toString().isEmpty()) {
                        if (!managerMobileEdit.getText().toString().isEmpty()) {
                            userAddManager();
                        } else {
                            AppUtils.showMessageSnackBar(Add_Manager_Activity.this, "Please enter manager's mobile number.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Add_Manager_Activity.this, "Please enter manager's email.");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Add_Manager_Activity.this, "Please enter manager's name.");
                }
            }
        });
    }

    private void initView() {
        managerNameEdit = (EditText) findViewById(R.id.manager_name_edit);
        managerEmailEdit = (EditText) findViewById(R.id.manager_email_edit);
        managerMobileEdit = (EditText) findViewById(R.id.manager_mobile_edit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, but every item returns true, so none falls through to
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The exit transition is applied before finish here.
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }

    /**
     * Posts the manager under the keys the manager list reads back: userName, userEmail and
     * mobileNumber.
     */
    private void userAddManager() {
        // When offline, an indefinite Snackbar on saveBtn offers RETRY, which runs this method
        // again and rechecks the network.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject object = new JSONObject();
                // Values are sent exactly as typed. The empty checks use isEmpty, so a field of
                // only spaces passes them and is sent.
                object.put("userName", "" + managerNameEdit.getText().toString());
                object.put("userEmail", "" + managerEmailEdit.getText().toString());
                object.put("mobileNumber", "" + managerMobileEdit.getText().toString());
                // The token stored under "token" in shared preferences, or an empty string when
                // none is stored, goes with the request.
                object.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                // The call is built and enqueued in one step. Retrofit delivers the callback on
                // the main thread, so the dialog and Snackbar can be touched there.
                api.userAddManager(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString())).enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        // Dismissed before reading the body, so a null body, caught below, does
                        // not leave the dialog showing.
                        progressDialog.dismiss();
                        try {
                            // Success is judged by the statusCode string inside the body, compared
                            // case-insensitively with "200".
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Add_Manager_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                // On an error reply the form stays filled, so the values can be
                                // corrected and saved again.
                                AppUtils.showMessageSnackBar(Add_Manager_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // A network failure only closes the dialog. No message is shown and the
                        // form keeps its values.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Catches errors from building the JSON or the call, and closes the dialog shown
                // above.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userAddManager();
                }
            }).show();
        }
    }
}
