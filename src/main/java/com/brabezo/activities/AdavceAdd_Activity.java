/*
 * Shows a form that records an advance for a member, customer or supplier, or a credit instead
 * when the screen is opened with a "type" extra, and posts it as JSON to the server. onCreate
 * binds the views and wires listeners. The party type spinner sets userType and the field hints.
 * The code and name lookups set qtype and qCode and then call getUSerInfo, which fills in the
 * name, code and available balance. Save checks the fields in order and then calls userAddAdavce.
 * Each network method first checks connectivity, shows the shared progress dialog while the
 * request runs, and offers a RETRY snackbar when offline.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.cutomerModel.CustomerListResponse;
import com.brabezo.models.memberlistModel.MemberListResponse;
import com.brabezo.models.suppilerListResponse.SuppilerListResponse;
import com.brabezo.models.userInfoModel.InfoResponse;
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

public class AdavceAdd_Activity extends AppCompatActivity {
    /**
     * One dialog shared by all five network methods. Each shows it before its request and
     * dismisses it in onResponse, in onFailure, or in its outer catch if building the request
     * throws.
     */
    private ProgressDialog progressDialog;
    private EditText dateEdit;
    private EditText partyTypeEdit,partyCodeEdit;
    private EditText partyNameEdit,amountEdit,remarksEdit;
    private TextInputLayout partyCodeInTxt,partyNameInTxt;
    private Spinner partyTypeSpinner;
    private Spinner partyCode_spinner;
    private Button saveBtn;
    private ImageView codeImg,nameImg;
    /**
     * partyCode and partyName are parallel lists: entry i of each belongs to the same party,
     * because the list loaders fill both in one loop. They stay null until a loader succeeds,
     * which the code spinner listener checks before indexing.
     */
    private ArrayList<String> partyCode;
    private ArrayList<String> partyName;
    /**
     * Set to today's date on each click of the date field and used as the date the picker opens
     * on, so the picker never starts from the date already in the field.
     */
    private int mYear, mMonth, mDay;
    /**
     * Empty means advance mode. Any non-null "type" intent extra switches to credit mode, which
     * changes both the JSON key used for the amount and the endpoint in userAddAdavce.
     */
    private String type="";
    /**
     * Sent as "user" in the lookup request and inserted into prompts such as "Please enter member
     * code.". It is set from the party type spinner position, and the default "member" matches
     * position 0.
     */
    private String userType="member";
    /**
     * Either "code" or "name". It tells the lookup which field to search and is set by each lookup
     * trigger just before getUSerInfo runs.
     */
    private String qtype="code";
    /**
     * The search text for the lookup, copied from the code or name field at the moment a lookup is
     * triggered.
     */
    private String qCode="";
    /**
     * Visible only after a successful lookup. It is hidden again when the party type changes or a
     * lookup returns a non-200 status.
     */
    private TextView avlBalamount_txt;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.advace_crdit_setup_layout);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            progressDialog= AppUtils.getProgressDialog(AdavceAdd_Activity.this);
            // Must run before any listener below is attached, because every listener setup
            // dereferences the view fields that initView assigns.
            initView();
            // Credit mode is chosen only by the presence of the extra, whatever its value. Without
            // it, type stays empty and the action bar title is left unchanged.
            if(getIntent()!=null && getIntent().getStringExtra("type")!=null){
                type=getIntent().getStringExtra("type");
                getSupportActionBar().setTitle("Credit");
            }
            // Pre-fills the field with today in year-month-day form with a four-digit year and
            // two-digit month and day, the same layout the date picker writes back.
            String dateN = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            dateEdit.setText(dateN+"");
            dateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(AdavceAdd_Activity.this, R.style.DatePickerDialogTheme,new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, so one is added before padding.
                            // twoDigitString pads day and month, for example 7 becomes "07", while
                            // the four-digit year passes through unchanged.
                            dateEdit.setText(twoDigitString(year) + "-" + twoDigitString(monthOfYear+1) + "-" + twoDigitString(dayOfMonth));
                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                }
            });

            partyTypeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The party type field only opens the hidden spinner; its text is set from
                    // the spinner's selection.
                    partyTypeSpinner.performClick();
                }
            });

            partyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Mirrors the chosen label into the visible text field that stands in front of
                    // the spinner.
                    partyTypeEdit.setText(""+partyTypeSpinner.getSelectedItem().toString());
                    // Positions map as 0 = member, 1 = customer and 2 = supplier. Any other
                    // position leaves userType and both hints as they were, but still clears the
                    // fields below.
                    if (position==0) {
                        partyCodeInTxt.setHint("Member Code");
                        partyNameInTxt.setHint("Member Name");
                        userType="member";
                    } else if(position==1){
                        partyCodeInTxt.setHint("Customer Code");
                        partyNameInTxt.setHint("Customer Name");
                        userType="customer";
                    } else if(position==2){
                        // The string "suppiler" is sent verbatim as the lookup's "user" value and
                        // also appears in prompts.
                        userType="suppiler";
                        partyCodeInTxt.setHint("Suppiler Code");
                        partyNameInTxt.setHint("Suppiler Name");
                    }

                    // Changing party type clears code, name and the looked-up balance, so a code
                    // looked up for one type is never saved or shown under another.
                    partyCodeEdit.setText("");
                    partyNameEdit.setText("");
                    avlBalamount_txt.setVisibility(View.GONE);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            partyCodeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            partyCode_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes both parallel lists, so this relies on them having been
                    // filled together. Before any list has loaded, a selection is ignored.
                    if(partyCode!=null) {
                        partyCodeEdit.setText("" + partyCode.get(position));
                        partyNameEdit.setText("" + partyName.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            amountEdit.setVisibility(View.VISIBLE);

            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks are made in a fixed order: date, party code, party name, amount,
                    // remarks. The first empty field gets its own message and stops the save, so
                    // the request is sent only when all five are non-empty. A field holding only
                    // spaces counts as non-empty, and the amount's content is not otherwise
                    // checked.
                    if(!dateEdit.getText().toString().isEmpty()){
                        if(!partyCodeEdit.getText().toString().isEmpty()){
                            if(!partyNameEdit.getText().toString().isEmpty()){
                                if(!amountEdit.getText().toString().isEmpty()){
                                    if(!remarksEdit.getText().toString().isEmpty()){
                                        userAddAdavce();
                                    } else {
                                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter remarks.");
                                    }
                                } else {
                                    AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter amount.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter party name.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter party code.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter date.");
                    }
                }
            });


            codeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // qtype is changed even if the field turns out to be empty and no lookup runs.
                    qtype="code";
                if(!partyCodeEdit.getText().toString().isEmpty()){
                    // Snapshot of the code text taken now. getUSerInfo sends this value, not
                    // whatever the field holds later, and a RETRY from the offline snackbar
                    // resends the same snapshot.
                    qCode=partyCodeEdit.getText().toString();
                    getUSerInfo();
                } else {
                    AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter "+userType+" code.");
                }
                }
            });


            nameImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the code lookup, but it searches by the name text, so the server
                    // response can then fill in the matching code.
                    qtype="name";
                    if(!partyNameEdit.getText().toString().isEmpty()){
                        qCode=partyNameEdit.getText().toString();
                        getUSerInfo();
                    } else {
                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter "+userType+" name.");
                    }
                }
            });


            partyCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME Next action triggers a lookup. Returning true marks it as
                    // handled, so focus does not move on by itself. Any other action returns false
                    // and gets the default handling.
                    if(actionId == EditorInfo.IME_ACTION_NEXT){
                        qtype="code";
                    if(!partyCodeEdit.getText().toString().isEmpty()){
                        qCode=partyCodeEdit.getText().toString();
                        getUSerInfo();
                    } else {
                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter "+userType+" code.");
                    }
                        return true;
                    }
                    return false;
                }
            });

            partyNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Mirrors the code field's Next handling, but sets qtype to "name" and
                    // searches with the name text.
                    if(actionId == EditorInfo.IME_ACTION_NEXT){
                        qtype="name";
                        if(!partyNameEdit.getText().toString().isEmpty()){
                            qCode=partyNameEdit.getText().toString();
                            getUSerInfo();
                        } else {
                            AppUtils.showMessageSnackBar(AdavceAdd_Activity.this,"Please enter "+userType+" name.");
                        }
                        return true;
                    }
                    return false;
                }
            });

        }

        /** convert Single digit value to 2 digit **/
        private String twoDigitString(long number) {
            // Zero is returned early as "00". Without this branch the check below would also give
            // "00", since 0 / 10 is 0.
            if (number == 0) {
                return "00";
            }
            String doubleZero;
            // Integer division is 0 for 1 through 9, so those get a leading zero, for example 5
            // gives "05". Values of 10 and above, for example 12, are returned as they are.
            if (number / 10 == 0) {
                doubleZero = "0" + number;
            } else {
                doubleZero = String.valueOf(number);
            }
            return doubleZero;
        }


        private void initView() {
            dateEdit=(EditText)findViewById(R.id.date_edit);
            // The layout ids differ from the field names here: the party type field is the view
            // with id expense_mode_edit, and remarks below is expense_desc_edit.
            partyTypeEdit=(EditText)findViewById(R.id.expense_mode_edit);
            partyTypeSpinner=(Spinner) findViewById(R.id.partyType_spinner);
            partyCode_spinner=(Spinner)findViewById(R.id.partyCode_spinner);
            partyCodeEdit=(EditText)findViewById(R.id.partyCode_edit);
            partyNameEdit=(EditText)findViewById(R.id.partyName_edit);
            amountEdit=(EditText)findViewById(R.id.amount_edit);
            remarksEdit=(EditText)findViewById(R.id.expense_desc_edit);
            saveBtn=(Button)findViewById(R.id.saveBtn);
            partyCodeInTxt=(TextInputLayout)findViewById(R.id.partyCodeInTxt);
            partyNameInTxt=(TextInputLayout)findViewById(R.id.partyNameInTxt);
            avlBalamount_txt=(TextView)findViewById(R.id.avlBalamount_txt);
            codeImg=(ImageView)findViewById(R.id.codeImg);
            nameImg=(ImageView)findViewById(R.id.nameImg);

        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Only the toolbar Home item is acted on, but true is returned for every item, so
            // every menu item counts as handled.
            if(item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            return true;
        }

        @Override
        public void onBackPressed() {
            // Default back handling runs first, then the exit transition from ViewAnimUtils is
            // applied, then the activity is finished.
            super.onBackPressed();
            ViewAnimUtils.activityExitTransitions(AdavceAdd_Activity.this);
            finish();
        }


        /**
         * @desc: get all members for set as party code spinner list
         */
        private void userMemberList() {
            // Connectivity is checked before anything else. When offline, an indefinite snackbar's
            // RETRY calls this method again, which checks connectivity again.
            if (AppUtils.isNetworkAvailable(AdavceAdd_Activity.this)) {
                try {
                    progressDialog.show();
                    DMSApi mAPI = APIService.createService(DMSApi.class);
                    JSONObject mainObj = new JSONObject();
                    // The device token is read from the shared preference key "token"; the empty
                    // string is sent if it is absent.
                    mainObj.put("device_token", Dms_Application.getSharedPreferences().getString("token",""));
                    // The body is the JSON text sent as UTF-8 JSON. enqueue returns at once, and
                    // Retrofit on Android delivers the callback on the main thread, so the views
                    // can be updated directly inside it.
                    mAPI.userListMember(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObj.toString())).enqueue(new Callback<MemberListResponse>() {
                        @Override
                        @SuppressLint("NewApi")
                        public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                            progressDialog.dismiss();
                            try {
                                // A response without a body, such as a non-2xx HTTP status in
                                // Retrofit, makes body() null. The resulting exception lands in
                                // the catch below, which shows the generic failure message.
                                if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                    if(response.body().getData().size()>0){
                                        // Fresh lists replace the previous ones, so the code
                                        // spinner never mixes parties from two loads.
                                        partyCode=new ArrayList<String>();
                                        partyName=new ArrayList<String>();
                                        for(int i=0;i<response.body().getData().size();i++){
                                            partyCode.add(response.body().getData().get(i).getMemberCode());
                                            partyName.add(response.body().getData().get(i).getName());
                                        }

                                        if(partyCode.size()>0){
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(AdavceAdd_Activity.this,android.R.layout.simple_spinner_item, partyCode);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            partyCode_spinner.setAdapter(adapter);
                                        }
                                    } else {
                                        // An empty list leaves partyCode, partyName and the
                                        // spinner adapter as they were and only asks the user to
                                        // add a member first.
                                        AppUtils.mShowDialog(AdavceAdd_Activity.this,"Please add member first!",false);
                                    }
                                } else {
                                    // A non-200 status code inside the body shows the server's own
                                    // error message.
                                    AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, response.body().getErrorMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                            }
                        }

                        @Override
                        public void onFailure(Call<MemberListResponse> call, Throwable e) {
                            // Reached when the request could not complete or its response could
                            // not be converted.
                            progressDialog.dismiss();
                            AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers failures while building the request, such as a JSONException from
                    // put, so the dialog shown above does not stay open.
                    progressDialog.dismiss();
                }
            } else {
                // The snackbar is anchored to the code spinner. The message and RETRY behaviour
                // match the other network methods.
                Snackbar.make(partyCode_spinner, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                userMemberList();
                            }
                        }).show();
            }
        }


    /**
     * @desc: get all suppiler list for set as party code spinner list
     */

    private void userSuppilerList() {
        // Same flow as the member list, but it reads supplier data and anchors its offline
        // snackbar to the amount field.
        if (AppUtils.isNetworkAvailable(AdavceAdd_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mAPI = APIService.createService(DMSApi.class);
                JSONObject mainObj = new JSONObject();
                mainObj.put("device_token", Dms_Application.getSharedPreferences().getString("token",""));
                mAPI.userSuppilerList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObj.toString())).enqueue(new Callback<SuppilerListResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<SuppilerListResponse> call, Response<SuppilerListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if(response.body().getData().size()>0){
                                    partyCode=new ArrayList<String>();
                                    partyName=new ArrayList<String>();
                                    for(int i=0;i<response.body().getData().size();i++){
                                        // For suppliers, the code spinner shows the supplier code,
                                        // and the matching name entry is the contact person's
                                        // name.
                                        partyCode.add(response.body().getData().get(i).getSupplierCode());
                                        partyName.add(response.body().getData().get(i).getSupplierPersonName());
                                    }

                                    if(partyCode.size()>0){
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AdavceAdd_Activity.this,android.R.layout.simple_spinner_item, partyCode);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        partyCode_spinner.setAdapter(adapter);
                                    }
                                } else {
                                    // An empty supplier list keeps any previously loaded lists and
                                    // adapter and only shows this prompt.
                                    AppUtils.mShowDialog(AdavceAdd_Activity.this,"Please add suppiler first!",false);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuppilerListResponse> call, Throwable e) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(amountEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userSuppilerList();
                        }
                    }).show();
        }
    }

    /**
     * @desc: get all customer list for set as party code spinner list
     */
    private void userCustomerList() {
        // Same flow as the member list, but it fills the parallel lists from customer codes and
        // customer names.
        if (AppUtils.isNetworkAvailable(AdavceAdd_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mAPI = APIService.createService(DMSApi.class);
                JSONObject mainObj = new JSONObject();
                mainObj.put("device_token", Dms_Application.getSharedPreferences().getString("token",""));
                mAPI.userListCustomer(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObj.toString())).enqueue(new Callback<CustomerListResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<CustomerListResponse> call, Response<CustomerListResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if(response.body().getData().size()>0){
                                    partyCode=new ArrayList<String>();
                                    partyName=new ArrayList<String>();
                                    for(int i=0;i<response.body().getData().size();i++){
                                        partyCode.add(response.body().getData().get(i).getCustomerCode());
                                        partyName.add(response.body().getData().get(i).getCustomerName());
                                    }

                                    if(partyCode.size()>0){
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AdavceAdd_Activity.this,android.R.layout.simple_spinner_item, partyCode);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        partyCode_spinner.setAdapter(adapter);
                                    }
                                } else{
                                    // An empty customer list leaves the earlier lists untouched
                                    // and only asks the user to add a customer first.
                                    AppUtils.mShowDialog(AdavceAdd_Activity.this,"Please add customer first!",false);
                                }
                            } else {
                                AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerListResponse> call, Throwable e) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(partyCode_spinner, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userCustomerList();
                        }
                    }).show();
        }
    }





    /**
     * Builds the save request from the field values at send time. It is only reached from the save
     * button after all five fields passed validation, or from its own RETRY snackbar.
     */
    private void userAddAdavce() {
        if (AppUtils.isNetworkAvailable(AdavceAdd_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mAPI = APIService.createService(DMSApi.class);
                JSONObject mainObj = new JSONObject();
                // Prefixing with "" turns each value into a string, so every field, the amount
                // included, is sent as a JSON string.
                mainObj.put("date",""+dateEdit.getText().toString());
                mainObj.put("partyCode",""+partyCodeEdit.getText().toString());
                // The party type is taken from the spinner's label text, lower-cased, not from
                // userType. A label "Customer" would be sent as "customer", so renaming the
                // spinner entries changes the value sent.
                mainObj.put("partyType",""+partyTypeSpinner.getSelectedItem().toString().toLowerCase());
                mainObj.put("remarks",""+remarksEdit.getText().toString());
                // The same emptiness test on type is made twice, once here to pick the "amount" or
                // "credit" key and again below to pick the endpoint. Changing one without the
                // other would send the wrong key to an endpoint.
                if(type.isEmpty()) {
                    mainObj.put("amount", "" + amountEdit.getText().toString());
                } else{
                    mainObj.put("credit", "" +amountEdit.getText().toString());
                }
                mainObj.put("device_token", Dms_Application.getSharedPreferences().getString("token",""));
                // Both branches below assign call, so it is never null when enqueue runs.
                Call<NormalResponse> call=null;
                RequestBody bodyData=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObj.toString());
                if(type.isEmpty()) {
                    call=mAPI.userAdavanceAdd(bodyData);
                } else{
                    call=mAPI.userCreditAdd(bodyData);
                }
                call.enqueue(new Callback<NormalResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                               // On status 200 the server's success message is shown in a dialog,
                               // and the form values stay in place.
                               AppUtils.mShowDialog(AdavceAdd_Activity.this,response.body().getSuccessMessage(),true);
                            } else {
                                AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable e) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userAddAdavce();
                        }
                    }).show();
        }
    }

    /**
     * Sends userType, qtype and qCode as "user", "qtype" and "q". These fields must be set before
     * the call, which every trigger in onCreate does right before calling it.
     */
    private void getUSerInfo() {
        if (AppUtils.isNetworkAvailable(AdavceAdd_Activity.this)) {
            try {
                progressDialog.show();
                DMSApi mAPI = APIService.createService(DMSApi.class);
                JSONObject mainObj = new JSONObject();
                mainObj.put("device_token", Dms_Application.getSharedPreferences().getString("token",""));
                mainObj.put("user",userType);
                mainObj.put("qtype",qtype);
                mainObj.put("q",qCode);
                mAPI.getUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObj.toString())).enqueue(new Callback<InfoResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The keyboard is hidden on every response that reaches this block,
                            // whether the lookup succeeded or not.
                            AppUtils.hideSoftKeyboard(AdavceAdd_Activity.this);
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // On success, both the name and the code are overwritten with the
                                // server's values. A name search therefore fills in the code, and
                                // a code search normalises the name.
                                partyNameEdit.setText(response.body().getData().getName());
                                // The balance and its type are built as two colored HTML fragments
                                // joined by a space. A balance of 500 with type text T renders as
                                // "Avl Bal. ₹ 500" followed by "(T)" in a second color.
                                String balHtml = AppUtils.getColoredSpanned("Avl Bal. ₹ "+response.body().getData().getBal(), "#B03A2E");
                                String balType = AppUtils.getColoredSpanned(" ("+response.body().getData().getBalType()+")", "#58D68D");
                                avlBalamount_txt.setText(Html.fromHtml(balHtml+" "+balType));
                                avlBalamount_txt.setVisibility(View.VISIBLE);
                                partyCodeEdit.setText(response.body().getData().getCode());
                            } else {
                                // A non-200 lookup clears the name and hides the balance but
                                // leaves the code field as typed.
                                partyNameEdit.setText("");
                                avlBalamount_txt.setVisibility(View.GONE);
                                AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<InfoResponse> call, Throwable e) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(AdavceAdd_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The offline snackbar is anchored to the code field, and RETRY resends the stored
            // qtype and qCode.
            Snackbar.make(partyCodeEdit, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getUSerInfo();
                        }
                    }).show();
        }
    }

}
