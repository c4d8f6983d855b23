/*
 * Records an expense of the dairy under one of its expense heads. onCreate prefills today's date
 * (yyyy-MM-dd, as the picker writes it) and loads the heads through usergetExpenseHeadList into the
 * head spinner. Save checks the fields in order and posts date, expenseHeadCode, amount and
 * expenseDesc to userAddExpense. On success Daily_Transaction_Activity (the expense list) opens,
 * as does the view menu item.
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
import com.brabezo.models.expenseHeadModel.ExpHeadResponse;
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

public class Add_Expense_Activity extends AppCompatActivity {

    private EditText dateEdit, amountEdit, expenseDescEdit;
    private Spinner expenseHeadSpinner;
    private Button saveBtn;
    private ProgressDialog progressDialog;
    /**
     * Year, month (0-based, as Calendar gives it) and day that the date picker opens on. They are
     * reset to today on every tap, so the picker always starts at today and not at the date
     * already in the field.
     */
    private int mYear, mMonth, mDay;
    /**
     * Parallel lists: index i of headName (shown in the spinner) names the head whose code is at
     * index i of headCode. Empty until the head list arrives.
     */
    private ArrayList<String> headName = new ArrayList<>();
    /**
     * Rebuilt together with headName in one loop when the head list arrives, so both lists stay
     * the same length and keep matching indexes.
     */
    private ArrayList<String> headCode = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views once the
        // layout is in place.
        setContentView(R.layout.add_expense_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // One dialog instance is shared by both requests. Each request shows it before sending and
        // dismisses it on response, on failure or on a thrown exception.
        progressDialog = AppUtils.getProgressDialog(Add_Expense_Activity.this);
        // initView must run before the listeners below are attached, because they are set on the
        // views it looks up.
        initView();

        // Same pattern as onDateSet writes: month index 2 and day 5 become "-03-05" after the
        // year, so a prefilled date and a picked one reach the server in one format.
        dateEdit.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar on each tap means the picker opens on the current day, even if
                // the form stayed open past midnight.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(Add_Expense_Activity.this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, hence the +1: the third month arrives as 2 and
                        // is written "03". A four-digit year divided by 10 is never 0, so
                        // twoDigitString returns it unchanged.
                        dateEdit.setText(twoDigitString(year) + "-" + twoDigitString(monthOfYear + 1) + "-" + twoDigitString(dayOfMonth));
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first empty or unset field and show only that field's
                // message. Nothing is sent until all four pass. Only emptiness is checked, so the
                // amount goes as typed.
                if (!dateEdit.getText().toString().isEmpty()) {
                    // getSelectedItemPosition gives -1 while the spinner has no adapter or no
                    // items. headCode stays empty until a non-empty list arrives. Together these
                    // stop a save before a selected head can be mapped to a code.
                    if (expenseHeadSpinner.getSelectedItemPosition() >= 0 && headCode.size() > 0) {
                        if (!amountEdit.getText().toString().isEmpty()) {
                            if (!expenseDescEdit.getText().toString().isEmpty()) {
                                userAddExpense();
                            } else {
                                AppUtils.showMessageSnackBar(Add_Expense_Activity.this, "Please enter description.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Add_Expense_Activity.this, "Please enter amount.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Add_Expense_Activity.this, "Please select expense head.");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Add_Expense_Activity.this, "Please enter date.");
                }
            }
        });

        // The head list is requested after the listeners are attached. A save pressed before it
        // returns is stopped by the head check above.
        userGetHeadList();
    }

    private void initView() {
        dateEdit = (EditText) findViewById(R.id.date_edit);
        expenseHeadSpinner = (Spinner) findViewById(R.id.expenseHead_spinner);
        amountEdit = (EditText) findViewById(R.id.amount_edit);
        expenseDescEdit = (EditText) findViewById(R.id.expense_desc_edit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including ones not handled in the switch.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_view:
                // Opens the expense list on top of this form without finishing it, so Back returns
                // here.
                startActivity(new Intent(this, Daily_Transaction_Activity.class));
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
     * Loads the expense heads into the head spinner. As in ExpenseHead_List_Activity, the reply's
     * data list is read without a status check.
     */
    private void userGetHeadList() {
        // When offline, no dialog is shown. An indefinite Snackbar offers RETRY, which calls this
        // method again and so checks the network afresh.
        if (AppUtils.isNetworkAvailable(Add_Expense_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();
                // Each request carries the token stored under "token" in the app's shared
                // preferences, or an empty string when none is stored.
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<ExpHeadResponse> mCall = mInterface.usergetExpenseHeadList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<ExpHeadResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ExpHeadResponse> call, Response<ExpHeadResponse> mResponse) {
                        // Dismissed before parsing, so a null body or a bad list, caught below,
                        // cannot leave the dialog on screen.
                        progressDialog.dismiss();
                        try {
                            // Fresh lists rather than clear(): both are filled from the same item
                            // i in one pass. Index i of headName and of headCode therefore always
                            // describe one head.
                            headName = new ArrayList<>();
                            headCode = new ArrayList<>();
                            for (int i = 0; i < mResponse.body().getData().size(); i++) {
                                headName.add(mResponse.body().getData().get(i).getExpenseHeadName());
                                headCode.add(mResponse.body().getData().get(i).getExpenseHeadCode());
                            }
                            // The spinner shows headName. The position selected later is used as
                            // an index into headCode by userAddExpense.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Add_Expense_Activity.this, android.R.layout.simple_spinner_item, headName);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            expenseHeadSpinner.setAdapter(adapter);
                            // An empty reply leaves an empty spinner. Save is then stopped at the
                            // head check, because headCode.size() is 0.
                            if (headName.size() == 0) {
                                AppUtils.showMessageSnackBar(Add_Expense_Activity.this, "Please add expense head first!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ExpHeadResponse> call, Throwable t) {
                        // Only the dialog is closed. The spinner keeps whatever it held before,
                        // which is nothing on the first load, and no message is shown.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                // Covers the JSON puts and building the call. The dialog shown above is closed
                // here so it does not stay up.
                mException.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The Snackbar is anchored on saveBtn, so it appears over this form's view tree.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetHeadList();
                        }
                    }).show();
        }
    }

    /**
     * Posts the checked expense; every value is sent as a string.
     */
    private void userAddExpense() {
        if (AppUtils.isNetworkAvailable(Add_Expense_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("date", "" + dateEdit.getText().toString());
                // The selected spinner position picks the matching code. If the second head name
                // is selected, position 1 sends headCode.get(1). The "" + prefix makes each value
                // a JSON string.
                mJsonObject.put("expenseHeadCode", "" + headCode.get(expenseHeadSpinner.getSelectedItemPosition()));
                mJsonObject.put("amount", "" + amountEdit.getText().toString());
                mJsonObject.put("expenseDesc", "" + expenseDescEdit.getText().toString());
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                // The body is the JSON text sent with a UTF-8 JSON media type. The server reads
                // the fields from it, not from form parameters.
                Call<NormalResponse> mCall = mInterface.userAddExpense(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> mResponse) {
                        progressDialog.dismiss();
                        try {
                            // Success is decided by the statusCode string in the reply body, not
                            // by the HTTP status. A null body throws here and ends in the catch
                            // with no message.
                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {
                                // This form is not finished, so Back from the expense list returns
                                // to it with the entered values still filled in.
                                startActivity(new Intent(Add_Expense_Activity.this, Daily_Transaction_Activity.class));
                                ViewAnimUtils.activityEnterTransitions(Add_Expense_Activity.this);
                                AppUtils.showMessageSnackBar(Add_Expense_Activity.this, mResponse.body().getSuccessMessage());
                            } else {
                                AppUtils.showMessageSnackBar(Add_Expense_Activity.this, mResponse.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // A network failure only closes the dialog. The form keeps its values, so
                        // Save can simply be pressed again.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                mException.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // RETRY calls userAddExpense again, which rereads the fields as they are at that
            // moment. It does not re-run the empty-field checks.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userAddExpense();
                        }
                    }).show();
        }
    }

    /**
     * Left-pads to two digits: 7 gives "07", 12 stays "12".
     */
    private String twoDigitString(long number) {
        // number / 10 is 0 only for values from -9 to 9, so 0 gives "00" and 9 gives "09", while
        // 10 upward is returned as is.
        if (number / 10 == 0) {
            return "0" + number;
        }
        return String.valueOf(number);
    }
}
