/*
 * Collects a stock entry for one product and posts it to the server along with a chosen supplier.
 * The product code, id, price and name arrive as intent extras in onCreate and fill the form.
 * Every onResume refetches the supplier list into two parallel lists whose positions match the
 * spinner's. The supplier text field only opens the spinner, and a spinner selection copies the
 * firm name back into that field. Saving checks four fields in turn, then sends their text plus
 * the id at the spinner's selected position as one JSON request.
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
import android.widget.Spinner;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.suppilerListResponse.DataItem;
import com.brabezo.models.suppilerListResponse.SuppilerListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_Stock_Activity extends AppCompatActivity {

    private EditText productCodeEdit, productNameEdit, suppilerEdit, qtyEdit, sallingpriceEdit, ptotalPurEdit, paidtotalPurEdit;
    private Button saveBtn;
    private ProgressDialog progressDialog;
    /**
     * Parallel lists filled together in userGetSuppilerList. Index i in suppilerName and
     * suppilerID belongs to the same supplier, and the spinner adapter is built from suppilerName,
     * so spinner position i maps to suppilerID.get(i). Both stay null until the first "200"
     * response.
     */
    private ArrayList<String> suppilerName, suppilerID;
    private Spinner suppilerSpinner;

    /**
     * These stay empty unless the launching intent carries a "code" extra. They are sent unchanged
     * in the stock request, so a start without extras posts empty productCode and productId.
     */
    private String productId = "", productCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_stock_setup_layout);
        initView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        // Tapping the supplier field opens the spinner's chooser, so the field only mirrors the
        // spinner selection.
        suppilerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suppilerSpinner.performClick();
            }
        });
        suppilerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner has no adapter until the list arrives, and this check covers a
                // selection event before then. Once the adapter is set, the position indexes
                // suppilerName directly.
                if (suppilerName != null) {
                    suppilerEdit.setText(suppilerName.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks quantity, selling price, total purchase and paid fields in that order and
                // reports only the first empty one. Fields are tested only for emptiness, so any
                // non-empty text is sent as typed.
                if (!qtyEdit.getText().toString().isEmpty()) {
                    if (!sallingpriceEdit.getText().toString().isEmpty()) {
                        if (!ptotalPurEdit.getText().toString().isEmpty()) {
                            if (!paidtotalPurEdit.getText().toString().isEmpty()
                                    ) {
                                userAddStock();
                            } else {
                                AppUtils.showMessageSnackBar(Add_Stock_Activity.this, "Please enter paid amount.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Add_Stock_Activity.this, "Please enter total purchase price.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Add_Stock_Activity.this, "Please enter product selling.");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Add_Stock_Activity.this, "Please enter product qty.");
                }


            }
        });
        // The "code" extra gates all reads, and "id", "price" and "name" are read only when it is
        // present. The code fills productCodeEdit and the name fills productNameEdit.
        if (getIntent() != null && getIntent().getStringExtra("code") != null) {
            productCode = getIntent().getStringExtra("code");
            productCodeEdit.setText(getIntent().getStringExtra("code"));
            productId = getIntent().getStringExtra("id");
            sallingpriceEdit.setText(getIntent().getStringExtra("price"));
            productNameEdit.setText(getIntent().getStringExtra("name"));
        }


    }

    /**
     * Pads a value below 10 with a leading zero. For example, 0 gives "00", 7 gives "07" (7 / 10
     * is 0) and 42 gives "42".
     */
    private String twoDigitString(long number) {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    /**
     * Reloading here rebuilds both supplier lists and the adapter each time the screen returns to
     * the foreground, so the choices match the server's latest list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userGetSuppilerList();
    }

    /**
     * Sends only the stored device token. On a "200" status it replaces both supplier lists with
     * new ones built from the response data, in response order.
     */
    private void userGetSuppilerList() {
        if (AppUtils.isNetworkAvailable(Add_Stock_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The token is read from shared preferences under "token" and falls back to an
                // empty string when none is stored.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                dmsApi.userSuppilerList(body).enqueue(new Callback<SuppilerListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<SuppilerListResponse> call, Response<SuppilerListResponse> response) {
                        // Dismissing first closes the dialog on every path that follows, including
                        // an exception caught below.
                        progressDialog.dismiss();
                        try {
                            // The status is compared as a string, ignoring case. A null body
                            // throws here and lands in the catch, and the existing lists stay as
                            // they were.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // The lists are recreated on every "200" response, so entries
                                // never pile up across reloads.
                                suppilerName = new ArrayList<>();
                                suppilerID = new ArrayList<>();
                                if (response.body().getData().size() > 0) {
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        suppilerName.add(response.body().getData().get(i).getSupplierFirmName());
                                        // Ids are turned into strings by concatenating with "",
                                        // the same form later put into the stock request.
                                        suppilerID.add(response.body().getData().get(i).getId() + "");
                                    }
                                    if (suppilerName.size() > 0) {
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Add_Stock_Activity.this, android.R.layout.simple_spinner_item, suppilerName);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        suppilerSpinner.setAdapter(adapter);
                                    }
                                } else {
                                    // When the server returns no suppliers, a dialog is shown
                                    // instead of an empty spinner.
                                    AppUtils.mShowDialog(Add_Stock_Activity.this, "Please add suppiler first!", true);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_Stock_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuppilerListResponse> call, Throwable t) {
                        // A network failure only closes the dialog. No message appears and the
                        // lists are left unchanged.
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {
                // Errors while building the JSON or creating the service land here. The dialog
                // must be dismissed because show() has already run.
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {

            // The indefinite snackbar stays until its action is used. RETRY reruns the whole
            // method, which rechecks connectivity and may show another snackbar.
            Snackbar.make(saveBtn,
                    "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetSuppilerList();
                        }
                    }).show();
        }
    }

    private void initView() {
        saveBtn = findViewById(R.id.saveBtn);
        productCodeEdit = findViewById(R.id.plant_name_edit);
        productNameEdit = findViewById(R.id.plant_contact_number_edit);
        suppilerEdit = findViewById(R.id.suppiler_edit);
        suppilerSpinner = findViewById(R.id.suppiler_spinner);
        qtyEdit = findViewById(R.id.qty_edit);
        sallingpriceEdit = findViewById(R.id.sallingprice_edit);
        ptotalPurEdit = findViewById(R.id.ptotal_pur_edit);
        paidtotalPurEdit = findViewById(R.id.paidtotal_pur_edit);

    }


    /**
     * The Up arrow goes through the same back handling as the hardware back key. Returning true
     * for every item means no item is passed on to the superclass.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(this);


    }

    /**
     * Builds the stock request from productCode, productId, the four form fields and the selected
     * supplier id, sending every value as a string.
     */
    private void userAddStock() {
        if (AppUtils.isNetworkAvailable(Add_Stock_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productCode", "" + productCode);
                jsonObject.put("productId", "" + productId);
                jsonObject.put("quantity", "" + qtyEdit.getText().toString());
                jsonObject.put("sellingPrice", "" + sallingpriceEdit.getText().toString());
                // The spinner position indexes suppilerID, which relies on the parallel order set
                // when the list was loaded. For example, picking the third firm name sends
                // suppilerID.get(2).
                jsonObject.put("supplierId", "" + suppilerID.get(suppilerSpinner.getSelectedItemPosition()));
                jsonObject.put("purchaseAmount", "" + ptotalPurEdit.getText().toString());
                jsonObject.put("paidAmount", "" + paidtotalPurEdit.getText().toString());
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                dmsApi.userProductStockAdd(body).enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // On success a dialog shows the server's message, and the form
                                // fields are left as entered.
                                AppUtils.mShowDialog(Add_Stock_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(Add_Stock_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(Add_Stock_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // On a transport failure only the dialog is closed, with no message to the
                        // user.
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {
                // Reached before anything is sent, for example when no supplier list was loaded
                // and suppilerID is null or the position is -1.
                e.printStackTrace();
                progressDialog.dismiss();
                AppUtils.showMessageSnackBar(Add_Stock_Activity.this, AppUtils.REQUEST_FAILED);
            }

        } else {

            // RETRY calls this method directly, so it skips the save button's empty-field checks
            // and reads the fields as they are at retry time.
            Snackbar.make(saveBtn,
                    "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userAddStock();
                        }
                    }).show();
        }
    }
}
