/*
 * Collects a dairy society's setup details: name, code, address, city, district and state. Tapping
 * the state field opens the spinner, and each selection is copied into that field as text. The
 * save button checks the text fields in a fixed order and reports the first empty one in a
 * Snackbar.
 */
package com.brabezo.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.brabezo.R;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

public class Dairy_Setup_Activity extends AppCompatActivity {
    private EditText societyNameEdit;
    private EditText societyCodeEdit;
    private EditText dairyAddressEdit;
    private EditText memberCityEdit;
    private EditText dairyDistrictEdit;
    private EditText memberStateEdit;
    private Spinner stateSpinner;
    private Button saveBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dairy_setup_layout);
        initView();
        // Called after setContentView and initView, once the layout and its action bar are in
        // place.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /**Select State on Edit Click*/
        memberStateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick on the spinner opens its selection list, so the state EditText acts
                // as the visible trigger for the spinner.
                stateSpinner.performClick();
            }
        });

        /**Show selected State in Edit*/
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the selection from the spinner itself rather than from the position i, and
                // overwrites whatever text the state field held.
                memberStateEdit.setText("" + stateSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order name, code, address, city, district, and only the
                // first empty field is reported. A user who fixes one field may then see the next
                // message. The state field is not part of these checks.
                if (!societyNameEdit.getText().toString().isEmpty()) {
                    if (!societyCodeEdit.getText().toString().isEmpty()) {
                        if (!dairyAddressEdit.getText().toString().isEmpty()) {
                            if (!memberCityEdit.getText().toString().isEmpty()) {
                                // District is checked last, and a message appears only when it is
                                // empty.
                                if (dairyDistrictEdit.getText().toString().isEmpty()) {
                                    AppUtils.showMessageSnackBar(Dairy_Setup_Activity.this, "Please enter dariy district name.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Dairy_Setup_Activity.this, "Please enter dariy city name.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Dairy_Setup_Activity.this, "Please enter dariy address.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Dairy_Setup_Activity.this, "Please enter society code.");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Dairy_Setup_Activity.this, "Please enter society name.");
                }
            }
        });
    }

    private void initView() {
        societyNameEdit = (EditText) findViewById(R.id.society_name_edit);
        societyCodeEdit = (EditText) findViewById(R.id.society_code_edit);
        dairyAddressEdit = (EditText) findViewById(R.id.dairy_address_edit);
        memberCityEdit = (EditText) findViewById(R.id.member_city_edit);
        dairyDistrictEdit = (EditText) findViewById(R.id.dairy_district_edit);
        memberStateEdit = (EditText) findViewById(R.id.member_state_edit);
        stateSpinner = (Spinner) findViewById(R.id.state_spinner);
        saveBtn = (Button) findViewById(R.id.saveBtn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        // Returning true marks every menu item as handled, not just the up arrow.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the other screens there is no explicit finish here, and super.onBackPressed
        // closes the activity.
        ViewAnimUtils.activityExitTransitions(Dairy_Setup_Activity.this);
    }
}
