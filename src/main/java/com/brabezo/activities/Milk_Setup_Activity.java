/*
 * Collects a milk plant's name, contact number, address, city, district and state, and checks the
 * text fields when Save is pressed. The state comes from a spinner: tapping the state field opens
 * it, and the chosen item is copied into that field. Validation walks the fields in a fixed order
 * and shows one snackbar, for the first empty one.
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

public class Milk_Setup_Activity extends AppCompatActivity {

    private EditText plantNameEdit,plantContactNumberEdit,plantAddressEdit,plantCityEdit,plantDistrictEdit,plantStateEdit;
    private Spinner stateSpinner;
    private Button saveBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.milk_plan_setup_layout);

        initView();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tapping the state field opens the spinner's dropdown, so the field mirrors the spinner's
        // choice.
        plantStateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateSpinner.performClick();
            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the choice from the spinner itself. The spinner also reports its initial
                // item once laid out, so the field is filled with the first state without any tap.
                String selectedText = stateSpinner.getSelectedItem().toString();
                plantStateEdit.setText(""+selectedText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order name, contact number, address, city, district, and only
                // the first empty field gets a message. For example, with the name and number
                // filled but the address empty, only the address message is shown.
                if(!plantNameEdit.getText().toString().isEmpty()){
                    if(!plantContactNumberEdit.getText().toString().isEmpty()){
                        if(!plantAddressEdit.getText().toString().isEmpty()){
                            if(!plantCityEdit.getText().toString().isEmpty()){
                                if(plantDistrictEdit.getText().toString().isEmpty()){
                                    AppUtils.showMessageSnackBar(Milk_Setup_Activity.this,"Please enter plant district name.");
                                }
                            }else{
                                AppUtils.showMessageSnackBar(Milk_Setup_Activity.this,"Please enter plant village/city name.");
                            }
                        }else {
                            AppUtils.showMessageSnackBar(Milk_Setup_Activity.this,"Please enter plant address.");
                        }
                    }else{
                        AppUtils.showMessageSnackBar(Milk_Setup_Activity.this,"Please enter plant contact number.");
                    }
                }else{
                    AppUtils.showMessageSnackBar(Milk_Setup_Activity.this,"Please enter plant name.");
                }
            }
        });

    }

    private void initView() {
        plantNameEdit = (EditText) findViewById(R.id.plant_name_edit);
        plantContactNumberEdit = (EditText) findViewById(R.id.plant_contact_number_edit);
        plantAddressEdit = (EditText) findViewById(R.id.plant_address_edit);
        plantDistrictEdit = (EditText) findViewById(R.id.plant_district_edit);
        plantStateEdit = (EditText) findViewById(R.id.plant_state_edit);
        stateSpinner = (Spinner) findViewById(R.id.state_spinner);
        plantCityEdit = (EditText) findViewById(R.id.plant_city_edit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Unlike the list screens, this does not call finish itself; the default back handling
        // closes the activity, and then the shared exit animation is applied.
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
    }
}
