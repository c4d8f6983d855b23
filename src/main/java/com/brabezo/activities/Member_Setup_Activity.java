/*
 * Shows a form for creating a dairy member or editing an existing one, checks the required fields,
 * and sends them as a JSON body to the server through DMSApi. If the launching intent carries a
 * serialized member under "data", the screen switches to edit mode: it stores the member id, hides
 * the banking section, fetches the member's details and fills the form from them. Read-only text
 * fields stand in for the gender, balance-type, state and district spinners and mirror their
 * selections. Choosing a state loads its cities into the district spinner. The shared fields
 * stateId, cityId and cityName carry these choices into the save requests. Every network call
 * shows the shared progress dialog and dismisses it on success, failure or a local exception.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.memberDetails.Data;
import com.brabezo.models.memberDetails.MemberDetailsResponse;
import com.brabezo.models.memberlistModel.DataItem;
import com.brabezo.models.stateModels.StateResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The form is one activity: onCreate wires the views and listeners, and the three request methods
 * (add, update, details) read and write the same view fields. The mode is chosen only by whether
 * memberId is empty.
 */
public class Member_Setup_Activity extends AppCompatActivity {
    /**
     * Gender, balance type, state and district are EditTexts that open a spinner when tapped and
     * show its chosen text. The request builders read these texts rather than the spinners, so
     * whatever the text holds at save time is what gets sent.
     */
    private EditText memberCodeEdit, memberRegDateEdit, memberNameEdit, suppilerGenderEdit, memberMobileEdit, memberEmailEdit, memberAadharNumEdit, memberAddressEdit, memberCityEdit, memberDistrictEdit, memberStateEdit,bank_edit,holderName_edit,accountNo_edit,accountifsc_edit,customerBalEdit,cutomerBalTypeEdit;
    private Spinner genderSpinner,balSpinner,stateSpinner,DistrictSpinner;
    private Button saveBtn;
    private CheckBox smscheckBox,emailcheckBox;
    /**
     * stateList/stateIds and cityList/cityListId are parallel lists: entry i of the name list and
     * entry i of the id list describe the same row. The district listener depends on this, because
     * it maps a spinner position straight to cityListId.
     */
    private ArrayList<String> stateList,stateIds,cityList,cityListId;
    /**
     * A single dialog is shared by all requests. When the details response starts a city load, the
     * dialog is dismissed and then shown again.
     */
    private ProgressDialog progressDialog;
    /**
     * memberId stays empty for a new member and holds the server id in edit mode. stateId and
     * cityId are the values sent as "state" and "city". cityName is set only from fetched details
     * and is used to preselect the district once the city list arrives.
     */
    private String memberId = "",cityId = "",stateId = "",cityName = "";
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * balType is searched by index when loading details, and that index is applied to balSpinner,
     * so the order here must match the spinner's entries. stateName is loaded from the
     * india_states resource, and a match at index i is sent as state id i+1.
     */
    private String[] balType = {"Credit","Debit"},stateName;
    private LinearLayout bal_Layout,mainBankingLayout;


    /**
     * Run order matters here. initView must come first because every listener below uses the
     * fields it assigns. The edit-mode check comes last, so the save button and its listeners
     * already exist when the details request fills the form.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_setup_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        initView();

        // Tapping the read-only gender field opens the hidden gender spinner. The spinner listener
        // then copies the chosen item back into the field.
        suppilerGenderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderSpinner.performClick();
            }
        });
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also reports a selection on its own once a spinner with items is laid
                // out, so this can fill the field before the user picks anything.
                suppilerGenderEdit.setText(""+genderSpinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The balance-type field works like the gender field. The copied text ("Credit" or
        // "Debit") is later lowercased before sending.
        cutomerBalTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balSpinner.performClick();
            }
        });
        balSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cutomerBalTypeEdit.setText(""+balSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        memberStateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateSpinner.performClick();
            }
        });
        // A state selection sets the state text and derives stateId from the 1-based spinner
        // position: position 0 gives "1" and position 4 gives "5". It then requests that state's
        // cities, which replaces the district spinner's adapter.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                memberStateEdit.setText(""+stateSpinner.getSelectedItem().toString());
                // This assumes the server's state ids are consecutive from 1 in spinner order.
                // Edit mode uses the same rule with the stateName index.
                stateId  = ""+(position+1);
                getStateCitylist(""+(position+1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        memberDistrictEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DistrictSpinner.performClick();
            }
        });
        // cityId is taken from the id list at the same index as the chosen name. Both lists are
        // rebuilt together in getStateCitylist, so a position from the current adapter is always
        // inside cityListId's range.
        DistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                memberDistrictEdit.setText(""+DistrictSpinner.getSelectedItem().toString());
                cityId = cityListId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The registration date defaults to today in yyyy-MM-dd form, a four-digit year followed
        // by a two-digit month and day. In edit mode the date returned by the server replaces it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateTime = sdf.format(new Date());
        memberRegDateEdit.setText(""+currentDateTime);

        // Required fields are checked one at a time in this order: code, registration date, name,
        // mobile, and for a new member the opening balance. Only the first empty one is reported.
        // Checks only test for empty text, so spaces count as filled in.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty memberId means add mode. This is the only branch that also requires an
                // opening balance before calling userAddMemberDetails.
                if (memberId.isEmpty()) {
                    if (!memberCodeEdit.getText().toString().isEmpty()) {
                        if (!memberRegDateEdit.getText().toString().isEmpty()) {
                            if (!memberNameEdit.getText().toString().isEmpty()) {
                                if (!memberMobileEdit.getText().toString().isEmpty()) {
                                    if (!customerBalEdit.getText().toString().isEmpty()) {
                                        userAddMemberDetails();
                                    } else {
                                        AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member's opening balance amount.");
                                    }
                                } else {
                                    AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member mobile number.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member name.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member registration date.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member code.");
                    }
                } else {
                    // In edit mode the same checks run without the opening balance check, and then
                    // the update request is sent.
                    if (!memberCodeEdit.getText().toString().isEmpty()) {
                        if (!memberRegDateEdit.getText().toString().isEmpty()) {
                            if (!memberNameEdit.getText().toString().isEmpty()) {
                                if (!memberMobileEdit.getText().toString().isEmpty()) {
                                    userUpdateMemberDetails();
                                } else {
                                    AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member mobile number.");

                                }
                            } else {
                                AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member name.");

                            }
                        } else {
                            AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member registration date.");

                        }
                    } else {
                        AppUtils.showMessageSnackBar(Member_Setup_Activity.this, "Please enter member code.");

                    }
                }


            }
        });

        // When the intent has a "data" extra, the JSON is turned into a DataItem with Gson and
        // only its id is kept. The full record is then fetched from the server rather than taken
        // from the extra.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("data") != null) {
                DataItem memberItem = new Gson().fromJson(getIntent().getStringExtra("data"), DataItem.class);
                memberId = memberItem.getId();
                getSupportActionBar().setTitle("Edit Member Info");
                saveBtn.setText("Update Info");
                // The banking section is hidden while editing, but userUpdateMemberDetails still
                // sends the banking fields with whatever values the details response put into
                // them.
                mainBankingLayout.setVisibility(View.GONE);
                userGetMemberDetails();
            }
        }
    }

    /**
     * Pads a number to at least two characters. 0 gives "00", 7 gives "07", and 12 or 2024 are
     * returned unchanged. The check number / 10 == 0 is true for any value from -9 to 9.
     */
    private String twoDigitString(long number){
        if (number == 0){
            return "00";
        }
        if (number / 10 == 0){
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * Binds every view field by id and loads the state-name array from resources. It must run
     * before any listener is attached or any request method touches a view.
     */
    private void initView() {
        memberCodeEdit = findViewById(R.id.member_code_edit);
        memberRegDateEdit = findViewById(R.id.member_regDate_edit);
        memberNameEdit = findViewById(R.id.member_name_edit);
        suppilerGenderEdit = findViewById(R.id.suppiler_gender_edit);
        memberMobileEdit = findViewById(R.id.member_mobile_edit);
        memberEmailEdit = findViewById(R.id.member_email_edit);
        memberAadharNumEdit = findViewById(R.id.member_aadharNum_edit);
        memberAddressEdit = findViewById(R.id.member_address_edit);
        memberCityEdit = findViewById(R.id.member_city_edit);
        memberDistrictEdit = findViewById(R.id.member_district_edit);
        memberStateEdit = findViewById(R.id.member_state_edit);
        stateSpinner = findViewById(R.id.state_spinner);
        saveBtn = findViewById(R.id.saveBtn);

        bal_Layout = findViewById(R.id.bankInfo);
        genderSpinner = findViewById(R.id.gender_spinner);
        bank_edit = findViewById(R.id.bank_edit);
        holderName_edit = findViewById(R.id.holderName_edit);
        accountNo_edit = findViewById(R.id.accountNo_edit);
        accountifsc_edit = findViewById(R.id.accountifsc_edit);
        customerBalEdit = findViewById(R.id.customer_bal_edit);
        cutomerBalTypeEdit = findViewById(R.id.cutomer_balType_edit);
        balSpinner = findViewById(R.id.bal_spinner);
        DistrictSpinner = findViewById(R.id._district_spinner);
        stateName = getResources().getStringArray(R.array.india_states);
        smscheckBox = findViewById(R.id.smscheckBox);
        emailcheckBox = findViewById(R.id.emailcheckBox);
        mainBankingLayout = findViewById(R.id.mainBankingLayout);

    }

    /**
     * Up navigation goes through onBackPressed so it gets the same exit animation. Returning true
     * for every item marks all menu selections as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * After the default back handling, the exit transition from ViewAnimUtils is applied and the
     * activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(Member_Setup_Activity.this);
        Member_Setup_Activity.this.finish();
    }



    /**
     * Builds the new-member JSON from the current form and POSTs it as an application/json body
     * through userAddMember. With no connection, it instead shows an indefinite snackbar whose
     * RETRY action calls this method again, which checks the network again first.
     */
    private void userAddMemberDetails() {
        if (AppUtils.isNetworkAvailable(Member_Setup_Activity.this)) {
            try {
                progressDialog.show();
                final DMSApi apiService = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("memberCode", ""+memberCodeEdit.getText().toString());
                jsonObject.put("name", ""+memberNameEdit.getText().toString());
                jsonObject.put("gender", ""+suppilerGenderEdit.getText().toString());
                jsonObject.put("email", ""+memberEmailEdit.getText().toString());
                jsonObject.put("aadharNumber", ""+memberAadharNumEdit.getText().toString());
                jsonObject.put("mobileNumber", ""+memberMobileEdit.getText().toString());
                jsonObject.put("address", ""+memberAddressEdit.getText().toString());
                // stateId and cityId are empty strings unless a state and a district have been
                // selected, and they are sent as they are.
                jsonObject.put("state", ""+stateId);
                jsonObject.put("city", ""+cityId);
                jsonObject.put("address", ""+memberAddressEdit.getText().toString());
                jsonObject.put("registerDate", ""+memberRegDateEdit.getText().toString());
                jsonObject.put("bankName", ""+bank_edit.getText().toString());
                jsonObject.put("accHolderName", ""+holderName_edit.getText().toString());
                jsonObject.put("accNumber", ""+accountNo_edit.getText().toString());
                jsonObject.put("ifscCode", ""+accountifsc_edit.getText().toString());
                jsonObject.put("openingBalance", ""+customerBalEdit.getText().toString());
                // The balance type is sent lowercased, so "Credit" goes out as "credit".
                // userGetMemberDetails matches it back case-insensitively.
                jsonObject.put("openingBalanceType", ""+cutomerBalTypeEdit.getText().toString().toLowerCase());
                jsonObject.put("districtVillage", ""+memberCityEdit.getText().toString());
                // Checkbox states are sent as the strings "true" or "false". The details response
                // is read back by comparing against "true".
                jsonObject.put("alertEmail", ""+emailcheckBox.isChecked());
                jsonObject.put("alertSms", ""+smscheckBox.isChecked());
                // The device token is read from the app's shared preferences under "token". It
                // defaults to an empty string when it has never been stored.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<NormalResponse> call = apiService.userAddMember(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));

                call.enqueue(new Callback<NormalResponse>() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        // The dialog is dismissed before the body is read. Any exception while
                        // reading it, including a missing body, is caught and printed and a
                        // failure message is shown.
                        progressDialog.dismiss();
                        try {
                            // Success is decided by the statusCode string in the body, not by the
                            // HTTP code. A "200" shows the success message through
                            // AppUtils.mShowDialog, and anything else shows the error message in a
                            // snackbar.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Member_Setup_Activity.this,response.body().getSuccessMessage(),true);
                            } else {
                                AppUtils.showMessageSnackBar(Member_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Member_Setup_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // On a transport failure the dialog is dismissed and a failure message is
                        // shown.
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(Member_Setup_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception ee) {
                ee.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userAddMemberDetails();
                        }
                    }).show();
        }
    }

    /**
     * Sends the same fields as the add request plus the member "id", through userEditMemberinfo.
     * It is only reached when memberId is non-empty, so "id" always holds the loaded member's id.
     */
    private void userUpdateMemberDetails() {
        if (AppUtils.isNetworkAvailable(Member_Setup_Activity.this)) {
            try {
                progressDialog.show();
                final DMSApi apiService = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", ""+memberId);
                jsonObject.put("memberCode", ""+memberCodeEdit.getText().toString());
                jsonObject.put("name", ""+memberNameEdit.getText().toString());
                jsonObject.put("gender", ""+suppilerGenderEdit.getText().toString());
                jsonObject.put("email", ""+memberEmailEdit.getText().toString());
                jsonObject.put("aadharNumber", ""+memberAadharNumEdit.getText().toString());
                jsonObject.put("mobileNumber", ""+memberMobileEdit.getText().toString());
                jsonObject.put("address", ""+memberAddressEdit.getText().toString());
                // stateId here comes from the details response or from a later state selection.
                // cityId is set only once the district spinner reports a selection.
                jsonObject.put("state", ""+stateId);
                jsonObject.put("city", ""+cityId);
                jsonObject.put("address", ""+memberAddressEdit.getText().toString());
                jsonObject.put("registerDate", ""+memberRegDateEdit.getText().toString());
                jsonObject.put("bankName", ""+bank_edit.getText().toString());
                jsonObject.put("accHolderName", ""+holderName_edit.getText().toString());
                jsonObject.put("accNumber", ""+accountNo_edit.getText().toString());
                jsonObject.put("ifscCode", ""+accountifsc_edit.getText().toString());
                jsonObject.put("openingBalance", ""+customerBalEdit.getText().toString());
                jsonObject.put("openingBalanceType", ""+cutomerBalTypeEdit.getText().toString().toLowerCase());
                jsonObject.put("districtVillage", ""+memberCityEdit.getText().toString());
                jsonObject.put("alertEmail", ""+emailcheckBox.isChecked());
                jsonObject.put("alertSms", ""+smscheckBox.isChecked());
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                // The response is handled the same way as in the add path: a statusCode of "200"
                // shows the success dialog, and any other code shows the error text.
                Call<NormalResponse> call = apiService.userEditMemberinfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));

                call.enqueue(new Callback<NormalResponse>() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Member_Setup_Activity.this,response.body().getSuccessMessage(),true);
                            } else {
                                AppUtils.showMessageSnackBar(Member_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Member_Setup_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception ee) {
                ee.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userUpdateMemberDetails();
                        }
                    }).show();
        }
    }

    /**
     * Fetches one member by memberId and fills the form. It then derives stateId from the returned
     * state name and chains a city load whose result preselects the saved city. It is called only
     * from onCreate in edit mode and from its own RETRY action.
     */
    private void userGetMemberDetails() {
        if (AppUtils.isNetworkAvailable(Member_Setup_Activity.this)) {
            try {
                progressDialog.show();
                final DMSApi apiService = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("memberId", ""+memberId);
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<MemberDetailsResponse> call = apiService.userMemberDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));

                call.enqueue(new Callback<MemberDetailsResponse>() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<MemberDetailsResponse> call, Response<MemberDetailsResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                Data memberItem = response.body().getData();

                                // The member code is filled in and the field is disabled, so the
                                // code cannot change while editing.
                                memberCodeEdit.setText(memberItem.getMemberCode());                                memberCodeEdit.setEnabled(false);
                                memberRegDateEdit.setText(memberItem.getRegisterDate());
                                memberCityEdit.setText(memberItem.getDistrictVillage());
                                memberAddressEdit.setText(memberItem.getAddress());
                                memberMobileEdit.setText(memberItem.getMobileNumber());
                                memberNameEdit.setText(memberItem.getName());
                                memberAadharNumEdit.setText(memberItem.getAadharNumber());

                                suppilerGenderEdit.setText(memberItem.getGender());
                                bank_edit.setText(memberItem.getBankName());
                                holderName_edit.setText(memberItem.getAccHolderName());
                                accountNo_edit.setText(memberItem.getAccountNo());
                                accountifsc_edit.setText(memberItem.getIfscCode());
                                // Only the state text is set here. The state spinner is not moved,
                                // and stateId is set by the name lookup further down.
                                memberStateEdit.setText(memberItem.getState());
                                memberEmailEdit.setText(memberItem.getEmail());
                                customerBalEdit.setText(memberItem.getOpeningBalance());

                                // The loop looks for the returned balance type in balType,
                                // ignoring case, so "credit" matches index 0 and selects
                                // balSpinner entry 0. If nothing matches, the spinner and the
                                // field keep their current values.
                                for (int i= 0;i<balType.length;i++) {
                                    if(memberItem.getOpeningBalanceType().equalsIgnoreCase(balType[i])){
                                        balSpinner.setSelection(i);
                                        cutomerBalTypeEdit.setText(memberItem.getOpeningBalanceType());
                                    }
                                }



                                // The alert flags are stored as text. Only a case-insensitive
                                // "true" ticks a box, and any other value, such as "false", clears
                                // it.
                                if(memberItem.getAlertEmail().equalsIgnoreCase("true")){
                                    emailcheckBox.setChecked(true);
                                }else{
                                    emailcheckBox.setChecked(false);
                                }

                                if(memberItem.getAlertSms().equalsIgnoreCase("true")){
                                    smscheckBox.setChecked(true);
                                }else{
                                    smscheckBox.setChecked(false);
                                }

                                // cityName is stored before the city list is requested, because
                                // getStateCitylist reads it once the list arrives to choose the
                                // district entry.
                                cityName = memberItem.getCity();


                                // The state name is compared case-insensitively with the resource
                                // array, and a match at index i gives stateId i+1. For example, a
                                // match at index 9 gives "10". The loop does not stop at the first
                                // match, so every matching entry starts its own city request. If
                                // no name matches, stateId keeps its old value and no cities are
                                // loaded.
                                for (int i= 0;i<stateName.length;i++) {
                                    if(memberItem.getState().equalsIgnoreCase(stateName[i])){
                                        stateId  = ""+(i+1);
                                        getStateCitylist(stateId);
                                    }
                                }



                            } else {
                                AppUtils.showMessageSnackBar(Member_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Member_Setup_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberDetailsResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception ee) {
                ee.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userGetMemberDetails();
                        }
                    }).show();
        }
    }

    /**
     * onResume only calls the superclass and adds nothing of its own.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Requests the full state list and rebuilds stateList and stateIds in parallel, then installs
     * them as the state spinner's adapter. Replacing the adapter can make the spinner report a
     * selection again, which starts a city load for that position. The no-network snackbar is
     * attached to the Aadhaar field rather than to the save button.
     */
    private void getStatelist() {
        if (AppUtils.isNetworkAvailable(Member_Setup_Activity.this)) {
            try {
                progressDialog.show();
                final DMSApi apiService = APIService.createService(DMSApi.class);
                Call<StateResponse> call = apiService.getStateList();

                call.enqueue(new Callback<StateResponse>() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // Both lists are created anew on every successful response, so
                                // repeated calls never add entries twice.
                                stateList = new ArrayList<>();
                                stateIds = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    stateIds.add(response.body().getData().get(i).getId());
                                    stateList.add(response.body().getData().get(i).getName());
                                }

                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Member_Setup_Activity.this, android.R.layout.simple_spinner_item, stateList);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                stateSpinner.setAdapter(spinnerArrayAdapter);
                            } else {
                                AppUtils.showMessageSnackBar(Member_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StateResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception ee) {
                ee.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(memberAadharNumEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getStatelist();
                        }
                    }).show();
        }
    }

    /**
     * Loads the cities for the given state id and, if it is still stateId, replaces the district
     * spinner's adapter. stateid is final so the RETRY action can call again with the same value.
     */
    private void getStateCitylist(final String stateid) {
        if (AppUtils.isNetworkAvailable(Member_Setup_Activity.this)) {
            try {
                progressDialog.show();
                final DMSApi apiService = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The state id is passed directly as the argument to getCityList. The JSON object
                // built just above is not included in this request.
                Call<StateResponse> call = apiService.getCityList(stateid);

                call.enqueue(new Callback<StateResponse>() {

                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                        progressDialog.dismiss();
                        // A reply for a state that is no longer the selected one is dropped, so
                        // an earlier request finishing last cannot replace the district list.
                        if (!stateid.equals(stateId)) {
                            return;
                        }
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // New lists are built on every response, so cityList and
                                // cityListId always come from the same reply and stay aligned by
                                // index.
                                cityList = new ArrayList<>();
                                cityListId = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    cityList.add(response.body().getData().get(i).getName());
                                    cityListId.add(response.body().getData().get(i).getId());
                                }

                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Member_Setup_Activity.this, android.R.layout.simple_spinner_item, cityList);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Setting a new adapter makes the district spinner report a
                                // selection once it lays out again, which updates cityId and the
                                // district text from the new lists.
                                DistrictSpinner.setAdapter(spinnerArrayAdapter);

                                // In edit mode, the district entry whose name matches the saved
                                // city, ignoring case, is selected. That selection runs the
                                // district listener, which sets cityId from cityListId. In add
                                // mode cityName is empty and this step is skipped. When no name
                                // matches, the spinner keeps its default entry.
                                if (!cityName.isEmpty()) {
                                    for (int i = 0; i < cityList.size(); i++) {
                                        if (cityList.get(i).equalsIgnoreCase(cityName)) {
                                            DistrictSpinner.setSelection(i);
                                            // The loop stops at the first match, so if two city
                                            // names match, the first one wins.
                                            break;
                                        }
                                    }
                                }

                            } else {
                                AppUtils.showMessageSnackBar(Member_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Member_Setup_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<StateResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception ee) {
                ee.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // With no network, the indefinite snackbar's RETRY action calls this method again with
            // the same state id.
            Snackbar.make(memberAadharNumEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getStateCitylist(stateid);
                        }
                    }).show();
        }
    }
}
