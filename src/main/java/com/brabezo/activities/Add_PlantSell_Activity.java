/*
 * Records a sale of milk to a milk plant linked to the dairy. onCreate prefills today's date
 * (yyyy-MM-dd, as the picker writes it) and loads the linked plants through userMilkPlantList into
 * the plant spinner. Save checks the fields in order and posts them to userAddPlantSale under the
 * keys plantsellModel.DataItem reads back (saleDate, partyName, productType, productQuantity,
 * amount, paidAmount). On success PlantSell_List_Activity opens, as does the view menu item.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.plantModel.PlantResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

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

public class Add_PlantSell_Activity extends AppCompatActivity {

    /**
     * Assigned by initView. All four edit fields must be non-empty before a sale is posted.
     */
    private EditText dateEdit, quantityEdit, amountEdit, paidAmountEdit;
    private Spinner plantSpinner, productTypeSpinner;
    private Button saveBtn;
    private ProgressDialog progressDialog;
    /**
     * The day the date picker opens on. It is refreshed to today on every tap, not taken from the
     * date field.
     */
    private int mYear, mMonth, mDay;
    /**
     * Names of the plants linked to the dairy, in spinner order; empty until the list arrives.
     */
    private ArrayList<String> plantName = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.add_plantsell_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // One dialog is shared by the plant list request and the sale request.
        progressDialog = AppUtils.getProgressDialog(Add_PlantSell_Activity.this);
        // initView has to run before the listeners below are attached to its views.
        initView();

        // Uses the same yyyy-MM-dd pattern onDateSet writes. Day 5 of month index 2 ends in
        // "-03-05", so both paths send one format.
        dateEdit.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar per tap means the picker opens on the current day.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(Add_PlantSell_Activity.this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, so the third month comes as 2 and is written
                        // "03". The year passes through twoDigitString unchanged.
                        dateEdit.setText(twoDigitString(year) + "-" + twoDigitString(monthOfYear + 1) + "-" + twoDigitString(dayOfMonth));
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in form order and stop at the first missing value with its own
                // message. Only emptiness is checked, so numbers go as typed.
                if (!dateEdit.getText().toString().isEmpty()) {
                    // The position is -1 while the spinner has no adapter or no items. plantName
                    // is empty until a successful non-empty reply, so a save before that is
                    // stopped here.
                    if (plantSpinner.getSelectedItemPosition() >= 0 && plantName.size() > 0) {
                        if (!quantityEdit.getText().toString().isEmpty()) {
                            if (!amountEdit.getText().toString().isEmpty()) {
                                if (!paidAmountEdit.getText().toString().isEmpty()) {
                                    userAddPlantSell();
                                } else {
                                    AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, "Please enter paid amount.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, "Please enter amount.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, "Please enter quantity.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, "Please select milk plant.");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, "Please enter date.");
                }
            }
        });

        // The plant list is requested after the listeners are set. A save before it returns fails
        // the plant check.
        userGetPlantList();
    }

    private void initView() {
        dateEdit = (EditText) findViewById(R.id.date_edit);
        plantSpinner = (Spinner) findViewById(R.id.plant_spinner);
        productTypeSpinner = (Spinner) findViewById(R.id.productType_spinner);
        quantityEdit = (EditText) findViewById(R.id.quantity_edit);
        amountEdit = (EditText) findViewById(R.id.amount_edit);
        paidAmountEdit = (EditText) findViewById(R.id.paid_amount_edit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including ones the switch does not handle.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_view:
                // Opens the sale list over this form without finishing it, so Back comes back
                // here.
                startActivity(new Intent(this, PlantSell_List_Activity.class));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // view_menu supplies the action_view item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.view_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(this);
    }

    /**
     * Loads the plants linked to the dairy into the plant spinner.
     */
    private void userGetPlantList() {
        // When offline, an indefinite Snackbar offers RETRY, which re-runs this method and so
        // checks the network again.
        if (AppUtils.isNetworkAvailable(Add_PlantSell_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();
                // Sends the token saved under "token" in shared preferences, or an empty string if
                // none is saved.
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<PlantResponse> mCall = mInterface.userMilkPlantList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<PlantResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<PlantResponse> call, Response<PlantResponse> mResponse) {
                        // Dismissed first, so a null body, caught below, cannot leave the dialog
                        // up.
                        progressDialog.dismiss();
                        try {
                            // This request checks statusCode before reading data. On an error
                            // reply plantName is left as it was, empty at first, so saving stays
                            // blocked by the plant check.
                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {
                                // A new list is built on each reply, so repeated loads do not
                                // append duplicates.
                                plantName = new ArrayList<>();
                                for (int i = 0; i < mResponse.body().getData().size(); i++) {
                                    plantName.add(mResponse.body().getData().get(i).getPlantName());
                                }
                                // The spinner shows the names themselves. userAddPlantSell later
                                // sends the selected name as partyName, so no parallel code list
                                // is needed.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Add_PlantSell_Activity.this, android.R.layout.simple_spinner_item, plantName);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                plantSpinner.setAdapter(adapter);
                                // An empty list leaves an empty spinner, and the plant check then
                                // stops every save.
                                if (plantName.size() == 0) {
                                    AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, "Please add milk plant first!");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, mResponse.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlantResponse> call, Throwable t) {
                        // A network failure only closes the dialog. The spinner keeps its previous
                        // contents and no message appears.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                // Catches errors while building the JSON or the call, and closes the dialog shown
                // above.
                mException.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetPlantList();
                        }
                    }).show();
        }
    }

    /**
     * Posts the checked sale; every value is sent as a string.
     */
    private void userAddPlantSell() {
        if (AppUtils.isNetworkAvailable(Add_PlantSell_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("saleDate", "" + dateEdit.getText().toString());
                // partyName is the plant name as shown in the spinner, not an index or a code.
                mJsonObject.put("partyName", "" + plantSpinner.getSelectedItem().toString());
                // No adapter is set on productTypeSpinner in this class. If it has no selection,
                // getSelectedItem is null and toString throws. The catch below then closes the
                // dialog and nothing is sent.
                mJsonObject.put("productType", "" + productTypeSpinner.getSelectedItem().toString());
                // Quantity, amount and paid amount are sent as typed strings. No arithmetic or
                // range check is done on them here.
                mJsonObject.put("productQuantity", "" + quantityEdit.getText().toString());
                mJsonObject.put("amount", "" + amountEdit.getText().toString());
                mJsonObject.put("paidAmount", "" + paidAmountEdit.getText().toString());
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                // The JSON is posted as the request body with a UTF-8 JSON media type.
                Call<NormalResponse> mCall = mInterface.userAddPlantSale(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> mResponse) {
                        progressDialog.dismiss();
                        try {
                            // Success is the "200" statusCode string in the body. A null body
                            // throws into the catch with no message.
                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {
                                // This form is not finished, so Back from the sale list returns to
                                // it with its values still filled in.
                                startActivity(new Intent(Add_PlantSell_Activity.this, PlantSell_List_Activity.class));
                                ViewAnimUtils.activityEnterTransitions(Add_PlantSell_Activity.this);
                                AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, mResponse.body().getSuccessMessage());
                            } else {
                                AppUtils.showMessageSnackBar(Add_PlantSell_Activity.this, mResponse.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // Only the dialog is closed. The form keeps its values, so Save can be
                        // pressed again.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                // Closes the dialog if building the request throws, for example on the product
                // type case above.
                mException.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // RETRY calls userAddPlantSell again, which rereads the fields then but does not
            // repeat the empty checks.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userAddPlantSell();
                        }
                    }).show();
        }
    }

    /**
     * Left-pads to two digits: 7 gives "07", 12 stays "12".
     */
    private String twoDigitString(long number) {
        // True only for values from -9 to 9. Single digits gain a leading "0", and 10 upward is
        // returned as is.
        if (number / 10 == 0) {
            return "0" + number;
        }
        return String.valueOf(number);
    }
}
