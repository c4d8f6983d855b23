/*
 * Lets the user view and edit the dairy profile. onResume fetches the saved profile from the
 * server, fills the text fields and remembers the saved member and proprietor district names. It
 * then selects the saved states and loads their district lists, and that callback reselects the
 * remembered districts. Each state and district field stands in for a spinner: tapping the field
 * opens the spinner, and the chosen item is copied back into the field. Save sends every field,
 * plus the record id kept from the last fetch, as one JSON body.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.profileModel.Data;
import com.brabezo.models.profileModel.ProfileResponse;
import com.brabezo.models.stateModels.StateResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class ProfileActivity extends AppCompatActivity {
    /**
     * These text fields are what the profile fetch fills and what the save request reads back. The
     * state and district fields hold the spinner's chosen text, not an id.
     */
    private EditText dairyNameEdit, dairyCodeEdit, dairyContactEdit, memberStateEdit, memberAddressEdit,
            memberDistrictEdit, prorpitorNameEdit, prorpitorMobileEdit, prorpitorAddressEdit, prorpitorStateEdit,
            prorpitorDistrictEdit, prorpitorEmailEdit, pinCodeEdit;
    private Button saveBtn;
    private LinearLayout bankInfo;
    private String[] balType = {"Credit", "Debit"};
    private Spinner stateSpinner, DistrictSpinner, prorpitorStateSpinner, prorpitorDistrictSpinner;
    private ProgressDialog progressDialog;
    /**
     * cityList and cityListId are replaced together on every district load, so index i of one
     * always pairs with index i of the other.
     */
    private ArrayList<String> stateList, stateIds, cityList, cityListId;
    /**
     * cityName and propritorCityName hold the member and proprietor district names from the last
     * profile fetch that carried them, and stay empty until then. profileId holds the record id
     * that the save request sends back, and is empty if save runs before any fetch succeeds.
     */
    private String cityName = "", propritorCityName = "", stateName[], profileId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Listeners are only wired here; the profile itself is fetched in onResume, which also
        // runs right after onCreate on first display.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_setup_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(ProfileActivity.this);
        initView();

        // Tapping the member state field opens the state spinner's dropdown in its place.
        memberStateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateSpinner.performClick();
            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen state name into the field and loads that state's districts,
                // using position + 1 as the state id: the third entry (position 2) requests state
                // id 3.
                memberStateEdit.setText("" + stateSpinner.getSelectedItem().toString());
                getStateCitylist("" + (position + 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The district fields work the same way against the district spinners, but their
        // selections only copy text and start no request.
        memberDistrictEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DistrictSpinner.performClick();
            }
        });
        DistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This can also be reached through the setSelection calls made after districts
                // load, which is how a saved district reappears in memberDistrictEdit.
                memberDistrictEdit.setText("" + DistrictSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        prorpitorStateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prorpitorStateSpinner.performClick();
            }
        });
        prorpitorStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prorpitorStateEdit.setText("" + prorpitorStateSpinner.getSelectedItem().toString());
                // The reply fills only the district spinner of the state it answers, so the
                // member district choices stay as they were.
                getStateCitylist("" + (position + 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        prorpitorDistrictEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prorpitorDistrictSpinner.performClick();
            }
        });
        prorpitorDistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prorpitorDistrictEdit.setText("" + prorpitorDistrictSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Save sends whatever the fields hold; nothing is checked before the request is built.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userUpdateMemberDetails();
            }
        });
    }

    /**
     * Binds every view from profile_setup_layout. It must run before the listeners in onCreate are
     * set, since those calls dereference these fields.
     */
    private void initView() {
        dairyNameEdit = (EditText) findViewById(R.id.dairyNameEdit);
        dairyCodeEdit = (EditText) findViewById(R.id.dairyCodeEdit);
        dairyContactEdit = (EditText) findViewById(R.id.dairyContactEdit);
        memberAddressEdit = (EditText) findViewById(R.id.member_address_edit);
        memberStateEdit = (EditText) findViewById(R.id.member_state_edit);
        stateSpinner = (Spinner) findViewById(R.id.state_spinner);
        memberDistrictEdit = (EditText) findViewById(R.id.member_district_edit);
        DistrictSpinner = (Spinner) findViewById(R.id._district_spinner);
        bankInfo = (LinearLayout) findViewById(R.id.bankInfo);
        prorpitorNameEdit = (EditText) findViewById(R.id.prorpitorName_edit);
        prorpitorMobileEdit = (EditText) findViewById(R.id.prorpitorMobile_edit);
        prorpitorAddressEdit = (EditText) findViewById(R.id.prorpitor_address_edit);
        prorpitorStateEdit = (EditText) findViewById(R.id.prorpitor_state_edit);
        prorpitorStateSpinner = (Spinner) findViewById(R.id.prorpitor_state_spinner);
        prorpitorDistrictEdit = (EditText) findViewById(R.id.prorpitor_district_edit);
        prorpitorDistrictSpinner = (Spinner) findViewById(R.id.prorpitor_district_spinner);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        pinCodeEdit = (EditText) findViewById(R.id.pinCodeEdit);
        // Used by userGetMemberDetails to match a saved state name to its position.
        stateName = getResources().getStringArray(R.array.india_states);
        prorpitorEmailEdit = (EditText) findViewById(R.id.prorpitorEmail_edit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, so any menu selection counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is applied after the default back handling, and finish ends the
        // activity.
        ViewAnimUtils.activityExitTransitions(ProfileActivity.this);
        finish();
    }

    /**
     * Fetches the district list for a state id and rebuilds the district spinner of each state
     * spinner now on that id (a reply for a state no longer chosen changes nothing). It
     * then reselects cityName and propritorCityName if the new list contains them, comparing names
     * without regard to case. Without a network it shows an indefinite snackbar whose RETRY repeats
     * the request with the same id.
     */
    private void getStateCitylist(final String stateid) {
        if (AppUtils.isNetworkAvailable(ProfileActivity.this)) {
            try {
                // One dialog is shared by every request on this screen, so the first response or
                // failure to arrive dismisses it, even while another request is still running.
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject rootJsonObject = new JSONObject();
                Call<StateResponse> cityResponseCall = api.getCityList("" + stateid);
                cityResponseCall.enqueue(new Callback<StateResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<StateResponse> call, final Response<StateResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // A body or status that is null throws inside this try and the catch
                            // says the request failed, which leaves the spinners as they were.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                cityList = new ArrayList<>();
                                cityListId = new ArrayList<>();
                                // Names and ids are added in the same order: data [(id 5, A), (id
                                // 9, B)] yields cityList [A, B] and cityListId [5, 9].
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    cityList.add(response.body().getData().get(i).getName());
                                    cityListId.add(response.body().getData().get(i).getId());
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(ProfileActivity.this,
                                        android.R.layout.simple_spinner_item, cityList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                if (stateid.equals("" + (stateSpinner.getSelectedItemPosition() + 1))) {
                                    DistrictSpinner.setAdapter(adapter);
                                }
                                if (stateid.equals("" + (prorpitorStateSpinner.getSelectedItemPosition() + 1))) {
                                    prorpitorDistrictSpinner.setAdapter(adapter);
                                }
                                // Preselect the districts loaded from the saved profile
                                if (!cityName.isEmpty() && DistrictSpinner.getAdapter() == adapter) {
                                    // Stops at the first match; if no entry matches, the spinner
                                    // keeps its current position.
                                    for (int i = 0; i < cityList.size(); i++) {
                                        if (cityList.get(i).equalsIgnoreCase(cityName)) {
                                            DistrictSpinner.setSelection(i);
                                            break;
                                        }
                                    }
                                }

                                if (!propritorCityName.isEmpty() && prorpitorDistrictSpinner.getAdapter() == adapter) {
                                    for (int i = 0; i < cityList.size(); i++) {
                                        if (cityList.get(i).equalsIgnoreCase(propritorCityName)) {
                                            prorpitorDistrictSpinner.setSelection(i);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // A non-200 status shows the server's error message and leaves the
                                // old district list in place.
                                AppUtils.showMessageSnackBar(ProfileActivity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(ProfileActivity.this, AppUtils.REQUEST_FAILED);
                        }

                    }

                    @Override
                    public void onFailure(Call<StateResponse> call, Throwable t) {
                        // A transport failure closes the dialog and says so; the spinners keep
                        // whatever list they had.
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(ProfileActivity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Runs when no network is detected before the call. RETRY re-enters this method, which
            // checks the network again.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStateCitylist(stateid);
                        }
                    }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refills the fields from the server, so text typed but not
        // saved is replaced when the screen comes back to the front.
        userGetMemberDetails();
    }

    /**
     * Posts the stored device token. On status 200 it fills the fields, keeps the record id in
     * profileId and the district names in cityName and propritorCityName, then starts the district
     * load for the saved member state so its callback can reselect them.
     */
    private void userGetMemberDetails() {
        if (AppUtils.isNetworkAvailable(ProfileActivity.this)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject rootJsonObject = new JSONObject();
                // The token is read from shared preferences under the key token, and an empty
                // string is sent if none is stored.
                rootJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<ProfileResponse> profileCall = api.userProfileDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootJsonObject.toString()));
                profileCall.enqueue(new Callback<ProfileResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<ProfileResponse> call, final Response<ProfileResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                Data data = response.body().getData();
                                profileId = data.getId();
                                dairyNameEdit.setText(data.getDairyName());
                                dairyCodeEdit.setText(data.getSocietyCode());
                                dairyContactEdit.setText(data.getDairyMobile());
                                memberAddressEdit.setText(data.getDairyAddress());
                                prorpitorAddressEdit.setText(data.getPropritorAddress());
                                prorpitorMobileEdit.setText(data.getPropritorMobile());
                                prorpitorNameEdit.setText(data.getPropritorName());
                                prorpitorEmailEdit.setText(data.getPropritorEmail());
                                pinCodeEdit.setText(data.getPropritorPin());
                                // A null district name leaves cityName or propritorCityName at
                                // its previous value, which is empty on first load; an empty value
                                // skips preselection in getStateCitylist.
                                if (data.getCityName() == null) {
                                } else {
                                    cityName = data.getCityName().toString();
                                }
                                if (data.getPropritorCityName() == null) {
                                } else {
                                    propritorCityName = data.getPropritorCityName().toString();
                                }
                                // The saved states are selected in their spinners and their
                                // districts loaded.
                                if (data.getPropritorStateName() == null) {
                                } else {
                                    prorpitorStateEdit.setText(data.getPropritorStateName().toString());
                                    for (int j = 0; j < stateName.length; j++) {
                                        if (data.getPropritorStateName().toString().equalsIgnoreCase(stateName[j])) {
                                            prorpitorStateSpinner.setSelection(j);
                                            getStateCitylist("" + (j + 1));
                                        }
                                    }
                                }
                                if (data.getStateName() == null) {
                                } else {
                                    memberStateEdit.setText(data.getStateName().toString());
                                    // State ids are the 1-based positions in the india_states array
                                    for (int j = 0; j < stateName.length; j++) {
                                        // Every entry that matches starts its own request; a name
                                        // found nowhere in the array loads no districts.
                                        if (data.getStateName().toString().equalsIgnoreCase(stateName[j])) {
                                            stateSpinner.setSelection(j);
                                            getStateCitylist("" + (j + 1));
                                        }
                                    }
                                }
                            } else {
                                AppUtils.showMessageSnackBar(ProfileActivity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(ProfileActivity.this, AppUtils.REQUEST_FAILED);
                        }

                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(ProfileActivity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetMemberDetails();
                        }
                    }).show();
        }
    }

    /**
     * Collects every field into one JSON object, adds the device token and posts it. On status 200
     * it updates the stored user name and shows the server's success message.
     */
    private void userUpdateMemberDetails() {
        if (AppUtils.isNetworkAvailable(ProfileActivity.this)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject rootJsonObject = new JSONObject();

                // profileId comes from the last successful fetch. Every value is sent as a string,
                // so empty fields go out as empty strings rather than being left out.
                rootJsonObject.put("id", "" + profileId);
                rootJsonObject.put("dairyName", "" + dairyNameEdit.getText().toString());
                rootJsonObject.put("society_code", "" + dairyCodeEdit.getText().toString());
                rootJsonObject.put("dairyMobile", "" + dairyContactEdit.getText().toString());
                // State and district are sent as the names shown in the fields, not as ids.
                rootJsonObject.put("stateName", "" + memberStateEdit.getText().toString());
                rootJsonObject.put("cityName", "" + memberDistrictEdit.getText().toString());
                rootJsonObject.put("dairyAddress", "" + memberAddressEdit.getText().toString());
                rootJsonObject.put("propritorName", "" + prorpitorNameEdit.getText().toString());
                rootJsonObject.put("propritorMobile", "" + prorpitorMobileEdit.getText().toString());
                rootJsonObject.put("propritorEmail", "" + prorpitorEmailEdit.getText().toString());
                rootJsonObject.put("propritorAddress", "" + prorpitorAddressEdit.getText().toString());
                rootJsonObject.put("propritorStateName", "" + prorpitorStateEdit.getText().toString());
                rootJsonObject.put("propritorCityName", "" + prorpitorDistrictEdit.getText().toString());
                rootJsonObject.put("propritorPin", "" + pinCodeEdit.getText().toString());

                // The same stored token used by the fetch is added last, alongside the profile
                // fields.
                rootJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<NormalResponse> editPost = api.userEditProfileinfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootJsonObject.toString()));
                editPost.enqueue(new Callback<NormalResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, final Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // Replaces a trailing " (...)" of userName with the saved dairy
                                // name: a stored "A" or "A (B)" with dairy name "C" becomes "A (C)".
                                // commit writes the preference synchronously before the dialog.
                                Dms_Application.getSharedPreferences().edit().putString("userName", Dms_Application.getSharedPreferences().getString("userName", "").replaceFirst(" \\([^()]*\\)$", "") + " (" + dairyNameEdit.getText().toString() + ")").commit();
                                AppUtils.mShowDialog(ProfileActivity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(ProfileActivity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(ProfileActivity.this, AppUtils.REQUEST_FAILED);
                        }

                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(ProfileActivity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Without a network, nothing is sent. RETRY rebuilds the body from the fields as they
            // are at that moment.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userUpdateMemberDetails();
                        }
                    }).show();
        }
    }
}
