/*
 * Lets the user pick a date and a shift in a dialog, then fetches that day's milk collection for
 * the shift. It shows the date, shift, morning and evening totals and the day's transactions in a
 * list. The dialog opens from onCreate and again from the settings menu item. Each opening
 * inflates a new layout and reassigns the datePicker and shiftSpinner fields, which the request,
 * the add button and onRestart all read, so the most recent dialog's choices drive every later
 * call. Both dialog buttons close it and fetch. The add button opens the entry screen with the
 * same date and shift.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.CollectionList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.milkCollectionListModel.CollectionResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MilkCollection_List_Activity extends AppCompatActivity {
    private TextView txtMsg, noTxtRecord, dateTxt, shiftTxt, morningShiftTxt, eveningShiftTxt;
    private ListView expenseListView;
    private ProgressDialog progressDialog;
    private Button addExpense;
    /**
     * fetchBtn, datePicker, closedBtn and shiftSpinner belong to the dialog layout, not the
     * activity, and are reassigned on every mShowDateDialog call.
     */
    private Button fetchBtn;
    //datepicker
    private DatePicker datePicker;
    private ImageView closedBtn;
    private Spinner shiftSpinner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.milk_collection_list_activity);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
        // The listener reads datePicker and shiftSpinner only when tapped, and mShowDateDialog
        // below assigns them before onCreate returns.
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePicker months are 0-based, so one is added, and no zero padding is applied;
                // the shift is the spinner's text in lower case, matching what milkCollectionList
                // sends.
                startActivity(new Intent(MilkCollection_List_Activity.this, Milk_Collection_Activity.class).putExtra("date",datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth()).putExtra("shift",shiftSpinner.getSelectedItem().toString().toLowerCase()));
                ViewAnimUtils.activityEnterTransitions(MilkCollection_List_Activity.this);
            }
        });
        mShowDateDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so nothing reaches the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_settings:
                mShowDateDialog();
                break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }


    /*Initialize the Views */
    private void initView() {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
        dateTxt=(TextView)findViewById(R.id.dateTxt);
        shiftTxt=(TextView)findViewById(R.id.shiftTxt);
        morningShiftTxt=(TextView)findViewById(R.id.morningShiftTxt);
        eveningShiftTxt=(TextView)findViewById(R.id.eveningShiftTxt);
    }

    /*api Called Here*/
    private void milkCollectionList() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject paramObject = new JSONObject();

                // Built the same way as the add button's date extra, so the list and the entry
                // screen get the same date text.
                paramObject.put("date", datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth());
                paramObject.put("shift", shiftSpinner.getSelectedItem().toString().toLowerCase());
                paramObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<CollectionResponse> call = dmsApi.milkCollectionList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString()));
                call.enqueue(new Callback<CollectionResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<CollectionResponse> call, Response<CollectionResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // Only a "200" status string, compared case-insensitively, fills the
                            // views; any exception while reading the body is printed and the
                            // screen stays unchanged.
                            if (response.body().getStatusCode()
                                    .equalsIgnoreCase("200")) {
                                dateTxt.setText("Date: "+response.body().getData().getMilkCollectionDetails().getDate());
                                // The shift label comes from the spinner's current text, not from
                                // the response.
                                shiftTxt.setText("Shift: "+shiftSpinner.getSelectedItem().toString());
                                morningShiftTxt.setText("Morning Shift Collection: "+response.body().getData().getMilkCollectionDetails().getMorningCollection());
                                eveningShiftTxt.setText("Evening Shift Collection: "+response.body().getData().getMilkCollectionDetails().getEveningCollection());
                                // An empty transaction list hides the list and shows the no-record
                                // text; otherwise a new adapter replaces the previous one.
                                if (response.body().getData().getDailyTransactions().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new CollectionList_Adapter(MilkCollection_List_Activity.this, response.body().getData().getDailyTransactions()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(MilkCollection_List_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectionResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The Snackbar is anchored on the add button; RETRY reruns the whole request with the
            // current picker and spinner values.
            Snackbar.make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    milkCollectionList();
                }
            }).show();
        }
    }

    // Reload data when returning to this activity
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with the last dialog's date and shift, which the dismissed dialog's views still
        // hold, so a collection added on the entry screen shows up on return.
        milkCollectionList();
    }

    /*Show the date and shift selection dialog */
    private void mShowDateDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.milk_collection_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // With both cancel options off, Back and outside taps do nothing, and only the two buttons
        // below close the dialog.
        builder.setCancelable(false);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        closedBtn = (ImageView) view.findViewById(R.id.closedBtn);
        shiftSpinner = (Spinner) view.findViewById(R.id.shiftSpinner);
        fetchBtn = (Button) view.findViewById(R.id.fetchBtn);
        // Stops future dates from being picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        fetchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                milkCollectionList();

            }
        });
        // Closing also fetches, so even without changing anything the list loads for the picker's
        // and spinner's current selections.
        closedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                milkCollectionList();

            }
        });
    }
}
