/*
 * Records a milk sale, either a local milk sale or a product sale, depending on the "type" intent
 * extra read in onCreate. onCreate wires the form: spinners are mirrored into read-only edit
 * texts, a party is looked up by code or name through getUSerInfo, and text watchers and radio
 * buttons keep a running total in totalAmount from the quantity and the current rate. For local
 * sales userGetMilkRate loads the cow and buffalo rates. For product sales userGetProductList
 * fills parallel product lists, which the product spinner indexes by position. The save button
 * checks the fields in a fixed order, then userAddSell posts them as JSON and opens
 * LocalSell_List_Activity on success; every request carries the stored device token and uses one
 * shared ProgressDialog.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.cutomerModel.CustomerListResponse;
import com.brabezo.models.memberlistModel.MemberListResponse;
import com.brabezo.models.productModels.ProductListResponse;
import com.brabezo.models.userInfoModel.InfoResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_Sell_Activity extends AppCompatActivity {

    private EditText dateEdit, partyTypeEdit, partyCodeEdit, partyNameEdit, quantityEdit, paidAmountEdit, discountEdit;
    private Spinner partyTypeSpinner, partyCodeSpinner, productCode_spinner;
    private RadioButton cowMilkradio, buffaloMilkradio;
    private ProgressDialog progressDialog;
    private Button saveBtn;
    private int mYear, mMonth, mDay;
    private LinearLayout productInfo, localSellinfo;
    /**
     * Copied from the "type" intent extra. "Local" in any letter case selects the milk layout and
     * the local-sale endpoint, and any other value selects the product ones. Without the extra it
     * stays empty, so userAddSell takes the product branch.
     */
    private String type = "";
    private EditText product_name_edit;
    /**
     * userType, qtype and qCode together make up the lookup that getUSerInfo sends. productCodeId
     * stays empty until the product spinner reports a selection, and is then posted as "product".
     */
    private String productCodeId = "", userType = "member", qtype = "code", qCode = "";
    /**
     * Parallel lists: the same index in productName, productCode, productStock and productPrice
     * describes one product, and the same index in partyCode and partyName describes one party, so
     * a spinner position can index any of them. They stay null until a list response arrives.
     */
    private ArrayList<String> productName, productCode, productStock, productPrice, partyCode, partyName;
    private TextInputLayout partyCodeInTxt, partyNameInTxt;
    /**
     * Rates loaded by userGetMilkRate. Both are read with optInt, so a missing key leaves 0 and
     * every total computed from that rate is then 0.
     */
    private int buffaloMilkPrice;
    double cowMilkPrice;
    private TextView milkPriceTxt, milkType_txt, avlBalamount_txt, milk_rateTxt, milkamount_txt;
    private ImageView codeImg, nameImg;
    /**
     * Undiscounted total from the last change to quantity, product or milk type. The discount
     * watcher subtracts from it only for display and never writes the result back.
     */
    private double totalAmount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_sell_setup_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(Add_Sell_Activity.this);
        initView();
        // Prefills today's date in year-month-day form, as the picker writes it, so the date check
        // on save passes without opening the picker.
        dateEdit.setText("" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on the current day, whatever text is already in the
                // field.
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(Add_Sell_Activity.this, R.style.DatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1: monthOfYear 0 is
                                // written as "01". twoDigitString pads the day and month, and the
                                // four-digit year passes through unchanged.
                                dateEdit.setText(twoDigitString(year) + "-" + twoDigitString((monthOfYear +
                                        1)) + "-" + twoDigitString(dayOfMonth));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // partyTypeEdit only mirrors the party-type spinner. Tapping it opens the spinner, and
        // the selection listener below writes the chosen label back into it.
        partyTypeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partyTypeSpinner.performClick();
            }
        });
        partyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // A spinner reports its initial selection once it is laid out, so this also runs
                // at start and sets the field text and hints for position 0.
                partyTypeEdit.setText(partyTypeSpinner.getSelectedItem().toString());

                // Position 0 means member and position 1 means customer. userType is sent as
                // "user" by getUSerInfo and names the party in the lookup prompts; any other
                // position leaves it unchanged.
                if (pos == 0) {

                    userType = "member";
                    partyCodeInTxt.setHint("Member Code");
                    partyNameInTxt.setHint("Member Name");
                } else if (pos == 1) {
                    userType = "customer";
                    partyCodeEdit.setText("");
                    partyNameEdit.setText("");
                    partyCodeInTxt.setHint("Customer Code");
                    partyNameInTxt.setHint("Customer Name");
                }

                // Changing the party type drops the previous lookup: the balance line is hidden
                // and both party fields are cleared, so a code found for one party type is not
                // carried over to the other.
                avlBalamount_txt.setVisibility(View.GONE);
                partyCodeEdit.setText("");
                partyNameEdit.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        partyCodeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        partyCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // partyCode and partyName are filled only by userMemberList and userCustomerList,
                // and until then the null check makes this a no-op. One position indexes both
                // lists because both were built in the same loop.
                if (partyCode != null) {
                    partyCodeEdit.setText("" + partyCode.get(pos));
                    partyNameEdit.setText("" + partyName.get(pos));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Without the extra, neither section is switched and no rates or products are loaded.
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            getSupportActionBar().setTitle(type + " Sell");
            // A local sale shows the milk section and fetches the rates. Any other type shows the
            // product picker and fetches the product list.
            if (type.equalsIgnoreCase("Local")) {
                localSellinfo.setVisibility(View.VISIBLE);
                productInfo.setVisibility(View.GONE);
                userGetMilkRate();
            } else {
                localSellinfo.setVisibility(View.GONE);
                productInfo.setVisibility(View.VISIBLE);
                userGetProductList();
            }

        }

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first empty field, so each tap shows one
                // message: date, party code, party name, quantity, then paid amount. Discount is
                // not checked and is posted exactly as typed.
                if (!dateEdit.getText().toString().isEmpty()) {
                    if (!partyCodeEdit.getText().toString().isEmpty()) {

                        if (!partyNameEdit.getText().toString().isEmpty()) {
                            if (!quantityEdit.getText().toString().isEmpty()) {
                                if (!paidAmountEdit.getText().toString().isEmpty()) {
                                    userAddSell();
                                } else {
                                    AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter paid amount.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter quantity.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter party name.");
                        }

                    } else {
                        AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter party code.");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter date.");
                }
            }
        });

        // product_name_edit only mirrors the product spinner. Tapping it opens the spinner, and
        // the selection below writes the product name back into it.
        product_name_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCode_spinner.performClick();
            }
        });

        productCode_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Acts only once userGetProductList has built non-empty lists. Until then the
                // price and stock lists are null.
                if (productName != null && productName.size() > 0) {
                    product_name_edit.setText(productCode_spinner.getSelectedItem().toString());
                    productCodeId = productCode.get(pos);
                    // Price and stock are shown as the raw strings from the server, and the price
                    // is parsed again each time a total is computed.
                    milkPriceTxt.setText("₹ " + productPrice.get(pos) + " per unit  (stock: " + productStock.get(pos) + ")");
                    if (!quantityEdit.getText().toString().isEmpty()) {
                        milkamount_txt.setVisibility(View.VISIBLE);
                        // Recomputing here keeps the total correct when the product changes after
                        // the quantity was typed. For example, quantity "3" and price "33.333"
                        // give 99.999, which "##.##" rounds to two decimals and shows as "Total
                        // Amount 100". The pattern also drops trailing zeros, so 20.50 shows as
                        // "20.5".
                        totalAmount = Double.parseDouble(quantityEdit.getText().toString()) * Double.parseDouble(productPrice.get(pos));
                        DecimalFormat precision = new DecimalFormat("##.##");
                        milkamount_txt.setText("Total Amount " + precision.format(totalAmount));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Choosing a milk type shows its rate and, if a quantity is present, recomputes
        // totalAmount with that rate. The discount is reset to "0" afterwards, which fires the
        // discount watcher; that watcher then redraws the line from the new totalAmount.
        cowMilkradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // cowMilkPrice is a double, so a rate of 45 prints here as "45.0".
                    milkPriceTxt.setText("@ " + cowMilkPrice + " per Ltr");
                    if (!quantityEdit.getText().toString().isEmpty()) {
                        milkamount_txt.setVisibility(View.VISIBLE);
                        totalAmount = Double.parseDouble(quantityEdit.getText().toString()) * cowMilkPrice;
                        DecimalFormat precision = new DecimalFormat("##.##");
                        milkamount_txt.setText("Total Amount " + precision.format(totalAmount));
                        discountEdit.setText("0");
                    }
                }
            }
        });

        // Same steps as the cow handler, but with buffaloMilkPrice. Being an int, it prints
        // without a decimal part, so 50 shows as "@ 50 per Ltr".
        buffaloMilkradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    milkPriceTxt.setText("@ " + buffaloMilkPrice + " per Ltr");
                    if (!quantityEdit.getText().toString().isEmpty()) {
                        milkamount_txt.setVisibility(View.VISIBLE);
                        totalAmount = Double.parseDouble(quantityEdit.getText().toString()) * buffaloMilkPrice;
                        DecimalFormat precision = new DecimalFormat("##.##");
                        milkamount_txt.setText("Total Amount " + precision.format(totalAmount));
                        discountEdit.setText("0");
                    }

                }
            }
        });


        // The two image buttons look a party up by whatever is typed: codeImg searches by code and
        // nameImg by name. qtype is set before the empty check, and qCode only when there is text
        // to send.
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qtype = "code";
                if (!partyCodeEdit.getText().toString().isEmpty()) {
                    qCode = partyCodeEdit.getText().toString();
                    getUSerInfo();
                } else {
                    // The prompt uses userType, so it reads "member code" or "customer code" to
                    // match the current spinner choice.
                    AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter " + userType + " code.");


                }

            }
        });

        nameImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qtype = "name";
                if (!partyNameEdit.getText().toString().isEmpty()) {
                    qCode = partyNameEdit.getText().toString();
                    getUSerInfo();
                } else {
                    AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter " + userType + " name.");


                }
            }

        });

        // Pressing the keyboard's Next action runs the same code lookup as codeImg. Returning true
        // consumes the action, so focus stays in this field while the lookup runs.
        partyCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    qtype = "code";
                    if (!partyCodeEdit.getText().toString().isEmpty()) {
                        qCode = partyCodeEdit.getText().toString();
                        getUSerInfo();
                    } else {
                        AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter " + userType + " code.");


                    }
                    return true;
                }

                return false;
            }
        });

        // Same as the code field's handler, but searches by the typed name with qtype "name".
        partyNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    qtype = "name";
                    if (!partyNameEdit.getText().toString().isEmpty()) {
                        qCode = partyNameEdit.getText().toString();
                        getUSerInfo();
                    } else {
                        AppUtils.showMessageSnackBar(Add_Sell_Activity.this, "Please enter " + userType + " name.");


                    }
                    return true;
                }

                return false;
            }
        });

        // Recomputes the total on each keystroke in the quantity field.
        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The visible section decides the rate. Outside the product section the quantity
                // is multiplied by the checked milk type's rate; inside it, by the price at the
                // product spinner's current position.
                if (productInfo.getVisibility() != View.VISIBLE) {
                    if (!charSequence.toString().isEmpty()) {
                        milkamount_txt.setVisibility(View.VISIBLE);
                        // Partial input such as "." fails to parse. Prefixing "0" turns it into
                        // "0.", which parses to 0, so the line shows "Total Amount 0" while the
                        // user is still typing. Input like ".5" already parses to 0.5 on the first
                        // try.
                        try {
                            totalAmount = Double.parseDouble(charSequence.toString()) * (cowMilkradio.isChecked() ? cowMilkPrice : buffaloMilkPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                            totalAmount = Double.parseDouble("0" + charSequence.toString()) * (cowMilkradio.isChecked() ? cowMilkPrice : buffaloMilkPrice);
                        }
                        DecimalFormat precision = new DecimalFormat("##.##");
                        milkamount_txt.setText("Total Amount " + precision.format(totalAmount));
                    } else {
                        // Clearing the quantity hides the total line, but totalAmount keeps its
                        // last value, which the discount watcher still uses.
                        milkamount_txt.setVisibility(View.GONE);

                    }
                } else {
                    // In the product branch an empty quantity, or no product to price it (the list
                    // failed to load), leaves the total line showing its previous text.
                    if (!quantityEdit.getText().toString().isEmpty() && productCode_spinner.getSelectedItemPosition() >= 0) {
                        milkamount_txt.setVisibility(View.VISIBLE);
                        try {
                            // getSelectedItemPosition picks the price of the product currently
                            // shown in the spinner, so this matches the rate used by the selection
                            // listener.
                            totalAmount = Double.parseDouble(quantityEdit.getText().toString()) *
                                    Double.parseDouble(productPrice.get(productCode_spinner.getSelectedItemPosition()));

                        } catch (Exception e) {
                            e.printStackTrace();
                            totalAmount = Double.parseDouble("0" + quantityEdit.getText().toString()) *
                                    Double.parseDouble(productPrice.get(productCode_spinner.getSelectedItemPosition()));
                        }
                        DecimalFormat precision = new DecimalFormat("##.##");
                        milkamount_txt.setText("Total Amount " + precision.format(totalAmount));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        discountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nothing is redrawn while totalAmount is 0, that is, before any quantity and rate
                // have been combined.
                if (totalAmount > 0) {
                    if (!charSequence.toString().isEmpty()) {
                        // Each keystroke subtracts the whole field from the stored undiscounted
                        // total. With totalAmount 100, typing "1" and then "5" shows 99 and then
                        // 85, and deleting the text shows 100 again. The "0" prefix reads a
                        // leading "." as 0, as the quantity watcher does.
                        double totalAmt = totalAmount - Double.parseDouble("0" + charSequence.toString());
                        DecimalFormat precision = new DecimalFormat("##.##");
                        milkamount_txt.setText("Total Amount " + precision.format(totalAmt));
                    } else {
                        DecimalFormat precision = new DecimalFormat("##.##");
                        milkamount_txt.setText("Total Amount " + precision.format(totalAmount));
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Pads a date part to at least two digits: 0 gives "00", 7 gives "07" and 12 gives "12".
     * Values with more digits, such as a four-digit year, come back unchanged.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds every view field from local_sell_setup_layout. It must run after setContentView and
     * before any listener is attached in onCreate, because those listeners use these fields.
     */
    private void initView() {
        dateEdit = (EditText) findViewById(R.id.date_edit);
        partyTypeEdit = (EditText) findViewById(R.id.expense_mode_edit);
        partyTypeSpinner = (Spinner) findViewById(R.id.partyType_spinner);
        partyCodeEdit = (EditText) findViewById(R.id.partyCode_edit);
        partyCodeSpinner = (Spinner) findViewById(R.id.partyCode_spinner);
        partyNameEdit = (EditText) findViewById(R.id.partyName_edit);
        cowMilkradio = (RadioButton) findViewById(R.id.cowMilkradio);
        buffaloMilkradio = (RadioButton) findViewById(R.id.buffaloMilkradio);
        quantityEdit = (EditText) findViewById(R.id.expense_desc_edit);
        paidAmountEdit = (EditText) findViewById(R.id.amount_edit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        discountEdit = (EditText) findViewById(R.id.discount_edit);
        productInfo = (LinearLayout) findViewById(R.id.productInfo);
        localSellinfo = (LinearLayout) findViewById(R.id.localSellinfo);
        product_name_edit = (EditText) findViewById(R.id.product_name_edit);
        productCode_spinner = (Spinner) findViewById(R.id.productCode_spinner);
        partyCodeInTxt = (TextInputLayout) findViewById(R.id.partyCodeInTxt);
        partyNameInTxt = (TextInputLayout) findViewById(R.id.partyNameInTxt);
        milkPriceTxt = (TextView) findViewById(R.id.milkPriceTxt);
        avlBalamount_txt = (TextView) findViewById(R.id.avlBalamount_txt);
        codeImg = (ImageView) findViewById(R.id.codeImg);
        nameImg = (ImageView) findViewById(R.id.nameImg);
        milk_rateTxt = (TextView) findViewById(R.id.milk_rateTxt);
        milkType_txt = (TextView) findViewById(R.id.milkType_txt);
        milkamount_txt = (TextView) findViewById(R.id.milkamount_txt);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back. Every other item opens the sale list for the same sale type.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            // The extra is read again from the intent: "Local" opens the list with type "Local",
            // and any other value opens it with "Product".
            if (getIntent().getStringExtra("type").equalsIgnoreCase("Local")) {
                startActivity(new Intent(Add_Sell_Activity.this, LocalSell_List_Activity.class).putExtra("type", "Local"));
            } else {
                startActivity(new Intent(Add_Sell_Activity.this, LocalSell_List_Activity.class).putExtra("type", "Product"));
            }

            ViewAnimUtils.activityEnterTransitions(Add_Sell_Activity.this);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // view_menu supplies the item that leads to the sale list handled above.
        getMenuInflater().inflate(R.menu.view_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Closes the screen and then applies the exit animation from ViewAnimUtils.
        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(this);
    }


    /**
     * Loads the member list into partyCode, partyName and the party-code spinner. Every request
     * method below follows the same pattern: check connectivity, show the progress dialog, send a
     * JSON body carrying the saved device token, and dismiss the dialog in both callbacks.
     */
    private void userMemberList() {
        if (AppUtils.isNetworkAvailable(Add_Sell_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();

                // The device token is read from the app's shared preferences under "token" and
                // identifies the caller on every request in this class.
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<MemberListResponse> mCall = mInterface.userListMember(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<MemberListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> mResponse) {
                        progressDialog.dismiss();
                        try {

                            // Success is judged by the status code field in the body, compared as
                            // the string "200", not by the HTTP status. Any exception while
                            // reading the body, including a null body, ends in the catch, which
                            // only prints the stack trace.
                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {

                                if (mResponse.body().getData().size() > 0) {
                                    // New lists replace the earlier ones, so a repeated call does
                                    // not append duplicates to the spinner.
                                    partyCode = new ArrayList<>();
                                    partyName = new ArrayList<>();
                                    for (int i = 0; i < mResponse.body().getData().size(); i++) {
                                        partyCode.add(mResponse.body().getData().get(i).getMemberCode());
                                        partyName.add(mResponse.body().getData().get(i).getName());
                                    }
                                    if (partyCode.size() > 0) {
                                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Add_Sell_Activity.this, android.R.layout.simple_spinner_item, partyCode);
                                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        partyCodeSpinner.setAdapter(spinnerArrayAdapter);
                                    }
                                } else {
                                    // An empty member list leaves the previous lists and adapter
                                    // in place and shows a dialog instead.
                                    AppUtils.mShowDialog(Add_Sell_Activity.this, "Please add member first!", false);
                                }

                            } else {
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, mResponse.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberListResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                mException.printStackTrace();
                progressDialog.dismiss();

            }

        } else {
            // Without a connection, an indefinite snackbar offers RETRY, which calls this method
            // again and so repeats the connectivity check.
            Snackbar.make(partyCodeEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userMemberList();
                        }
                    }).show();
        }
    }

    /**
     * Same flow as userMemberList, but reads customer codes and names. Both methods write
     * partyCode, partyName and the party-code spinner, so whichever response arrives last decides
     * their contents.
     */
    private void userCustomerList() {
        if (AppUtils.isNetworkAvailable(Add_Sell_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();

                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<CustomerListResponse> mCall = mInterface.userListCustomer(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<CustomerListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> mResponse) {
                        progressDialog.dismiss();
                        try {

                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (mResponse.body().getData().size() > 0) {
                                    partyCode = new ArrayList<>();
                                    partyName = new ArrayList<>();
                                    for (int i = 0; i < mResponse.body().getData().size(); i++) {
                                        partyCode.add(mResponse.body().getData().get(i).getCustomerCode());
                                        partyName.add(mResponse.body().getData().get(i).getCustomerName());

                                    }
                                    if (partyCode.size() > 0) {
                                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Add_Sell_Activity.this, android.R.layout.simple_spinner_item, partyCode);
                                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        partyCodeSpinner.setAdapter(spinnerArrayAdapter);
                                    }

                                } else {
                                    AppUtils.mShowDialog(Add_Sell_Activity.this, "Please add customer first!", false);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, mResponse.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                mException.printStackTrace();
                progressDialog.dismiss();

            }

        } else {
            Snackbar.make(partyCodeEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userCustomerList();
                        }
                    }).show();
        }
    }

    /**
     * Posts the checked sale. Each form value is sent as a string, because of the "" prefix, so
     * the server receives text even for numeric fields.
     */
    private void userAddSell() {
        if (AppUtils.isNetworkAvailable(Add_Sell_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("date", "" + dateEdit.getText().toString());
                mJsonObject.put("partyCode", "" + partyCodeEdit.getText().toString());
                // partyType is the party-type spinner's label in lower case, so the labels shown
                // to the user are also the values posted.
                mJsonObject.put("partyType", "" + partyTypeSpinner.getSelectedItem().toString().toLowerCase());
                mJsonObject.put("quantity", "" + quantityEdit.getText().toString());
                mJsonObject.put("paidAmount", "" + paidAmountEdit.getText().toString());
                mJsonObject.put("discount", "" + discountEdit.getText().toString());
                // A local sale carries the milk type: "cowMilk" when the cow button is checked and
                // "buffaloMilk" otherwise, including when neither button is checked. A product
                // sale carries productCodeId instead.
                if (type.equalsIgnoreCase("Local")) {
                    mJsonObject.put("sale_type", "local_sale");
                    if (cowMilkradio.isChecked()) {
                        mJsonObject.put("milkType", "cowMilk");
                    } else {
                        mJsonObject.put("milkType", "buffaloMilk");
                    }
                } else {
                    mJsonObject.put("sale_type", "product_sale");
                    mJsonObject.put("product", productCodeId);
                }
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<NormalResponse> mCall = null;
                // The endpoint follows the same type test, so the sale_type field and the chosen
                // endpoint always agree.
                if (type.equalsIgnoreCase("Local")) {
                    mCall = mInterface.userAddLocalSell(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            mJsonObject.toString()));
                } else {
                    mCall = mInterface.userAddProductSell(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            mJsonObject.toString()));
                }
                mCall.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> mResponse) {
                        progressDialog.dismiss();
                        try {

                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {
                                // On success the sale list opens for the same type. This screen
                                // stays on the back stack with its fields as they were.
                                if (getIntent().getStringExtra("type").equalsIgnoreCase("Local")) {
                                    startActivity(new Intent(Add_Sell_Activity.this, LocalSell_List_Activity.class).putExtra("type", "Local"));


                                } else {
                                    startActivity(new Intent(Add_Sell_Activity.this, LocalSell_List_Activity.class).putExtra("type", "Product"));
                                }
                                ViewAnimUtils.activityEnterTransitions(Add_Sell_Activity.this);
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, mResponse.body().getSuccessMessage());
                            } else {
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, mResponse.body().getErrorMessage());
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
            } catch (Exception mException) {
                mException.printStackTrace();
                progressDialog.dismiss();

            }

        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userAddSell();
                        }
                    }).show();
        }
    }

    /**
     * Fills the four product lists in one loop, so each index refers to one product, and gives the
     * product spinner an adapter of names. The lists are reset before the size check, so an empty
     * result leaves them empty while the spinner keeps its previous adapter.
     */
    private void userGetProductList() {
        if (AppUtils.isNetworkAvailable(Add_Sell_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();

                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<ProductListResponse> mCall = mInterface.userProductList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<ProductListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> mResponse) {
                        progressDialog.dismiss();
                        try {

                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {
                                productName = new ArrayList<>();
                                productCode = new ArrayList<>();
                                productStock = new ArrayList<>();
                                productPrice = new ArrayList<>();
                                if (mResponse.body().getData().size() > 0) {
                                    for (int i = 0; i < mResponse.body().getData().size(); i++) {
                                        productCode.add(mResponse.body().getData().get(i).getProductCode());
                                        productName.add(mResponse.body().getData().get(i).getProductName());
                                        // Selling price and stock are kept as strings and parsed
                                        // only where a total is computed.
                                        productPrice.add(mResponse.body().getData().get(i).getSellingPrice());
                                        productStock.add(mResponse.body().getData().get(i).getStock());
                                    }

                                    if (productName.size() > 0) {
                                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Add_Sell_Activity.this, android.R.layout.simple_spinner_item, productName);
                                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        productCode_spinner.setAdapter(spinnerArrayAdapter);
                                    } else {
                                        AppUtils.mShowDialog(Add_Sell_Activity.this, "Please add product first!", true);
                                    }
                                } else {
                                    AppUtils.mShowDialog(Add_Sell_Activity.this, "Please add product first!", true);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, mResponse.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductListResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                mException.printStackTrace();
                progressDialog.dismiss();

            }

        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetProductList();
                        }
                    }).show();
        }
    }

    /**
     * Fetches the milk rate card as a raw body and parses it with org.json, rather than through a
     * typed response model. Unlike the other requests, it does not show the progress dialog before
     * sending.
     */
    private void userGetMilkRate() {
        if (AppUtils.isNetworkAvailable(Add_Sell_Activity.this)) {
            try {
                DMSApi mApiInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<ResponseBody> mCall = mApiInterface.getMilkRateCard(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<ResponseBody>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> mResponse) {
                        try {
                            // string() consumes the whole body, so the JSON is parsed from this
                            // single read.
                            JSONObject mJsonObject = new JSONObject(mResponse.body().string());
                            if (mJsonObject.optString("status_code").equalsIgnoreCase("200")) {
                                JSONObject mDataJson = mJsonObject.optJSONObject("data");
                                // optInt returns 0 for a missing key and drops any fractional part
                                // of the rate, so 45.75 becomes 45.
                                buffaloMilkPrice = mDataJson.optInt("buffaloMilkPrice");
                                cowMilkPrice = mDataJson.optInt("cowMilkPrice");
                                // The label shows the cow rate text exactly as the server sent it,
                                // before either radio handler redraws it from the stored number.
                                milkPriceTxt.setText("@ " + mDataJson.optString("cowMilkPrice") + " per Ltr");
                            } else {
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, mJsonObject.optString("error_message"));
                            }
                        } catch (Exception mException) {
                            mException.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                mException.printStackTrace();
            }
        } else {
            Snackbar.make(partyCodeEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).
                    setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userGetMilkRate();
                        }
                    }).show();
        }
    }

    /**
     * Looks up one member or customer: "user" is userType, and "qtype" says whether "q" holds a
     * code or a name. The caller must set qtype and qCode first, as all four lookup triggers in
     * onCreate do.
     */
    private void getUSerInfo() {
        if (AppUtils.isNetworkAvailable(Add_Sell_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mInterface = APIService.createService(DMSApi.class);
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                mJsonObject.put("user", userType);
                mJsonObject.put("qtype", qtype);
                mJsonObject.put("q", qCode);


                Call<InfoResponse> mCall = mInterface.getUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        mJsonObject.toString()));
                mCall.enqueue(new Callback<InfoResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<InfoResponse> call, Response<InfoResponse> mResponse) {
                        progressDialog.dismiss();
                        try {

                            if (mResponse.body().getStatusCode().equalsIgnoreCase("200")) {

                                // On a match both party fields are overwritten from the response,
                                // so a name search also fills in the code and a code search fills
                                // in the name.
                                partyNameEdit.setText(mResponse.body().getData().getName());
                                // getColoredSpanned builds marked-up text for Html.fromHtml, so
                                // the amount and the balance type appear in two different colours
                                // on one line.
                                String balHtml = AppUtils.getColoredSpanned("Avl Bal. ₹ " + mResponse.body().getData().getBal(), "#B03A2E");
                                String balType = AppUtils.getColoredSpanned(" (" + mResponse.body().getData().getBalType() + ")", "#58D68D");
                                avlBalamount_txt.setText(Html.fromHtml(balHtml + " " + balType));
                                avlBalamount_txt.setVisibility(View.VISIBLE);
                                partyCodeEdit.setText(mResponse.body().getData().getCode());
                            } else {
                                // When no party is found, only the name and balance line are
                                // cleared, and the typed code stays in place so it can be
                                // corrected.
                                partyNameEdit.setText("");
                                avlBalamount_txt.setVisibility(View.GONE);
                                AppUtils.showMessageSnackBar(Add_Sell_Activity.this, mResponse.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<InfoResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception mException) {
                mException.printStackTrace();
                progressDialog.dismiss();

            }

        } else {
            Snackbar.make(partyCodeEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getUSerInfo();
                        }
                    }).show();
        }
    }
}
