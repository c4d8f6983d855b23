/*
 * Records a dairy member's milk collection for the date and shift passed in by the launching
 * screen. The user first looks up a member by code or by name. The member's balance, rate card
 * type and any entries already saved for that date and shift then fill the form and the list
 * dialog. Entering fat, and SNF when the rate card needs it, fetches a rate and shows the total
 * amount. Save then adds a new entry or updates the one picked for editing. The field
 * dailyTransactionId is the shared state that decides between adding and updating, and it is also
 * the field the delete request reads. Every request shows the shared progress dialog and dismisses
 * it on response, on failure or on a thrown exception.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.priceModel.PriceResponse;
import com.brabezo.models.userInfoModel.InfoResponse;
import com.brabezo.models.userInfoModel.TransactionsItem;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form views and the small amount of state the callbacks share. Each request is
 * enqueued, so its callback runs after the reply arrives and reads the form fields as they are at
 * that moment, not as they were when the request was sent.
 */
public class Milk_Collection_Activity extends AppCompatActivity {

    private EditText memberCodeedit;
    private Spinner memberSpinner;
    private EditText memberNameedit;
    private EditText memberRegDateEdit;
    private EditText quantityEdit;
    private EditText shiftModeEdit;
    private Spinner shiftSpinner;
    private EditText fatEdit;
    private EditText snfEdit;
    private Button saveBtn;
    private ProgressDialog progressDialog;
    private ArrayList<String> memberCode;
    private ArrayList<String> memberName;
    private LinearLayout priceLayout;
    private TextView milk_rateTxt;
    private TextView milkType_txt;
    private TextView milkamount_txt;
    private TextView avlBalamount_txt;
    private TextView txtMsg;
    private ImageView closedBtn;
    private ListView expenseListView;
    /**
     * Kept as a field so the adapter's edit and delete handlers, and the delete callback, can
     * dismiss the list dialog that showMemberMilkCollectionView opened.
     */
    private Dialog milkDialog;
    private TextView noTxtRecord;
    private Button addExpense;
    private TextInputLayout snfInTxt;
    private ImageView codeImg;
    private ImageView nameImg;
    /**
     * Either "code" or "name". It is set by whichever lookup trigger fired just before getUSerInfo
     * runs, and it is sent as the request's qtype.
     */
    private String qtype="code";
    /**
     * The text typed into the member code or member name field, copied just before getUSerInfo and
     * sent as "q".
     */
    private String qCode="";
    /**
     * An empty value makes Save add a new entry. A non-empty value makes Save update the entry
     * with this id. Edit and delete in the list set it; closing the dialog, choosing add in the
     * dialog, a delete's reply and a successful update clear it.
     */
    private String dailyTransactionId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.milk_collection_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single progress dialog shared by every request in this screen, including the adapter's
        // delete request.
        progressDialog = AppUtils.getProgressDialog(this);
        // Must run after setContentView and before any listener below is attached, because those
        // listeners use the bound views.
        initView();
        // The date and shift are filled in only when the Intent carries a "date" extra. Both
        // values are later sent with the member lookup and used in the list dialog title.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("date") != null) {
                memberRegDateEdit.setText(getIntent().getStringExtra("date"));
                shiftModeEdit.setText(getIntent().getStringExtra("shift"));
                // Selects the matching shift, so the spinner's first selection writes it back rather than entry 0.
                for (int i = 0; i < shiftSpinner.getCount(); i++) {
                    if (shiftSpinner.getItemAtPosition(i).toString().equalsIgnoreCase(getIntent().getStringExtra("shift"))) {
                        shiftSpinner.setSelection(i);
                    }
                }
            }
        }
        /*Called when click on save buttton*/
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save requires quantity and fat. SNF is not checked and is sent as typed, which
                // may be an empty string.
                if (!quantityEdit.getText().toString().isEmpty()) {
                    if (!fatEdit.getText().toString().isEmpty()) {
                        // This is the add-versus-update choice. It depends only on whether an
                        // entry was picked through the list dialog's edit or delete button.
                        if (dailyTransactionId.isEmpty()) {
                            userAddMilkCollection();
                        } else {
                            userUppdateMilkCollection();
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter milk fat");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter milk quantity");
                }
            }
        });
        // Tapping the shift field opens the shift spinner's drop-down instead of editing the text
        // directly.
        shiftModeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiftSpinner.performClick();
            }
        });
        // Copies the label of the chosen spinner item into the shift field, and that field's text
        // is what the lookup and add requests send.
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                shiftModeEdit.setText(shiftSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Fetches the price while SNF is being typed. Each keystroke first checks quantity and fat
        // and shows a warning if either is empty.
        snfEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!quantityEdit.getText().toString().isEmpty()) {
                    if (!fatEdit.getText().toString().isEmpty()) {
                        // The price request starts once SNF reaches three characters. For example,
                        // "8." does nothing and "8.5" sends a request. Every later keystroke at
                        // that length or longer, such as "8.55", sends another request.
                        if (charSequence.toString().length() >= 3) {
                            userGetMilkPrice();
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter milk fat");
                    }
                } else {
                    AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter milk quantity");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Handles the keyboard's Next action on the fat field.
        fatEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
                if (action == EditorInfo.IME_ACTION_NEXT) {

                    // Next on fat fetches the price only when the SNF input is hidden, which
                    // happens for a "fat" rate card. Otherwise the price waits for the SNF
                    // watcher. Returning true for Next marks the action as handled, so the
                    // keyboard does not move focus on to the next field.
                    if (snfInTxt.getVisibility() == View.GONE) {
                        if (!fatEdit.getText().toString().isEmpty()) {
                            if (!quantityEdit.getText().toString().isEmpty()) {
                                userGetMilkPrice();
                            } else {
                                AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter milk quantity");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter milk FAT value");
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // The code icon searches by member code. It sets qtype before calling getUSerInfo because
        // that method reads qtype and qCode from the fields.
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qtype="code";
                if (!memberCodeedit.getText().toString().isEmpty()) {
                    qCode=memberCodeedit.getText().toString();
                    getUSerInfo();
                } else {
                    AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter member code.");
                }
            }
        });
        // The name icon searches by member name in the same way. The reply then overwrites the
        // code field with the member's code.
        nameImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qtype="name";
                if (!memberNameedit.getText().toString().isEmpty()) {
                    qCode=memberNameedit.getText().toString();
                    getUSerInfo();
                } else {
                    AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter member name.");
                }
            }
        });
        // Next on the code field runs the same lookup as the code icon and consumes the action,
        // even when the field is empty and only a warning is shown.
        memberCodeedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
                if (action == EditorInfo.IME_ACTION_NEXT) {
                    qtype="code";
                    if (!memberCodeedit.getText().toString().isEmpty()) {
                        qCode=memberCodeedit.getText().toString();
                        getUSerInfo();
                    } else {
                        AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter member code.");
                    }
                    return true;
                }
                return false;
            }
        });
        // Next on the name field mirrors the name icon and consumes the action in the same way.
        memberNameedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
                if (action == EditorInfo.IME_ACTION_NEXT) {
                    qtype="name";
                    if (!memberNameedit.getText().toString().isEmpty()) {
                        qCode=memberNameedit.getText().toString();
                        getUSerInfo();
                    } else {
                        AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, "Please enter member name.");
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Binds the main form's views. The list dialog's views are bound separately in
     * showMemberMilkCollectionView, and the row views are bound by the adapter.
     */
    private void initView() {
        memberCodeedit = findViewById(R.id.memberCodeedit);
        memberSpinner = findViewById(R.id.member_spinner);
        memberNameedit = findViewById(R.id.memberNameedit);
        memberRegDateEdit = findViewById(R.id.member_regDate_edit);
        quantityEdit = findViewById(R.id.quantity_edit);
        shiftModeEdit = findViewById(R.id.shift_mode_edit);
        shiftSpinner = findViewById(R.id.paymentMode_spinner);
        fatEdit = findViewById(R.id.fat_edit);
        snfEdit = findViewById(R.id.snf_edit);
        saveBtn = findViewById(R.id.saveBtn);
        priceLayout = findViewById(R.id.priceLayout);
        milk_rateTxt = findViewById(R.id.milk_rateTxt);
        milkType_txt = findViewById(R.id.milkType_txt);
        milkamount_txt = findViewById(R.id.milkamount_txt);
        avlBalamount_txt = findViewById(R.id.avlBalamount_txt);
        snfInTxt = findViewById(R.id.snfInTxt);
        codeImg = findViewById(R.id.codeImg);
        nameImg = findViewById(R.id.nameImg);
    }

    /*Called when click on back button*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is acted on, but every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen and then applies the app's exit transition.
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(Milk_Collection_Activity.this);
        finish();
    }

    /*Get member info and the member's entries for the date and shift*/
    private void getUSerInfo() {
        // Without a network connection, a snackbar with a RETRY action re-enters this method,
        // which checks the network again. The same retry pattern appears in the add, price, delete
        // and update methods.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                // A new lookup drops the entry picked for the previous member, so Save adds
                // unless an entry of this member is picked.
                dailyTransactionId = "";
                progressDialog.show();
                DMSApi service = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The device token comes from the application's shared preferences. An empty
                // string is sent if no token is stored.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                jsonObject.put("user", "member");
                jsonObject.put("qtype", qtype);
                jsonObject.put("q", qCode);
                // The date and shift come from the form and are sent with the lookup. The
                // transactions in the reply are the entries listed in the dialog titled with that
                // same date and shift.
                jsonObject.put("milk", "true");
                jsonObject.put("date", memberRegDateEdit.getText().toString());
                jsonObject.put("shift", shiftModeEdit.getText().toString());
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                Call<InfoResponse> call = service.getUserInfo(RequestBody.create(JSON, jsonObject.toString()));
                call.enqueue(new Callback<InfoResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The status code is compared as a string, ignoring case. Any code
                            // other than "200" takes the reset branch below.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                memberNameedit.setText(response.body().getData().getName());
                                // The balance line is built from two colored HTML spans, the
                                // amount and then the balance type, joined by a space and rendered
                                // through Html.fromHtml.
                                String openString = AppUtils.getColoredSpanned("Avl Bal. \u20B9 " + response.body().getData().getBal() + "", "#B03A2E");
                                String typeString = AppUtils.getColoredSpanned(" (" + response.body().getData().getBalType() + ")", "#58D68D");
                                avlBalamount_txt.setText(Html.fromHtml(openString + " " + typeString));
                                avlBalamount_txt.setVisibility(View.VISIBLE);
                                // Replaces the typed code with the code from the reply. After a
                                // name lookup, this is what gives the price, save and delete
                                // requests a member code to send.
                                memberCodeedit.setText(response.body().getData().getCode());
                                // A "fat" rate card hides the SNF input. That hidden state is also
                                // what lets fat's Next action trigger the price lookup.
                                if (response.body().getData().getRateCardType().equalsIgnoreCase("fat")) {
                                    snfInTxt.setVisibility(View.GONE);
                                } else {
                                    snfInTxt.setVisibility(View.VISIBLE);
                                }
                                // The list dialog opens only when the member already has at least
                                // one entry. Otherwise the form stays in add mode.
                                if (response.body().getData().getTransactions().size() > 0) {
                                    showMemberMilkCollectionView(response.body().getData().getTransactions());
                                }
                            } else {
                                // When the lookup fails, the name is cleared, the SNF input is
                                // shown again and the balance is hidden. The code field keeps
                                // whatever the user typed.
                                memberNameedit.setText("");
                                snfInTxt.setVisibility(View.VISIBLE);
                                avlBalamount_txt.setVisibility(View.GONE);
                                AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, response.body().getErrorMessage());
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
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(memberRegDateEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getUSerInfo();
                }
            }).show();
        }
    }


    /*Called for opening alert dialog*/
    private void mShowDialog(final AppCompatActivity mActivity, String msg, Boolean makeIntent) {
        // Builds a non-cancelable alert whose OK button dismisses it and starts
        // Member_Setup_Activity with the app's enter transition.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.DatePickerDialogTheme);
        builder.setIcon(R.mipmap.app_icon);
        builder.setCancelable(false);
        builder.setTitle(mActivity.getResources().getString(R.string.app_name));
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(mActivity, Member_Setup_Activity.class));
                ViewAnimUtils.activityEnterTransitions(mActivity);
            }
        });
        AlertDialog alertDialog = builder.create();
        // Looks up the platform's message view by resource name. The null check skips recoloring
        // when no such view is found.
        TextView textView = alertDialog.findViewById(mActivity.getResources().getIdentifier("message", "id", "android"));
        if (textView != null) {
            textView.setTextColor(Color.BLACK);
        }
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /*Add Milk Collection to server*/
    private void userAddMilkCollection() {
        // Sends a new entry containing the form's date, member code, quantity, shift, fat and SNF.
        // No dailyTransactionId is sent, so this request always creates a new entry.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi service = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // Prefixing each value with "" makes every value a string in the JSON, including
                // numbers such as quantity and fat.
                jsonObject.put("date", "" + memberRegDateEdit.getText().toString());
                jsonObject.put("memberCode", "" + memberCodeedit.getText().toString());
                jsonObject.put("quantity", "" + quantityEdit.getText().toString());
                jsonObject.put("dailyShift", "" + shiftModeEdit.getText().toString());
                jsonObject.put("fat", "" + fatEdit.getText().toString());
                jsonObject.put("snf", "" + snfEdit.getText().toString());
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                Call<NormalResponse> call = service.userMilkCollection(RequestBody.create(JSON, jsonObject.toString()));
                call.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // On success, the reply's message is passed to AppUtils.mShowDialog.
                            // On failure, the server's error text is shown in a snackbar and the
                            // form is kept for another try.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.mShowDialog(Milk_Collection_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, response.body().getErrorMessage());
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
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userAddMilkCollection();
                }
            }).show();
        }
    }


    /*Get milk rate for the entered fat/snf and show total amount*/
    private void userGetMilkPrice() {
        // The keyboard is hidden first so the price panel and progress dialog are not covered.
        // This also stops further SNF typing from firing more requests while one is in flight.
        AppUtils.hideSoftKeyboard(Milk_Collection_Activity.this);
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi service = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The rate depends on fat, SNF and the member code. With a "fat" rate card, SNF
                // may be empty here.
                jsonObject.put("fat", "" + fatEdit.getText().toString());
                jsonObject.put("memberCode", "" + memberCodeedit.getText().toString());
                jsonObject.put("snf", "" + snfEdit.getText().toString());
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                Call<PriceResponse> call = service.fatSnfValueCalculate(RequestBody.create(JSON, jsonObject.toString()));
                call.enqueue(new Callback<PriceResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // The rate and milk type come from the server. Only the total
                                // amount is computed on the device.
                                priceLayout.setVisibility(View.VISIBLE);
                                milk_rateTxt.setText("Rate: " + response.body().getData().getPrice());
                                milkType_txt.setText("Milk Type: " + response.body().getData().getMilkType());
                                // Quantity is read when the reply arrives, not when the request
                                // was sent. If quantity does not parse as a number, the exception
                                // is caught below, after the rate and milk type have already been
                                // shown.
                                double qty = Double.parseDouble(quantityEdit.getText().toString());
                                double rate = Double.parseDouble(response.body().getData().getPrice());
                                double totalAmaunt = qty * rate;
                                // "##.##" prints at most two decimals and drops trailing zeros.
                                // For example, 10.25 × 31.6 = 323.9 prints as "323.9", and 12.5 ×
                                // 32.4 = 405.0 prints as "405".
                                DecimalFormat format = new DecimalFormat("##.##");
                                milkamount_txt.setText("Total Amount : \u20B9 " + format.format(totalAmaunt));
                            } else {
                                AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, response.body().getErrorMessage());
                                // A failed price reply hides the price panel so an earlier rate is
                                // not shown next to new fat or SNF values.
                                priceLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PriceResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userGetMilkPrice();
                }
            }).show();
        }
    }

    //Show Milk Collection List
    private void showMemberMilkCollectionView(List<TransactionsItem> transactions) {
        // Opens a full-screen list of the member's entries. The dialog cannot be cancelled by back
        // or by an outside touch, so it closes only through its close, add, edit or
        // delete-last-entry actions.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.milk_collection_list_dialog, null);
        txtMsg = dialogView.findViewById(R.id.entryInfo);
        closedBtn = dialogView.findViewById(R.id.closedBtn);
        expenseListView = dialogView.findViewById(R.id.expenseListView);
        noTxtRecord = dialogView.findViewById(R.id.no_txt_record);
        addExpense = dialogView.findViewById(R.id.add_expense);
        // The adapter keeps the same list object that came with the reply. Deletions remove items
        // from that list directly.
        expenseListView.setAdapter(new CollectionList_Adapter(this, transactions));
        milkDialog = new Dialog(this, R.style.FullScreenDialogStyle);
        milkDialog.setContentView(dialogView);
        milkDialog.setCancelable(false);
        milkDialog.setCanceledOnTouchOutside(false);
        milkDialog.show();
        // Close abandons this member. It clears the name, code, balance and selected entry so the
        // next lookup starts fresh.
        closedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                milkDialog.dismiss();
                memberNameedit.setText("");
                memberCodeedit.setText("");
                avlBalamount_txt.setVisibility(View.GONE);
                dailyTransactionId="";
            }
        });
        // Add keeps the looked-up member but clears the selected entry, so the next Save adds
        // rather than updates.
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                milkDialog.dismiss();
                dailyTransactionId="";
            }
        });
        // The title is built from the form's date and shift, which are the same values sent with
        // the lookup.
        txtMsg.setText("Member entry on " + memberRegDateEdit.getText().toString() + " (" + shiftModeEdit.getText().toString() + " )");

    }

    /**
     * Shows one row per transaction. Each row's edit and delete buttons work through the
     * activity's dailyTransactionId field and the shared milkDialog.
     */
    public class CollectionList_Adapter extends BaseAdapter {

        private AppCompatActivity appCompatActivity;
        private List<TransactionsItem> data;
        private ImageView editImg;
        private ImageView deleteImg;
        private TextView qtyTxt;
        private TextView totalAmountTxt;
        private TextView memberCodeTxt;

        /**
         * data is the list that is later trimmed when a delete succeeds, so getCount and getView
         * always reflect the remaining entries.
         */
        public CollectionList_Adapter(AppCompatActivity appCompatActivity, List<TransactionsItem> data) {
            this.appCompatActivity = appCompatActivity;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row on every call and does not use the recycled view. initView rebinds
         * the row fields each time, so those fields point only at the most recent row, while the
         * click handlers rely on the captured position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View myView = LayoutInflater.from(appCompatActivity).inflate(R.layout.dialogcollection_item_view, null);
            initView(myView);
            // Each text value is two lines: the member code with its milk type below it, and the
            // quantity with its rate below it.
            memberCodeTxt.setText(data.get(position).getMemberCode() + "\n(" + data.get(position).getMilkType() + ")");
            qtyTxt.setText(data.get(position).getMilkQuality() + "\n(" + data.get(position).getRate() + ")");
            totalAmountTxt.setText("\u20B9 " + data.get(position).getAmount());
            // Edit only closes the dialog and records the entry id. The quantity, fat and SNF
            // fields are not filled from the entry, so the user enters them again before Save
            // sends the update.
            editImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    milkDialog.dismiss();
                    dailyTransactionId=data.get(position).getId();
                }
            });
            // Delete asks for confirmation first. The entry id goes through the shared
            // dailyTransactionId field because userDeleteMilkCollection reads the id from there,
            // not from a parameter.
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = position;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity, R.style.DatePickerDialogTheme);
                    builder.setIcon(R.mipmap.app_icon);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Are you sure, you want to delete this entry?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dailyTransactionId=data.get(pos).getId();
                            userDeleteMilkCollection(pos);
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    TextView textView = alert.findViewById(getResources().getIdentifier("message", "id", "android"));
                    if (textView != null) {
                        textView.setTextColor(Color.BLACK);
                    }
                    alert.show();
                }
            });
            return myView;
        }

        /**
         * Binds the widgets of the row currently being built and overwrites whatever the previous
         * getView call bound.
         */
        private void initView(View view) {
            editImg = view.findViewById(R.id.editImg);
            deleteImg = view.findViewById(R.id.deleteImg);
            qtyTxt = view.findViewById(R.id.qty_txt);
            totalAmountTxt = view.findViewById(R.id.total_amount_txt);
            memberCodeTxt = view.findViewById(R.id.memberCodeTxt);
        }

        /**
         * Deletes the entry named by dailyTransactionId for the member code in the form, then
         * removes the row at pos from the local list if the server reports success.
         */
        private void userDeleteMilkCollection(final int pos) {
            AppUtils.hideSoftKeyboard(Milk_Collection_Activity.this);
            if (AppUtils.isNetworkAvailable(Milk_Collection_Activity.this)) {
                try {
                    progressDialog.show();
                    DMSApi service = APIService.createService(DMSApi.class);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("memberCode", "" + memberCodeedit.getText().toString());
                    jsonObject.put("dailyTransactionId", "" + dailyTransactionId);
                    jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    Call<NormalResponse> call = service.userDeleteMilkCollection(RequestBody.create(JSON, jsonObject.toString()));
                    call.enqueue(new Callback<NormalResponse>() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                            progressDialog.dismiss();
                            dailyTransactionId="";
                            try {
                                if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                    // Removal is by index. For example, with two entries, deleting
                                    // position 0 leaves the second entry at index 0.
                                    // notifyDataSetChanged then rebuilds the rows so their
                                    // captured positions match the list again.
                                    data.remove(pos);
                                    notifyDataSetChanged();
                                    // When the last entry is deleted, the dialog closes and the
                                    // form is left for a new entry.
                                    if (data.size() == 0) {
                                        milkDialog.dismiss();
                                    }
                                    AppUtils.showMessageSnackBar(appCompatActivity, response.body().getSuccessMessage());
                                } else {
                                    AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, response.body().getErrorMessage());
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        userDeleteMilkCollection(pos);
                    }
                }).show();
            }
        }
    }

    /**
     * Sends the member code, quantity, fat, SNF and the selected dailyTransactionId. Date and
     * shift are not included, unlike the add request.
     */
    private void userUppdateMilkCollection() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi service = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("memberCode", "" + memberCodeedit.getText().toString());
                jsonObject.put("quantity", "" + quantityEdit.getText().toString());
                jsonObject.put("dailyTransactionId", "" + dailyTransactionId);
                jsonObject.put("fat", "" + fatEdit.getText().toString());
                jsonObject.put("snf", "" + snfEdit.getText().toString());
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                Call<NormalResponse> call = service.userUpdateMilkCollection(RequestBody.create(JSON, jsonObject.toString()));
                call.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The id is cleared only on success, so the next Save adds a new
                            // entry. After a failure the id is kept, and a repeated Save targets
                            // the same entry.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                dailyTransactionId="";
                                AppUtils.mShowDialog(Milk_Collection_Activity.this, response.body().getSuccessMessage(), true);
                            } else {
                                AppUtils.showMessageSnackBar(Milk_Collection_Activity.this, response.body().getErrorMessage());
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
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userUppdateMilkCollection();
                }
            }).show();
        }
    }
}
