/*
 * Signs a user in with a mobile number, either by password or by a one-time code sent to that
 * number. The screen starts in OTP mode with the password field hidden; forgotTxt switches modes
 * by toggling userPasswordEdit, and loginBtn reads that visibility to call userLogin or
 * userOTPLogin. userOTPLogin asks the server to send a code and swaps loginView for OTPView, after
 * which otp_login_btn calls userOTPVerifyLogin. Both successful sign-in paths save the session in
 * Dms_Application's shared preferences. They then open MainActivity for a DAIRYADMIN user or
 * Member_Main_Activity for anyone else, using finishAffinity to clear the task. A bottom sheet and
 * links to the register and contact screens are also wired up here.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Login_Activity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private EditText userOTPEdit;
    private EditText userNameEdit;
    private EditText userPasswordEdit;
    private Button loginBtn;
    private Button otp_login_btn;
    private Button register_btn;
    private LinearLayout loginView;
    private LinearLayout OTPView;
    private TextView resendTxt;
    private TextView forgotTxt;
    private TextView contactUsBtn;
    /**
     * The bottom sheet holds its own layout, so usermemail1, resetBtn and ok_btn belong to it and
     * not to the activity's layout.
     */
    private BottomSheetDialog bottomSheetDialog;
    private EditText usermemail1;
    private Button resetBtn;
    private ImageView ok_btn;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        progressDialog = AppUtils.getProgressDialog(this);
        bottomSheetDialog = new BottomSheetDialog(Login_Activity.this);
        bottomSheetDialog.setContentView(R.layout.forgot_passord_bottom_view);
        // These lookups must come after the sheet's setContentView and go through the dialog; an
        // activity findViewById would not find views that live inside the sheet.
        usermemail1 = bottomSheetDialog.findViewById(R.id.usermemail1);
        resetBtn = bottomSheetDialog.findViewById(R.id.resetBtn);
        ok_btn = bottomSheetDialog.findViewById(R.id.ok_btn);
        initView();

        // The visibility of userPasswordEdit is the only mode flag: GONE means OTP mode and
        // VISIBLE means password mode. Both forgotTxt and loginBtn read it.
        userPasswordEdit.setVisibility(View.GONE);
        loginBtn.setText("Generate OTP");
        forgotTxt.setText("Login with Password");
        forgotTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips the field, the button text and the link text together. Entering
                // password mode also hides resendTxt, and switching back to OTP mode does not show
                // it again.
                if (userPasswordEdit.getVisibility() == View.VISIBLE) {
                    userPasswordEdit.setVisibility(View.GONE);
                    loginBtn.setText("Generate OTP");
                    forgotTxt.setText("Login with Password");
                } else {
                    userPasswordEdit.setVisibility(View.VISIBLE);
                    loginBtn.setText("Login");
                    forgotTxt.setText("Login with OTP");
                    resendTxt.setVisibility(View.GONE);
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password mode needs both fields non-empty, with the number checked first; OTP
                // mode needs only the number. There is no trimming, so a value of only spaces
                // counts as filled in.
                if (userPasswordEdit.getVisibility() == View.VISIBLE) {
                    if (!userNameEdit.getText().toString().isEmpty()) {
                        if (!userPasswordEdit.getText().toString().isEmpty()) {
                            userLogin();
                        } else {
                            AppUtils.showMessageSnackBar(Login_Activity.this, "Please enter your password.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Login_Activity.this, "Please enter your mobile no.");
                    }
                } else {
                    if (!userNameEdit.getText().toString().isEmpty()) {
                        userOTPLogin();
                    } else {
                        AppUtils.showMessageSnackBar(Login_Activity.this, "Please enter your mobile no.");
                    }
                }

            }
        });

        otp_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is rejected here; its length and format are left for the
                // server to check.
                if (!userOTPEdit.getText().toString().isEmpty()) {
                    userOTPVerifyLogin();
                } else {
                    AppUtils.showMessageSnackBar(Login_Activity.this, "Please enter your OTP number.");
                }
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty entry just closes the sheet; an empty one keeps it open and shows a
                // prompt.
                if (!usermemail1.getText().toString().isEmpty()) {
                    bottomSheetDialog.dismiss();
                } else {
                    AppUtils.showMessageSnackBar(Login_Activity.this, "Please enter your mobile no.");
                }
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens StateMent_Activity with a "Register" title and a url extra
                // for that screen to load.
                startActivity(new Intent(Login_Activity.this, StateMent_Activity.class).putExtra("title", "Register").putExtra("url", "https://dairy-portal.example/buy"));
                ViewAnimUtils.activityEnterTransitions(Login_Activity.this);
            }
        });

        resendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resendTxt is hidden at once so it cannot be tapped twice. It only reappears 60
                // seconds after a successful send in userOTPLogin, so with an empty number it
                // stays hidden.
                resendTxt.setVisibility(View.GONE);
                if (!userNameEdit.getText().toString().isEmpty()) {
                    userOTPLogin();
                } else {
                    AppUtils.showMessageSnackBar(Login_Activity.this, "Please enter your mobile no.");
                }
            }
        });

        contactUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login_Activity.this, ContactUs_Activity.class));
                ViewAnimUtils.activityEnterTransitions(Login_Activity.this);
            }
        });

    }

    private void initView() {
        userOTPEdit = findViewById(R.id.userOTPEdit);
        userNameEdit = findViewById(R.id.userNameEdit);
        userPasswordEdit = findViewById(R.id.userPasswordEdit);
        loginBtn = findViewById(R.id.login_btn);
        register_btn = findViewById(R.id.register_btn);
        otp_login_btn = findViewById(R.id.otp_login_btn);
        loginView = findViewById(R.id.loginView);
        OTPView = findViewById(R.id.OTPView);
        resendTxt = findViewById(R.id.resendTxt);
        forgotTxt = findViewById(R.id.forgotTxt);
        contactUsBtn = findViewById(R.id.contactUsBtn);
    }

    private void userLogin() {
        if (AppUtils.isNetworkAvailable(Login_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi loginService = APIService.createService(DMSApi.class);
                // The body carries username, password, the FirebaseInstanceId token and
                // device_type "Android". If getToken() returns null, org.json's put drops the
                // device_token key instead of sending a null.
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", "" + userNameEdit.getText().toString());
                jsonObject.put("password", "" + userPasswordEdit.getText().toString());
                jsonObject.put("device_token", FirebaseInstanceId.getInstance().getToken());
                jsonObject.put("device_type", "Android");
                // The reply is taken as a raw ResponseBody and parsed by hand below, since its
                // data section differs between admin and member users.
                Call<ResponseBody> call = loginService.userLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            // string() reads and consumes the body stream, so it can be read only
                            // once. A null body throws, is caught below with a failure message,
                            // and leaves the user on this screen.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
                                // Any userType other than DAIRYADMIN, ignoring case and including
                                // a missing one, takes the member path. If "data" is absent,
                                // optJSONObject returns null, and the exception is caught before
                                // anything is saved.
                                if (jsonObject.optJSONObject("data").optString("userType").equalsIgnoreCase("DAIRYADMIN")) {
                                    AppUtils.showMessageSnackBar(Login_Activity.this, jsonObject.optString("success_message"));
                                    // The admin session stores token_key as "token", which the
                                    // sell lists later send as device_token. userId and dairyId
                                    // come from userInfo, and userName joins the user and dairy
                                    // names, so userName "A" and dairyName "B" give "A (B)".
                                    // commit() writes synchronously, so the values are in place
                                    // before the next screen starts.
                                    Dms_Application.getSharedPreferences().edit()
                                            .putString("type", "admin")
                                            .putString("token", jsonObject.optJSONObject("data").optString("token_key"))
                                            .putString("userId", jsonObject.optJSONObject("data").optJSONObject("userInfo").optString("id"))
                                            .putString("dairyId", jsonObject.optJSONObject("data").optJSONObject("userInfo").optString("dairyId"))
                                            .putString("userName", jsonObject.optJSONObject("data").optJSONObject("userInfo").optString("userName") + " (" + jsonObject.optJSONObject("data").optJSONObject("dairyInfo").optString("dairyName") + ")")
                                            .commit();
                                    startActivity(new Intent(Login_Activity.this, MainActivity.class));
                                    // finishAffinity closes this activity and any below it in the
                                    // task, so Back from the main screen does not return to login.
                                    finishAffinity();
                                } else {
                                    AppUtils.showMessageSnackBar(Login_Activity.this, jsonObject.optString("success_message"));
                                    // The member session reads id and name from memberInfo and
                                    // stores no dairyId.
                                    Dms_Application.getSharedPreferences().edit()
                                            .putString("type", "member")
                                            .putString("token", jsonObject.optJSONObject("data").optString("token_key"))
                                            .putString("userId", jsonObject.optJSONObject("data").optJSONObject("memberInfo").optString("id"))
                                            .putString("userName", jsonObject.optJSONObject("data").optJSONObject("memberInfo").optString("name"))
                                            .commit();
                                    startActivity(new Intent(Login_Activity.this, Member_Main_Activity.class));
                                    finishAffinity();
                                }
                            } else {
                                // A non-200 status_code shows error_message and stores nothing.
                                AppUtils.showMessageSnackBar(Login_Activity.this, jsonObject.optString("error_message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Login_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure only closes the dialog; no message is shown.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // When offline, the indefinite Snackbar's RETRY calls userLogin again, which re-reads
            // the current field values.
            Snackbar.make(loginBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userLogin();
                        }
                    }).show();
        }
    }

    /**
     * Same flow as userLogin, but it sends the typed code as "otp" instead of a password and posts
     * to userOtpVerifyLogin. Here the admin userName is stored without the dairy name.
     */
    private void userOTPVerifyLogin() {
        if (AppUtils.isNetworkAvailable(Login_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi loginService = APIService.createService(DMSApi.class);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", "" + userNameEdit.getText().toString());
                jsonObject.put("otp", "" + userOTPEdit.getText().toString());
                jsonObject.put("device_token", FirebaseInstanceId.getInstance().getToken());
                jsonObject.put("device_type", "Android");
                Call<ResponseBody> call = loginService.userOtpVerifyLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            // This is parsed the same way as the password reply; the same
                            // null-body and missing-field cases fall into the catch below.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
                                if (jsonObject.optJSONObject("data").optString("userType").equalsIgnoreCase("DAIRYADMIN")) {
                                    AppUtils.showMessageSnackBar(Login_Activity.this, jsonObject.optString("success_message"));
                                    Dms_Application.getSharedPreferences().edit()
                                            .putString("type", "admin")
                                            .putString("token", jsonObject.optJSONObject("data").optString("token_key"))
                                            .putString("userId", jsonObject.optJSONObject("data").optJSONObject("userInfo").optString("id"))
                                            .putString("dairyId", jsonObject.optJSONObject("data").optJSONObject("userInfo").optString("dairyId"))
                                            .putString("userName", jsonObject.optJSONObject("data").optJSONObject("userInfo").optString("userName"))
                                            .commit();
                                    startActivity(new Intent(Login_Activity.this, MainActivity.class));
                                    finishAffinity();
                                } else {
                                    AppUtils.showMessageSnackBar(Login_Activity.this, jsonObject.optString("success_message"));
                                    Dms_Application.getSharedPreferences().edit()
                                            .putString("type", "member")
                                            .putString("token", jsonObject.optJSONObject("data").optString("token_key"))
                                            .putString("userId", jsonObject.optJSONObject("data").optJSONObject("memberInfo").optString("id"))
                                            .putString("userName", jsonObject.optJSONObject("data").optJSONObject("memberInfo").optString("name"))
                                            .commit();
                                    startActivity(new Intent(Login_Activity.this, Member_Main_Activity.class));
                                    finishAffinity();
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Login_Activity.this, jsonObject.optString("error_message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Login_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(loginBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userOTPVerifyLogin();
                        }
                    }).show();
        }
    }

    /**
     * Requests a code for the entered number, sending only username and device details. The reply
     * is read into NormalResponse because only its status and messages are used.
     */
    private void userOTPLogin() {
        if (AppUtils.isNetworkAvailable(Login_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi loginService = APIService.createService(DMSApi.class);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", "" + userNameEdit.getText().toString());
                jsonObject.put("device_token", FirebaseInstanceId.getInstance().getToken());
                jsonObject.put("device_type", "Android");
                Call<NormalResponse> call = loginService.userOTPLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                call.enqueue(new retrofit2.Callback<NormalResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // Only a "200" status moves the screen into code entry; any other
                            // status keeps the number form visible and shows the server's error.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                loginBtn.setText("Login");
                                // Hiding loginView and showing OTPView is what leads the user on
                                // to otp_login_btn and userOTPVerifyLogin.
                                loginView.setVisibility(View.GONE);
                                OTPView.setVisibility(View.VISIBLE);
                                // Allow resending the OTP after one minute
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        resendTxt.setVisibility(View.VISIBLE);
                                    }
                                }, 60000);
                                // The success message is shown after the view switch, so it
                                // appears over the code entry form.
                                AppUtils.showMessageSnackBar(Login_Activity.this, response.body().getSuccessMessage());
                            } else {
                                AppUtils.showMessageSnackBar(Login_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // When offline, RETRY calls userOTPLogin again with the number currently in the field.
            Snackbar.make(loginBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userOTPLogin();
                        }
                    }).show();
        }
    }
}
