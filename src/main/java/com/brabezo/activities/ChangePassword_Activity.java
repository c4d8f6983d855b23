/*
 * Lets a logged-in user change their password and then logs them out. Save checks the old, new and
 * confirm fields in order and requires new and confirm to match exactly before sending. The
 * request carries the old and new passwords, the "type" extra from the launching intent and the
 * stored device token. On a "200" status, all shared preferences are cleared, the login screen is
 * started and the activities sharing this task's affinity are finished.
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

public class ChangePassword_Activity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private Button saveBtn;
    private EditText oldPasswordEdit, newPasswordEdit, confirmpass_edit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check is reported.
                if (!oldPasswordEdit.getText().toString().isEmpty()
                        ) {
                    if (!newPasswordEdit.getText().toString().isEmpty()
                            ) {
                        if (!confirmpass_edit.getText().toString().isEmpty()
                                ) {
                            // The match uses String.equals, so case and whitespace count. For
                            // example, "abc1" and "abc1 " do not match and no request is sent.
                            if(confirmpass_edit.getText().toString().equals(newPasswordEdit.getText().toString())){
                                userChnagePassword();
                            }else{
                                AppUtils.showMessageSnackBar(ChangePassword_Activity.this, "Both password are not matched.");
                            }

                        } else {
                            AppUtils.showMessageSnackBar(ChangePassword_Activity.this, "Please enter your confirm password.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(ChangePassword_Activity.this, "Please enter your new password.");
                    }


                } else {
                    AppUtils.showMessageSnackBar(ChangePassword_Activity.this, "Please enter your old password.");
                }
            }
        });
    }

    private void initView() {
        oldPasswordEdit = findViewById(R.id.oldPasswordEdit);
        confirmpass_edit=findViewById(R.id.confirmpass_edit);
        newPasswordEdit = findViewById(R.id.plant_contact_number_edit);
        saveBtn = findViewById(R.id.saveBtn);


    }

    /**
     * Reads the three inputs straight from the views when called, so a retry sends whatever the
     * fields hold at that moment.
     */
    private void userChnagePassword() {
        if (AppUtils.isNetworkAvailable(ChangePassword_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("currentPass", "" + oldPasswordEdit.getText().toString());
                jsonObject.put("newPass", "" + newPasswordEdit.getText().toString());
                // The "" prefix turns a missing "type" extra into the string "null" rather than a
                // JSON null.
                jsonObject.put("userType", "" + getIntent().getStringExtra("type"));
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                dmsApi.userChnagePassword(body).enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        // Dismissing first closes the dialog on every branch, including an
                        // exception caught below.
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.showMessageSnackBar(ChangePassword_Activity.this, response.body().getSuccessMessage());
                                // Clearing every preference also drops the stored token, so any
                                // later request reading "token" gets the empty default.
                                Dms_Application.getSharedPreferences().edit().clear().commit();
                                // The login screen is started before finishAffinity, so the new
                                // activity survives while this one and the others of the same
                                // affinity close.
                                startActivity(new Intent(ChangePassword_Activity.this, Login_Activity.class));
                                ViewAnimUtils.activityExitTransitions(ChangePassword_Activity.this);
                                finishAffinity();
                            } else {
                                // On a non-200 status the server's error is shown, and the user
                                // stays logged in on this screen.
                                AppUtils.showMessageSnackBar(ChangePassword_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // A transport failure only closes the dialog, with no message to the user.
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            // RETRY calls userChnagePassword directly, which skips the field and match checks in
            // the save listener.
            Snackbar.make(saveBtn,
                    "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userChnagePassword();
                        }
                    }).show();
        }
    }

    /**
     * Every item returns true, and only the Up arrow acts, by routing to onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Plays the exit transition after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }
}
