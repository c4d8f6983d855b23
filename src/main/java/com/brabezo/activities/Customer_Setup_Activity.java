/*
 * Runs a form that either creates a customer or, when started with an "id" extra, loads an
 * existing one and updates it, posting JSON bodies through DMSApi. Each text field for gender,
 * balance type, state and district opens its paired Spinner on tap, and the spinner's choice is
 * copied back into the field as text. Choosing a state stores its 1-based position as stateId and
 * fetches that state's cities. The city names and ids come back as parallel lists that fill the
 * district spinner and supply cityId. In edit mode the loaded record sets cityName before the city
 * list is fetched, so the arriving list can preselect that city, and Save then sends the edit
 * request instead of the add one.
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
import com.brabezo.models.customerDetailModel.CustomerDetailResponse;
import com.brabezo.models.customerDetailModel.Data;
import com.brabezo.models.stateModels.DataItem;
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

public class Customer_Setup_Activity extends AppCompatActivity {

    private EditText customerCodeEdit;
    private EditText cutomerNameEdit;
    private EditText cutomerGenderEdit;
    private EditText supplierFrimEdit;
    private EditText customerMobileEdit;
    private EditText customerEmailEdit;
    private EditText customerAddressEdit;
    private EditText customerCityEdit;
    private EditText customerStateEdit;
    private EditText customerDistrictEdit;
    private Spinner genderSpinner;
    private Spinner stateSpinner;
    private Spinner DistrictSpinner;
    private Button saveBtn;
    private ProgressDialog progressDialog;
    /**
     * Empty means add mode. It is set only from the "id" intent extra in onCreate, and is sent as
     * "id" in the update and as "customerId" in the detail fetch.
     */
    private String customerId ="";
    /**
     * Server id of the chosen city, copied from cityListId at the district spinner's selected
     * position. It stays empty until a city list has loaded and a district selection event has
     * fired.
     */
    private String cityId = "";
    /**
     * Holds a 1-based state position as text, for example "3" for the third state. It is sent as
     * the "state" field in both add and edit requests.
     */
    private String stateId ="";
    /**
     * State names from the india_states array resource. A loaded customer's state name is matched
     * against these, ignoring case, to recover stateId.
     */
    private String[] stateName;
    private EditText customerBalEdit;
    private EditText cutomerBalTypeEdit;
    private Spinner balSpinner;
    /**
     * cityList and cityListId are rebuilt together on each city-list response, in the same loop.
     * Index k therefore means the same city in both lists and in the district spinner.
     */
    private ArrayList<String> cityList;
    private ArrayList<String>stateList;
    private ArrayList<String>cityListId;
    private ArrayList<String>stateIds;
    private LinearLayout bankInfo;
    /**
     * City name from the loaded customer record. It stays empty in add mode, which skips the
     * preselect search when a city list arrives.
     */
    private String cityName ="";


    /**
     * Views and listeners are set up before the "id" extra is checked. This way the detail fetch
     * and its callbacks find every field and spinner already initialised.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_setup_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // One progress dialog is shared by all four network calls. Each call shows it and
        // dismisses it on response, on failure, or when building the request throws.
        progressDialog = AppUtils.getProgressDialog(this);
        initView();

        // Tapping the text field opens the gender spinner's dropdown. The field itself only
        // displays the choice, and that text is what gets sent as gender.
        cutomerGenderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderSpinner.performClick();
            }
        });

        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cutomerGenderEdit.setText("" + genderSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The balance type field works the same way: it opens balSpinner, and the chosen item's
        // text is sent as openingBalanceType.
        cutomerBalTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balSpinner.performClick();
            }
        });

        balSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cutomerBalTypeEdit.setText("" + balSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        customerStateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateSpinner.performClick();
            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                customerStateEdit.setText("" + stateSpinner.getSelectedItem().toString());
                // State ids are the 1-based positions in the state list
                stateId = ""+(i+1);
                // Every state choice fetches a new city list, which replaces the district
                // spinner's items.
                getStateCitylist(""+(i+1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        customerDistrictEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DistrictSpinner.performClick();
            }
        });

        DistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                customerDistrictEdit.setText(""+DistrictSpinner.getSelectedItem().toString());
                // Position i is only meaningful because cityListId was filled in the same order as
                // the adapter's list.
                cityId = cityListId.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order, and the first empty field's message is shown. With
                // a code but no name, for example, the user sees the name prompt and no request is
                // made. Only emptiness is tested, so a field holding spaces passes.
                if (customerId.isEmpty()) {
                    if (!customerCodeEdit.getText().toString().isEmpty()) {
                        if (!cutomerNameEdit.getText().toString().isEmpty()) {
                            if (!customerMobileEdit.getText().toString().isEmpty()) {
                                // An opening balance is required only when adding; the edit
                                // request carries no balance fields.
                                if (!customerBalEdit.getText().toString().isEmpty()) {
                                    userAddCustomerDetails();

                                } else {
                                    AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, "Please enter customer openning balance amount.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, "Please enter customer mobile number.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, "Please enter customer name.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, "Please enter customer code.");
                    }
                }else{
                    // Edit mode runs the same code, name and mobile checks, without the balance
                    // check.
                    if (!customerCodeEdit.getText().toString().isEmpty()) {
                        if (!cutomerNameEdit.getText().toString().isEmpty()) {
                            if (!customerMobileEdit.getText().toString().isEmpty()) {
                                userEditCustomerDetails();
                            } else {
                                AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, "Please enter customer mobile number.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, "Please enter customer name.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, "Please enter customer code.");
                    }
                }
            }
        });
        // An "id" extra switches the screen to edit mode and starts the detail fetch. Without it,
        // customerId stays empty and Save adds a new customer.
        if (getIntent() != null && getIntent().getStringExtra("id") != null) {
            customerId = getIntent().getStringExtra("id");
            saveBtn.setText("Update Info");
            userGetCustomerDetails();
        }
    }

    private void initView() {
        customerCodeEdit = findViewById(R.id.customer_code_edit);
        cutomerNameEdit = findViewById(R.id.cutomer_name_edit);
        cutomerGenderEdit = findViewById(R.id.cutomer_gender_edit);
        genderSpinner = findViewById(R.id.gender_spinner);
        supplierFrimEdit = findViewById(R.id.supplier_frim_edit);
        customerMobileEdit = findViewById(R.id.customer_mobile_edit);
        customerEmailEdit = findViewById(R.id.customer_email_edit);
        customerAddressEdit = findViewById(R.id.customer_address_edit);
        customerCityEdit =findViewById(R.id.customer_city_edit);
        customerDistrictEdit =findViewById(R.id.customer_district_edit);
        customerStateEdit =findViewById(R.id.customer_state_edit);
        stateSpinner =findViewById(R.id.state_spinner);
        saveBtn =findViewById(R.id.saveBtn);
        customerBalEdit =findViewById(R.id.customer_bal_edit);
        cutomerBalTypeEdit =findViewById(R.id.cutomer_balType_edit);
        balSpinner =findViewById(R.id.bal_spinner);
        DistrictSpinner =findViewById(R.id._district_spinner);
        stateName = getResources().getStringArray(R.array.india_states);
        bankInfo = findViewById(R.id.bankInfo);
    }


    /**
     * Returns true for every item, so any menu item counts as handled. Only the Up arrow acts, and
     * it takes the same back path as the hardware button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true ;
    }

    /**
     * Posts a new customer built from the current field values. When offline, an indefinite
     * snackbar offers RETRY, which reruns this method and reads the fields again at that moment.
     */
    private void userAddCustomerDetails() {
        if (AppUtils.isNetworkAvailable(Customer_Setup_Activity.this)) {

            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);

                JSONObject tempJson = new JSONObject();


                tempJson.put("customerCode", "" + customerCodeEdit.getText().toString());
                tempJson.put("name", "" + cutomerNameEdit.getText().toString());
                // Gender is lowercased here, but the edit request sends it exactly as displayed.
                tempJson.put("gender", "" + cutomerGenderEdit.getText().toString().toLowerCase());
                tempJson.put("email", "" + customerEmailEdit.getText().toString());
                tempJson.put("mobileNumber", "" + customerMobileEdit.getText().toString());
                tempJson.put("address", "" + customerAddressEdit.getText().toString());
                // stateId and cityId come from spinner selection events, not from the state and
                // district text fields. They stay empty if no selection has fired.
                tempJson.put("state", "" + stateId);
                tempJson.put("city", "" + cityId);
                // The free-text city field is sent as districtVillage, while the district spinner
                // supplies only the city id.
                tempJson.put("districtVillage", "" + customerCityEdit.getText().toString());
                tempJson.put("openingBalance", "" + customerBalEdit.getText().toString());
                tempJson.put("openingBalanceType", "" + cutomerBalTypeEdit.getText().toString());
                // Both add and edit send pin as the constant "0" and device_type as "Android".
                // device_token is the stored "token" preference, or an empty string when that
                // preference is absent.
                tempJson.put("pin", "0");
                tempJson.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                tempJson.put("device_type", "Android");

                String strJson = tempJson.toString();

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);

                Call<NormalResponse> mService = api.userAddCustomer(body);

                // The call runs asynchronously. Retrofit delivers these callbacks on the Android
                // main thread, which is what lets them touch the dialog and views.
                mService.enqueue(new Callback<NormalResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();

                        try {

                            // Success is the string status "200" inside the body, compared
                            // ignoring case, rather than the HTTP status. If the body is missing,
                            // the call throws inside this try, the stack trace is printed, and
                            // a failure message is shown.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Customer_Setup_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // A transport failure only closes the dialog and shows no message.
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
                public void onClick(View v) {
                    userAddCustomerDetails();
                }
            }).show();
        }
    }

    /**
     * Sends the form as an update keyed by customerId. The keys differ from the add request
     * ("customerName" and "customerEmail" replace "name" and "email"), and no opening balance is
     * sent. Offline handling and response handling match the add path.
     */
    private void userEditCustomerDetails() {
        if (AppUtils.isNetworkAvailable(Customer_Setup_Activity.this)) {

            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);

                JSONObject tempJson = new JSONObject();


                tempJson.put("id", "" + customerId);
                tempJson.put("customerCode", "" + customerCodeEdit.getText().toString());
                tempJson.put("customerName", "" + cutomerNameEdit.getText().toString());
                tempJson.put("gender", "" + cutomerGenderEdit.getText().toString());
                tempJson.put("customerEmail", "" + customerEmailEdit.getText().toString());
                tempJson.put("mobileNumber", "" + customerMobileEdit.getText().toString());
                tempJson.put("address", "" + customerAddressEdit.getText().toString());
                tempJson.put("state", "" + stateId);
                tempJson.put("city", "" + cityId);
                tempJson.put("districtVillage", "" + customerCityEdit.getText().toString());
                tempJson.put("pin", "0");
                tempJson.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                tempJson.put("device_type", "Android");

                String strJson = tempJson.toString();

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);

                Call<NormalResponse> mService = api.userEditCustomerDetails(body);

                mService.enqueue(new Callback<NormalResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();

                        try {

                            // The same rule as the add path applies: only a body status of "200"
                            // counts as success.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Customer_Setup_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, response.body().getErrorMessage());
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
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userEditCustomerDetails();
                }
            }).show();
        }
    }


    /**
     * The Up arrow also ends here, so both exits close the screen with the same exit transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(Customer_Setup_Activity.this);
    }


    /**
     * Fetches cities for a 1-based state id and rebuilds the district spinner from them. It runs
     * on every state selection, and once after customer details have loaded.
     */
    private void getStateCitylist(String stateid) {
       if (AppUtils.isNetworkAvailable(Customer_Setup_Activity.this)) {

            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);

                Call<StateResponse> mService = api.getCityList(stateid);

                mService.enqueue(new Callback<StateResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                        progressDialog.dismiss();

                        try {

                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                // Fresh lists are created on each response, so cities from an
                                // earlier state never remain. cityId, though, keeps its old value
                                // until the new spinner delivers a selection event.
                                cityList = new ArrayList<>();
                                cityListId = new ArrayList<>();

                                for (int g = 0; g < response.body().getData().size(); g++) {
                                    cityList.add(response.body().getData().get(g).getName());
                                    cityListId.add(response.body().getData().get(g).getId());
                                }
                                ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(Customer_Setup_Activity.this, android.R.layout.simple_spinner_item, cityList);
                                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                DistrictSpinner.setAdapter(cityAdapter);

                                // Preselect the city loaded with the customer details
                                if(!cityName.isEmpty()){

                                    // Names are compared ignoring case, and the loop stops at the
                                    // first match. When the selection event arrives, the district
                                    // listener takes cityId from cityListId at that same position.
                                    // With no match, the spinner keeps its default.
                                    for(int k =0;k<cityList.size();k++){
                                        if(cityList.get(k).equalsIgnoreCase(cityName)){
                                            DistrictSpinner.setSelection(k);
                                            break;
                                        }
                                    }
                                }

                            } else {
                                AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, response.body().getErrorMessage());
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
            // When offline, RETRY reuses the captured stateid, so it reloads the state that was
            // asked for, even if the selection has changed since.
            Snackbar.make(customerDistrictEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStateCitylist(stateid);
                }
            }).show();
        }
    }

    /**
     * Loads an existing customer by customerId and fills the form. It is called from onCreate only
     * in edit mode, and again when RETRY is pressed offline.
     */
    private void userGetCustomerDetails() {
        if (AppUtils.isNetworkAvailable(Customer_Setup_Activity.this)) {

            try {
                progressDialog.show();
                // The bank info section is hidden as soon as edit mode starts, before the response
                // arrives.
                bankInfo.setVisibility(View.GONE);
                DMSApi api = APIService.createService(DMSApi.class);

                JSONObject tempJson = new JSONObject();


                tempJson.put("customerId", "" + customerId);
                tempJson.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                String strJson = tempJson.toString();

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);

                Call<CustomerDetailResponse> mService = api.userCustomerDetails(body);

                mService.enqueue(new Callback<CustomerDetailResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<CustomerDetailResponse> call, Response<CustomerDetailResponse> response) {
                        progressDialog.dismiss();

                        try {

                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                Data customerData = response.body().getData();

                                customerCodeEdit.setText(customerData.getCustomerCode());
                                // The customer code is shown but locked, so an update always sends
                                // back the code that was loaded.
                                customerCodeEdit.setEnabled(false);
                                customerAddressEdit.setText(customerData.getAddress());
                                // cityName must be set before getStateCitylist runs below. The
                                // city-list response reads cityName to preselect the district.
                                cityName = customerData.getCity();
                                customerStateEdit.setText(customerData.getState());
                                customerEmailEdit.setText(customerData.getCustomerEmail());
                                customerMobileEdit.setText(customerData.getMobileNumber());
                                cutomerGenderEdit.setText(customerData.getGender());
                                customerCityEdit.setText(customerData.getDistrictVillage());
                                cutomerNameEdit.setText(customerData.getCustomerName());


                                // Maps the state name back to a 1-based position: a match at index
                                // 4 gives stateId "5" and fetches that state's cities. With no
                                // match, stateId keeps its previous value and no city list is
                                // requested.
                                for(int l =0;l<stateName.length;l++){
                                    if(customerData.getState().equalsIgnoreCase(stateName[l])){
                                        stateId = ""+(l+1);
                                        getStateCitylist(stateId);
                                        break;
                                    }
                                }

                            } else {
                                // A non-200 status shows the server's error message, and the form
                                // keeps whatever it already held.
                                AppUtils.showMessageSnackBar(Customer_Setup_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerDetailResponse> call, Throwable t) {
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
                public void onClick(View v) {
                    userGetCustomerDetails();
                }
            }).show();
        }
    }

}
