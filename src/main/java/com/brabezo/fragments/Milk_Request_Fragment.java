/*
 * A form for sending a milk request: the user picks a date and a shift and enters a comment, and
 * the save button posts them as JSON to the server. onCreateView binds the views and links the
 * shift text field to a spinner. It also fills the date field with today in dd-MM-yyyy and
 * installs a date picker that rewrites the field in the same format. userAddMilkRequest reads the
 * field values at call time, sends them with the stored device token through DMSApi, and reports
 * the result in a dialog or a snackbar. Without network it offers a RETRY that reruns it. The
 * quantity field and the milk-type radio buttons are bound but not read when sending.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.brabezo.R;
import com.brabezo.activities.Dms_Application;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class Milk_Request_Fragment extends Fragment {

    private AppCompatActivity appCompatActivity;
    private EditText commentEdit,shiftEdit,dateEdit,qtyEdit;
    /**
     * These hold the date used to open the picker, reset to today each time the date field is
     * tapped.
     */
    private int mYear, mMonth, mDay;
    private Button saveBtn;
    private Spinner shiftSpinner;
    private RadioButton cowMilkradio,buffaloMilkradio;
    private ProgressDialog progressDialog;

    /**
     * The progress dialog is created once from the activity and reused for every submission.
     */
    public Milk_Request_Fragment(AppCompatActivity appCompatActivity)
    {
        this.appCompatActivity=appCompatActivity;
        progressDialog= AppUtils.getProgressDialog(appCompatActivity);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.milk_request_fragment, container, false);

        initView(view);

        // Tapping the text field opens the spinner's dropdown, so the spinner supplies the shift
        // choices and the field displays the one picked.
        shiftEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiftSpinner.performClick();
            }
        });
        // A Spinner also reports its initial item through onItemSelected after layout, so the
        // field shows the default shift before the user picks one.
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                shiftEdit.setText(""+shiftSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The formatter uses the device's default time zone. For example, day 5 of month 3 is
        // shown as "05-03-" followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());

        dateEdit.setText(""+currentDateandTime);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userAddMilkRequest();
            }
        });

        dateEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker always opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(appCompatActivity,R.style.DatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth)
                            {
                                // DatePicker months are 0-based, hence the +1. Picking day 7 in
                                // month index 0 gives "07-01-" plus the year, matching the initial
                                // format. A four-digit year passes through twoDigitString
                                // unchanged.
                                dateEdit.setText(""+ twoDigitString(dayOfMonth) + "-"
                                        + twoDigitString(monthOfYear+1) + "-" + twoDigitString(year));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        return view;
    }
    /**
     * Pads single-digit values with a leading zero, for example 0 to "00", 7 to "07", 12 to "12"
     * and 2024 to "2024". Because 0 / 10 is 0, the zero case would also reach the second branch
     * and give the same "00".
     */
    private String twoDigitString(long number)
    {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0)
        {
            return "0" + number;
        }

        return String.valueOf(number);
    }
    /**
     * The view ids do not match the field names: the shift text comes from expense_mode_edit, the
     * shift spinner from partyType_spinner and the quantity from expense_desc_edit.
     */
    private void initView(View view)
    {
        dateEdit =(EditText)view.findViewById(R.id.date_edit);
        shiftEdit =(EditText)view.findViewById(R.id.expense_mode_edit);
        shiftSpinner =(Spinner)view.findViewById(R.id.partyType_spinner);
        cowMilkradio =(RadioButton)view.findViewById(R.id.cowMilkradio);
        buffaloMilkradio =(RadioButton)view.findViewById(R.id.buffaloMilkradio);
        commentEdit =(EditText)view.findViewById(R.id.amount_edit);
        saveBtn =(Button)view.findViewById(R.id.saveBtn);
        qtyEdit =(EditText)view.findViewById(R.id.expense_desc_edit);
    }

    private void userAddMilkRequest()
    {
        if (AppUtils.isNetworkAvailable(appCompatActivity)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);

                JSONObject milkObj = new JSONObject();
                // The date is sent exactly as displayed, in dd-MM-yyyy form.
                milkObj.put("date", ""+dateEdit.getText().toString());
                // The shift is taken from the spinner and lowercased, not from the text field. If
                // the spinner has no selection, toString throws, and the outer catch dismisses the
                // dialog without sending.
                milkObj.put("shift", ""+shiftSpinner.getSelectedItem().toString().toLowerCase());
                // The "comment" value is taken from the amount_edit view.
                milkObj.put("comment", ""+commentEdit.getText().toString());
                // Every request from this form is sent with the type fixed to "milk".
                milkObj.put("type", "milk");
                milkObj.put("device_token", Dms_Application.getSharedPreferences().getString("token",""));

                // The JSON text is sent as the raw request body with a JSON media type.
                Call<NormalResponse> call = dmsApi.userMilkProReqsend(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), milkObj.toString()));
                call.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // A null body, which happens on HTTP errors, throws and the catch
                            // says the request failed. Success opens a dialog built with the flag
                            // set to true.
                            if (response.body().getStatusCode().equalsIgnoreCase("200"))
                                AppUtils.mShowDialog(appCompatActivity,response.body().getSuccessMessage(),true);
                            else
                                AppUtils.showMessageSnackBar(appCompatActivity, response.body().getErrorMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                        }
                    }

                    // A transport failure dismisses the dialog and shows the generic
                    // REQUEST_FAILED message.
                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // An exception while building the request dismisses the dialog so it does not stay
                // on screen; no message is shown.
                progressDialog.dismiss();
            }
        } else {
            // The snackbar is anchored to saveBtn. RETRY reruns the whole method, which rereads
            // the fields at that moment.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userAddMilkRequest();
                        }
                    }).show();
        }
    }
}
