/*
 * Builds and submits a product request: the user picks a date, shift and product, enters a
 * quantity and comment, and saves. While the view is bound, initView starts userGetProductList,
 * which fills four parallel lists (code, name, rate text, stock text) from the server and loads
 * the names into the product spinner. Choosing a spinner row copies the entries at that index into
 * the product field, the rate and stock labels and productCodeId. Save checks for a quantity, then
 * userAddProductRequest posts the form with that code and the device token and shows the server's
 * success or error message.
 */
package com.brabezo.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.activities.Dms_Application;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.productModels.DataItem;
import com.brabezo.models.productModels.ProductListResponse;
import com.brabezo.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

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
public class Product_Request_Fragment extends Fragment {
    /**
     * One dialog serves both the product-list fetch and the save request. Each shows it before
     * sending and dismisses it in both callbacks and in the setup catch.
     */
    private ProgressDialog progressDialog;
    private AppCompatActivity appCompatActivity;
    /**
     * Refilled from the current calendar each time the date field is tapped, so the picker always
     * opens on today rather than on the date already in the field.
     */
    private int mYear, mMonth, mDay;
    private EditText dateEdit, productEdit, qtyEdit, shiftEdit;
    private EditText commentEdit, discountEdit;
    private Spinner productSpinner, shiftTypeSpinner;
    private Button saveBtn;
    /**
     * Code of the product whose row was last selected, sent as productCode. It keeps its empty
     * start value until a row is selected after the list has loaded.
     */
    private String productCodeId = "";
    private LinearLayout productInfoLayout;
    private TextView producatRateTxt, producatstockTxt;
    /**
     * Parallel lists: index i in each one describes the same product. All four are replaced
     * together on each successful list response.
     */
    private ArrayList<String> productName, productCode, productRate, productStock;

    public Product_Request_Fragment(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        progressDialog = AppUtils.getProgressDialog(appCompatActivity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.product_request_fragment, container, false);
        initView(v);

        // The shift text field only acts as a tap target that opens the shift spinner's dropdown;
        // the spinner holds the actual choice.
        shiftEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiftTypeSpinner.performClick();
            }
        });
        shiftTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows the chosen shift; the request still reads it from the spinner itself.
                shiftEdit.setText(shiftTypeSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Prefills today in dd-MM-yyyy, the same day-month-year shape onDateSet writes back, so
        // the date sent has one format whichever way it was set.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());
        dateEdit.setText("" + currentDateandTime);

        productEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productSpinner.performClick();
            }
        });

        productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips selection events that arrive before the list has loaded or after an empty
                // list came back. The position i indexes the parallel lists directly, which holds
                // because the spinner adapter was built from productName in the same loop order.
                if (productName != null && productName.size() > 0) {
                    productEdit.setText(productSpinner.getSelectedItem().toString());
                    productCodeId = productCode.get(i);
                    producatRateTxt.setText(productRate.get(i));
                    producatstockTxt.setText(productStock.get(i));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the quantity is checked here; the date always has a value from the prefill,
                // and the comment may be blank.
                if (!qtyEdit.getText().toString().isEmpty()) {
                    userAddProductRequest();

                } else {
                    AppUtils.showMessageSnackBar(appCompatActivity, "Please enter qty.");
                }
            }
        });


        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(appCompatActivity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the +1. For example, dayOfMonth 7 and
                        // monthOfYear 8 give 07-09- followed by the year, and a four-digit year
                        // passes through twoDigitString unchanged.
                        dateEdit.setText(twoDigitString(dayOfMonth)
                                + "-" + twoDigitString((monthOfYear + 1)) + "-"
                                + twoDigitString(year));

                    }

                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        return v;
    }


    /**
     * Pads only values whose quotient by ten is zero: 0 gives 00, 7 gives 07, while 12 and 345 are
     * returned as they are.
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

    private void initView(View v) {
        dateEdit = v.findViewById(R.id.date_edit);
        // The view ids do not match the fields' roles: the product field is expense_mode_edit,
        // quantity is expense_desc_edit and the comment is amount_edit. Check the ids in the
        // layout before renaming either side.
        productEdit = v.findViewById(R.id.expense_mode_edit);
        productSpinner = v.findViewById(R.id.partyType_spinner);
        qtyEdit = v.findViewById(R.id.expense_desc_edit);
        discountEdit = v.findViewById(R.id.discount_edit);
        commentEdit = v.findViewById(R.id.amount_edit);
        saveBtn = v.findViewById(R.id.saveBtn);
        shiftEdit = v.findViewById(R.id.shit_mode_edit);
        shiftTypeSpinner = v.findViewById(R.id.shiftType_spinner);
        // Made visible only after a list response with at least one product arrives.
        productInfoLayout = v.findViewById(R.id.productInfoLayout);
        producatRateTxt = v.findViewById(R.id.producatRateTxt);
        producatstockTxt = v.findViewById(R.id.producatstockTxt);
        //-------get product code list api-----------

        userGetProductList();
    }

    /**
     * Runs from initView, so each time the view is created the product list is requested again.
     * The selection listener reads the lists that this method replaces.
     */
    private void userGetProductList() {
        if (AppUtils.isNetworkAvailable(appCompatActivity)) {

            try {

                progressDialog.show();

                DMSApi apiServices = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<ProductListResponse> call = apiServices.userProductList(RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        (jsonObject.toString())));

                call.enqueue(new Callback<ProductListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            ProductListResponse productListResponse = response.body();
                            if (productListResponse.getStatusCode().equalsIgnoreCase("200")) {

                                // The lists are replaced on every 200 response, even one with no
                                // items. In that case the selection guard skips, while the
                                // previous spinner adapter and productInfoLayout stay as they
                                // were.
                                productName = new ArrayList<>();
                                productCode = new ArrayList<>();
                                productRate = new ArrayList<>();
                                productStock = new ArrayList<>();

                                if (response.body().getData().size() > 0) {
                                    productInfoLayout.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        productCode.add(response.body().getData().get(i).getProductCode());
                                        productName.add(response.body().getData().get(i).getProductName());
                                        // Rate and stock are kept only as display text: a selling
                                        // price of 45 becomes "₹ 45" and a stock of 12 becomes "12
                                        // Units". productCode keeps the raw code for the request.
                                        productRate.add("₹ " + response.body().getData().get(i).getSellingPrice());
                                        productStock.add("" + response.body().getData().get(i).getStock() + " Units");
                                    }

                                    if (productName.size() > 0) {
                                        ArrayAdapter<String> spnrAdapter = new ArrayAdapter<String>(appCompatActivity, android.R.layout.simple_spinner_item, productName);
                                        spnrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        productSpinner.setAdapter(spnrAdapter);
                                    }
                                }
                            } else {
                                // A non-200 status shows the server's error message, and the lists
                                // and spinner keep their previous contents.
                                AppUtils.showMessageSnackBar(appCompatActivity, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductListResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Without a network an indefinite RETRY snackbar on the save button calls this fetch
            // again, which rechecks the network.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.",
                    Snackbar.LENGTH_INDEFINITE).setAction("RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetProductList();
                        }
                    }).show();
        }
    }


    /**
     * Sends a request of type product. The shift is the spinner text in lower case, the comment
     * comes from the amount_edit view, and productCode stays empty if no product was ever selected.
     */
    private void userAddProductRequest() {

        if (AppUtils.isNetworkAvailable(appCompatActivity)) {

            try {

                progressDialog.show();
                DMSApi apiServices = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // Each value except productCode and the token gets a "" prefix, so all of them are
                // sent as JSON strings; qty is not parsed into a number.
                jsonObject.put("date", "" + dateEdit.getText().toString());
                jsonObject.put("shift", "" + shiftTypeSpinner.getSelectedItem().toString().toLowerCase());
                jsonObject.put("qty", "" + qtyEdit.getText().toString());
                jsonObject.put("comment", "" + commentEdit.getText().toString());
                jsonObject.put("type", "product");
                jsonObject.put("productCode", productCodeId);
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<NormalResponse> call = apiServices.userMilkProReqsend(RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        (jsonObject.toString())));

                call.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            NormalResponse normalResponse = response.body();
                            if (normalResponse.getStatusCode().equalsIgnoreCase("200")) {
                                // A 200 status shows the server's success message in a dialog
                                // rather than a snackbar; the form fields are not cleared.
                                AppUtils.mShowDialog(appCompatActivity, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(appCompatActivity, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Without a network the RETRY snackbar re-runs the whole send, reading the form fields
            // again at that moment.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.",
                    Snackbar.LENGTH_INDEFINITE).setAction("RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userAddProductRequest();
                        }
                    }).show();
        }
    }


}
