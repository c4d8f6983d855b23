/*
 * Lets the user create or edit a supplier record on the server by filling a form and posting it as
 * JSON. onCreate wires each read-only text field to a hidden spinner, so tapping the field opens
 * the spinner and the chosen item is copied back into the field. If the launching intent carries
 * an "id", the screen switches to edit mode: it loads the existing supplier, fills the form, then
 * works out the state id and reloads that state's cities so the saved city can be selected again.
 * Picking a state always triggers a city fetch, which resets cityList and cityListId together.
 * Save posts either the add payload or the edit payload, depending on whether supplierId is empty.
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
import com.brabezo.models.stateModels.StateResponse;
import com.brabezo.models.supplierDetailModel.Data;
import com.brabezo.models.supplierDetailModel.SupplierDetailsResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen that serves both the add and the edit flow; supplierId decides which one the save
 * button runs.
 */
public class Suppiler_Setup_Activity extends AppCompatActivity {

    private EditText suppilerCodeEdit;
    private EditText supplierFrimEdit;
    private EditText suppilerContantNameEdit;
    private EditText suppilerGenderEdit;
    private Spinner genderSpinner;
    private EditText suppilerMobileEdit;
    private EditText suppilerEmailEdit;
    private EditText suppilerGstinEdit;
    private EditText suppilerAddressEdit;
    private EditText suppilerCityEdit;
    private EditText suppilerDistrictEdit;
    private EditText suppilerStateEdit;
    private Spinner stateSpinner;
    private EditText suppilerPincodeEdit;
    private Button saveBtn;
    private ProgressDialog progressDialog;
    /**
     * Empty means add mode; onCreate fills it from the intent extra "id" to switch to edit mode,
     * and the edit payload sends it back as "id".
     */
    private String supplierId = "";
    private EditText customerBalEdit;
    private EditText cutomerBalTypeEdit;
    private Spinner balSpinner;
    private Spinner DistrictSpinner;
    /**
     * Loaded from R.array.india_states and used only to turn a loaded state name back into a
     * 1-based id, so its order must match the state spinner's order for both paths to yield the
     * same ids.
     */
    private String[] stateName;
    /**
     * Parallel lists filled in one loop from the city response: index i in cityList names the city
     * whose id is at index i in cityListId, and the district spinner's positions follow the same
     * indexes.
     */
    private ArrayList<String> cityList;
    private ArrayList<String> cityListId;
    /**
     * Sent as "city" in both payloads; it stays empty until a district spinner selection sets it
     * from cityListId.
     */
    private String cityId = "";
    /**
     * Sent as "state"; set either by the state spinner or by the name match after the details
     * load.
     */
    private String stateId = "";
    private ArrayList<String> stateList;
    private ArrayList<String> stateIds;
    /**
     * City name from the loaded supplier, kept so the city fetch that finishes later can preselect
     * it; it stays empty in add mode, so no preselection happens there.
     */
    private String cityName = "";
    /**
     * Hidden once an existing supplier loads, so it is only visible in add mode.
     */
    private LinearLayout bankInfo;


    /**
     * initView must run before any listener is attached, because every field used below is
     * assigned there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suppiler_setup_layout);
        initView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = AppUtils.getProgressDialog(this);

        // Each picker pair works the same way: the text field only forwards the tap to its
        // spinner, and the spinner's selection listener writes the chosen text back into the
        // field, which is what the payloads read.
        suppilerStateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateSpinner.performClick();
            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                suppilerStateEdit.setText("" + stateSpinner.getSelectedItem().toString());
                // State ids are the 1-based positions in the state list
                stateId = "" + (position + 1);
                // Every state change reloads the district list, so cityId keeps its old value
                // until a city from the new list is selected. The spinner also reports its initial
                // selection once laid out, so position 0 gives state id "1" and a city fetch runs
                // when the screen opens.
                getStateCitylist("" + (position + 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        suppilerGenderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderSpinner.performClick();
            }
        });

        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                suppilerGenderEdit.setText("" + genderSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The balance type chosen here is lowercased before it is sent as "openingBalanceType".
        cutomerBalTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balSpinner.performClick();
            }
        });

        balSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cutomerBalTypeEdit.setText("" + balSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        suppilerDistrictEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistrictSpinner.performClick();
            }
        });

        DistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                suppilerDistrictEdit.setText("" + DistrictSpinner.getSelectedItem().toString());
                // Works only because the adapter was built from cityList, whose indexes match
                // cityListId; for example, picking the third city gives cityListId.get(2).
                cityId = cityListId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checks required fields in a fixed order and shows a message for the first empty one
        // only; the first check reads the code field.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode additionally requires the opening balance, since only the add payload
                // sends openingBalance and openingBalanceType.
                if (supplierId.isEmpty()) {
                    if (!suppilerCodeEdit.getText().toString().isEmpty()) {
                        if (!supplierFrimEdit.getText().toString().isEmpty()) {
                            if (!suppilerContantNameEdit.getText().toString().isEmpty()) {
                                if (!suppilerMobileEdit.getText().toString().isEmpty()) {
                                    if (!customerBalEdit.getText().toString().isEmpty()) {
                                        userAddSuppilerDetails();
                                    } else {
                                        AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's opening balance amount.");
                                    }
                                } else {
                                    AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's mobile number.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's contact name.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's firm name.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's code.");
                    }
                } else {
                    // Edit mode skips the balance check because the update payload carries no
                    // balance fields.
                    if (!suppilerCodeEdit.getText().toString().isEmpty()) {
                        if (!supplierFrimEdit.getText().toString().isEmpty()) {
                            if (!suppilerContantNameEdit.getText().toString().isEmpty()) {
                                if (!suppilerMobileEdit.getText().toString().isEmpty()) {
                                    userEditSuppilerDetails();
                                } else {
                                    AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's mobile number.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's contact name.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's firm name.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, "Please enter suppiler's code.");
                    }
                }
            }
        });

        // Runs after the listeners are set, so the fields the details response fills already
        // forward taps to their spinners.
        if (getIntent() != null && getIntent().getStringExtra("id") != null) {
            supplierId = getIntent().getStringExtra("id");
            saveBtn.setText("Update Info");
            userGetSuppilerDetails();
        }

    }

    /**
     * Binds every view this screen uses and loads the state-name array; onCreate calls it before
     * anything reads these fields.
     */
    private void initView() {
        suppilerCodeEdit = (EditText) findViewById(R.id.suppiler_code_edit);
        supplierFrimEdit = (EditText) findViewById(R.id.supplier_frim_edit);
        suppilerContantNameEdit = (EditText) findViewById(R.id.suppiler_contant_name_edit);
        suppilerGenderEdit = (EditText) findViewById(R.id.suppiler_gender_edit);
        genderSpinner = findViewById(R.id.gender_spinner);
        suppilerMobileEdit = (EditText) findViewById(R.id.suppiler_mobile_edit);
        suppilerEmailEdit = (EditText) findViewById(R.id.suppiler_email_edit);
        suppilerGstinEdit = (EditText) findViewById(R.id.suppiler_gstin_edit);
        suppilerAddressEdit = (EditText) findViewById(R.id.suppiler_address_edit);
        suppilerCityEdit = (EditText) findViewById(R.id.suppiler_city_edit);
        suppilerDistrictEdit = (EditText) findViewById(R.id.suppiler_district_edit);
        suppilerStateEdit = (EditText) findViewById(R.id.suppiler_state_edit);
        stateSpinner = findViewById(R.id.state_spinner);
        suppilerPincodeEdit = (EditText) findViewById(R.id.suppiler_pincode_edit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        customerBalEdit = (EditText) findViewById(R.id.customer_bal_edit);
        cutomerBalTypeEdit = (EditText) findViewById(R.id.cutomer_balType_edit);
        balSpinner = findViewById(R.id.bal_spinner);
        DistrictSpinner = findViewById(R.id._district_spinner);
        stateName = getResources().getStringArray(R.array.india_states);
        bankInfo = findViewById(R.id.bankInfo);
    }

    /**
     * Posts a new supplier. Without network it shows an indefinite snackbar whose RETRY action
     * calls this method again, re-reading the form at that moment.
     */
    private void userAddSuppilerDetails() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                // Every value is sent as a string; prefixing "" turns stateId and cityId into
                // strings even when they are empty.
                JSONObject object = new JSONObject();
                object.put("supplierCode", "" + suppilerCodeEdit.getText().toString());
                object.put("supplierFirmName", "" + supplierFrimEdit.getText().toString());
                object.put("supplierPersonName", "" + suppilerContantNameEdit.getText().toString());
                object.put("gender", "" + suppilerGenderEdit.getText().toString());
                object.put("email", "" + suppilerEmailEdit.getText().toString());
                object.put("mobileNumber", "" + suppilerMobileEdit.getText().toString());
                object.put("address", "" + suppilerAddressEdit.getText().toString());
                object.put("state", "" + stateId);
                object.put("city", "" + cityId);
                object.put("gstin", "" + suppilerGstinEdit.getText().toString());
                object.put("villageDistrict", "" + suppilerCityEdit.getText().toString());
                object.put("openingBalance", "" + customerBalEdit.getText().toString());
                object.put("openingBalanceType", "" + cutomerBalTypeEdit.getText().toString().toLowerCase());
                object.put("pin", suppilerPincodeEdit.getText().toString());
                // The token comes from shared preferences under "token" and falls back to an empty
                // string when none is stored.
                object.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                // The call is queued asynchronously, so the progress dialog shown above stays up
                // until onResponse or onFailure dismisses it.
                api.userAddSuppiler(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString())).enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // Success is read from the statusCode in the body, not from the HTTP
                            // code; a 200 shows a dialog with the server's message, anything else
                            // shows its error text in a snackbar.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Suppiler_Setup_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    // A network failure only dismisses the dialog and gives the user no message.
                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Reached if building the JSON throws; the dialog is dismissed because no callback
                // will run.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userAddSuppilerDetails();
                }
            }).show();
        }
    }

    /**
     * Same flow as the add call, but the payload starts with the supplier id and has no opening
     * balance fields, and it goes to the edit endpoint.
     */
    private void userEditSuppilerDetails() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject object = new JSONObject();
                // supplierId is non-empty here because save only routes to this method when onCreate
                // found the "id" extra.
                object.put("id", "" + supplierId);
                object.put("supplierCode", "" + suppilerCodeEdit.getText().toString());
                object.put("supplierFirmName", "" + supplierFrimEdit.getText().toString());
                object.put("supplierPersonName", "" + suppilerContantNameEdit.getText().toString());
                object.put("gender", "" + suppilerGenderEdit.getText().toString());
                object.put("email", "" + suppilerEmailEdit.getText().toString());
                object.put("mobileNumber", "" + suppilerMobileEdit.getText().toString());
                object.put("address", "" + suppilerAddressEdit.getText().toString());
                object.put("state", "" + stateId);
                object.put("city", "" + cityId);
                object.put("gstin", "" + suppilerGstinEdit.getText().toString());
                object.put("villageDistrict", "" + suppilerCityEdit.getText().toString());
                object.put("pin", suppilerPincodeEdit.getText().toString());
                object.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                // The reply is handled exactly as in the add flow: statusCode "200" shows the
                // success dialog, anything else shows the error message.
                api.userEditSuppilerDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString())).enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Suppiler_Setup_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, AppUtils.REQUEST_FAILED);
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
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userEditSuppilerDetails();
                }
            }).show();
        }
    }

    /**
     * Maps the toolbar up arrow to the same exit path as the back key; returning true marks every
     * item as handled.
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
     * Calls finish explicitly after the default back handling, then applies the shared exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(this);
    }

    /**
     * Fetches the cities of one state and rebuilds the district spinner. It is called from the
     * state spinner and from the details load, and when no network is available the RETRY action
     * repeats it with the same state id.
     */
    private void getStateCitylist(String stateid) {

        if (AppUtils.isNetworkAvailable(this)) {
            try {
                // When called from the details response, the dialog that response just dismissed
                // is shown again until this fetch completes.
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject json = new JSONObject();

                api.getCityList(stateid).enqueue(new Callback<StateResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // Both lists are replaced together so their indexes stay aligned
                                // with each other and with the new adapter.
                                cityList = new ArrayList<>();
                                cityListId = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    cityList.add(response.body().getData().get(i).getName());
                                    cityListId.add(response.body().getData().get(i).getId());
                                }
                                // Setting a new adapter resets the district spinner, whose
                                // selection listener then sets cityId from the fresh cityListId.
                                ArrayAdapter adapter = new ArrayAdapter<String>(Suppiler_Setup_Activity.this,
                                        android.R.layout.simple_spinner_item, cityList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                DistrictSpinner.setAdapter(adapter);
                                // In edit mode this restores the saved city by a case-insensitive
                                // name match; if nothing matches, the spinner keeps its default
                                // first entry.
                                if (!cityName.isEmpty()) {
                                    for (int i = 0; i < cityList.size(); i++) {
                                        if (cityList.get(i).equalsIgnoreCase(cityName)) {
                                            DistrictSpinner.setSelection(i);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, response.body().getErrorMessage());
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
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();

            }

        } else {

            // The snackbar is anchored to the district field rather than the save button, but it
            // retries in the same way.
            Snackbar.make(suppilerDistrictEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    getStateCitylist(stateid);

                }

            }).show();

        }

    }

    /**
     * Loads an existing supplier by supplierId and fills the form. The state id is derived from the
     * returned state name, and the city fetch is chained from here because the district spinner
     * can only be restored once that id is known.
     */
    private void userGetSuppilerDetails() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject object = new JSONObject();
                // The lookup key is "supplierId", unlike the "id" key the edit payload uses for
                // the same value.
                object.put("supplierId", "" + supplierId);
                object.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                api.userSuppilerDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString())).enqueue(new Callback<SupplierDetailsResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<SupplierDetailsResponse> call, Response<SupplierDetailsResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                Data data = response.body().getData();
                                // Hides the section that is only shown when adding a supplier.
                                bankInfo.setVisibility(View.GONE);
                                suppilerAddressEdit.setText(data.getAddress());
                                suppilerCityEdit.setText(data.getVillageDistrict());
                                suppilerCodeEdit.setText(data.getSupplierCode());
                                // The supplier code is shown but locked, so an update sends back
                                // the same code that was loaded.
                                suppilerCodeEdit.setEnabled(false);
                                suppilerContantNameEdit.setText(data.getSupplierPersonName());
                                suppilerEmailEdit.setText(data.getEmail());
                                suppilerGenderEdit.setText(data.getGender());
                                suppilerGstinEdit.setText(data.getGstin());
                                suppilerMobileEdit.setText(data.getMobileNumber());
                                suppilerPincodeEdit.setText(data.getPin());
                                supplierFrimEdit.setText(data.getSupplierFirmName());
                                // Saved before the city fetch starts, so the fetch's callback can
                                // find and select it once the list arrives.
                                cityName = data.getCity();
                                suppilerStateEdit.setText(data.getState());
                                // Derives the id from the name's position: a state at index 4 of
                                // stateName becomes "5", which matches the state spinner's
                                // position+1 rule. If no name matches, stateId stays as it was and
                                // no city fetch runs.
                                for (int i = 0; i < stateName.length; i++) {
                                    if (data.getState().equalsIgnoreCase(stateName[i])) {
                                        stateId = "" + (i + 1);
                                        getStateCitylist(stateId);
                                        break;
                                    }
                                }

                            } else {
                                AppUtils.showMessageSnackBar(Suppiler_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SupplierDetailsResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Offline retry for the details load; tapping RETRY calls this method again with the
            // same supplierId.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userGetSuppilerDetails();
                }
            }).show();
        }
    }
}
