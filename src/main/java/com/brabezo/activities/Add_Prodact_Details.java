/*
 * Adds a new product or updates an existing one through the DMS API, depending on whether an "id"
 * extra came with the launching intent. With no id, onCreate loads the supplier list into a
 * spinner and the save button validates six fields and posts an add request. With an id, it is
 * kept in productId, the supplier section is hidden, the product is fetched to fill the form, and
 * save posts an edit request instead. Every network method follows the same pattern: check
 * connectivity, show the shared progressDialog, send a JSON body with the stored device token, and
 * dismiss the dialog in both Retrofit callbacks. When offline, a Snackbar with a RETRY action
 * calls the same method again.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.productDetailModel.Data;
import com.brabezo.models.productDetailModel.ProductDetailResponse;
import com.brabezo.models.suppilerListResponse.SuppilerListResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Add_Prodact_Details extends AppCompatActivity {

    private EditText productCodeEdit;
    private EditText productNameEdit;
    private EditText productStockEdit;
    private EditText productPurPriceEdit;
    private EditText productSellPriceEdit;
    /**
     * Read-only front for supplierSpinner: it shows the chosen supplier's name, and a tap on it
     * opens the spinner.
     */
    private EditText suppilerEdit;
    private EditText productPaidAmountEdit;
    private Button saveBtn;
    private ProgressDialog progressDialog;
    /**
     * Parallel lists filled together in userGetSuppilerList, so index i in suppilerID and
     * suppilerName is the same supplier. They stay null until the first successful supplier
     * response, and onItemSelected checks for that.
     */
    private ArrayList<String> suppilerID;
    private ArrayList<String> suppilerName;
    private Spinner supplierSpinner;
    /**
     * Supplier id sent as "supplierId" in the add request. It stays "" until a spinner item is
     * selected, so an add sent before any selection carries an empty id.
     */
    private String supplierId = "";
    private LinearLayout supplierinfo;
    /**
     * Product id from the intent extra "id". Empty means add mode and anything else means edit
     * mode. The save handler reads it at click time, and it is sent as "id" when editing and as
     * "productId" when loading.
     */
    private String productId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_setup_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One dialog instance is shared by all four request methods, so each request only shows
        // and dismisses it.
        progressDialog = AppUtils.getProgressDialog(this);

        // Must run before any listener is attached below, because saveBtn, the edit texts and the
        // spinner are null until initView assigns them.
        initView();

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is decided on every click from productId, which is set further down in
                // onCreate before the user can press the button.
                if(productId.isEmpty()){
                            // Add mode checks the fields in a fixed order: code, name, stock,
                            // purchase price, selling price, paid amount. Only the first empty one
                            // gets a Snackbar, and userAddProductDetails runs only when all six
                            // have text. The check is only for emptiness, so a single space
                            // passes.
                            if (!productCodeEdit.getText().toString().isEmpty()) {
                                if (!productNameEdit.getText().toString().isEmpty()) {
                                    if (!productStockEdit.getText().toString().isEmpty()) {
                                        if (!productPurPriceEdit.getText().toString().isEmpty()) {
                                            if (!productSellPriceEdit.getText().toString().isEmpty()) {
                                                if (!productPaidAmountEdit.getText().toString().isEmpty()) {
                                                    userAddProductDetails();
                                                } else {
                                                    AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product paid amount.");
                                                }
                                            } else {
                                                AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product selling price.");
                                            }
                                        } else {
                                            AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product purchase price.");
                                        }
                                    } else {
                                        AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product stock.");
                                    }
                                } else {
                                    AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product name.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product code.");
                            }
                } else {
                    // Edit mode checks the same fields in the same order but stops at selling
                    // price. The paid amount is not required here, and neither check looks at the
                    // supplier.
                    if (!productCodeEdit.getText().toString().isEmpty()) {
                        if (!productNameEdit.getText().toString().isEmpty()) {
                            if (!productStockEdit.getText().toString().isEmpty()) {
                                if (!productPurPriceEdit.getText().toString().isEmpty()) {
                                    if (!productSellPriceEdit.getText().toString().isEmpty()) {
                                            userEditProductDetails();

                                    } else {
                                        AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product selling price.");
                                    }
                                } else {
                                    AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product purchase price.");
                                }
                            } else {
                                AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product stock.");
                            }
                        } else {
                            AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product name.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(Add_Prodact_Details.this, "Please enter product code.");
                    }
                }
            }
        });

        // Picks the startup request. Example: an intent carrying id "15" sets productId to "15",
        // relabels the button and fetches that product. Any other start loads the supplier list
        // instead.
        if(getIntent()!=null){
            if (getIntent().getStringExtra("id") != null) {
                productId = getIntent().getStringExtra("id");

                saveBtn.setText("Update Info");

                userGetProductDetails();
            }else{
                userGetSuppilerList();
            }
        }else{
            userGetSuppilerList();
        }

        // Lets the text field act as the spinner's visible face, since the spinner itself is only
        // opened from here.
        suppilerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supplierSpinner.performClick();
            }
        });

        supplierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a selection event before any list has loaded. The adapter is
                // built from suppilerName, so a spinner position indexes both lists the same way.
                // A Spinner typically reports position 0 once an adapter is set, which pre-fills
                // the first supplier.
                if (suppilerID != null) {
                    supplierId = suppilerID.get(position);
                    suppilerEdit.setText(suppilerName.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    /**
     * Binds every view field from product_setup_layout. The casts fail at runtime if the layout's
     * view types change.
     */
    private void initView(){
        productCodeEdit = (EditText) findViewById(R.id.product_code_edit);
        productNameEdit = (EditText) findViewById(R.id.product_name_edit);
        productStockEdit = (EditText) findViewById(R.id.product_unit_edit);
        productPurPriceEdit = (EditText) findViewById(R.id.product_purPrice_edit);
        productSellPriceEdit = (EditText) findViewById(R.id.product_sellPrice_edit);
        suppilerEdit = (EditText) findViewById(R.id.suppiler_edit);
        supplierSpinner = (Spinner) findViewById(R.id.supplier_spinner);
        productPaidAmountEdit = (EditText) findViewById(R.id.product_paidAmount_edit);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        supplierinfo =  (LinearLayout)findViewById(R.id.supplierinfo);
    }

    /**
     * Fetches the user's suppliers and binds their firm names to supplierSpinner. It is called at
     * startup in add mode, from its own RETRY action, and from onRestart.
     */
    private void userGetSuppilerList() {
        if (AppUtils.isNetworkAvailable(Add_Prodact_Details.this)) {
            try {
                progressDialog.show();

                DMSApi api = APIService.createService(DMSApi.class);

                JSONObject obj = new JSONObject();
                // The device token comes from the app's shared preferences and defaults to "" when
                // none is stored. All four requests send it this way.
                obj.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<SuppilerListResponse> call = api.userSuppilerList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString()));

                call.enqueue(new retrofit2.Callback<SuppilerListResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<SuppilerListResponse> call, Response<SuppilerListResponse> response) {
                        // Dismissing before any branch runs means the dialog closes even when the
                        // body parsing below throws.
                        progressDialog.dismiss();
                        try {
                            // Success is judged by the statusCode string inside the body, not by
                            // the HTTP status. A missing body throws here, and the catch below
                            // shows that the request failed.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                // New lists are created on each successful response, so a reload
                                // from onRestart replaces the old entries instead of appending
                                // duplicates.
                                suppilerName = new ArrayList<String>();
                                suppilerID = new ArrayList<String>();
                                if (response.body().getData().size() > 0) {
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        suppilerName.add(response.body().getData().get(i).getSupplierFirmName());
                                        // The id is turned into a String by concatenation so it
                                        // can be sent back as-is in the add request.
                                        suppilerID.add("" + response.body().getData().get(i).getId());
                                    }
                                    if (suppilerName.size() > 0) {
                                        ArrayAdapter adapter = new ArrayAdapter<String>(Add_Prodact_Details.this,
                                                android.R.layout.simple_spinner_item, suppilerName);

                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        supplierSpinner.setAdapter(adapter);
                                        // A reload keeps the supplier already chosen, if it is still listed.
                                        supplierSpinner.setSelection(Math.max(0, suppilerID.indexOf(supplierId)));
                                    }
                                } else {
                                    // With zero suppliers, a product cannot be linked to one, so
                                    // the non-cancelable dialog sends the user to the supplier
                                    // setup screen.
                                    mShowDialog(Add_Prodact_Details.this,"Please add suppiler first!", true);
                                }

                            } else {
                                {
                                    AppUtils.showMessageSnackBar(Add_Prodact_Details.this, response.body().getErrorMessage());
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuppilerListResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception ex) {
                // Reached if building the JSON or the service throws before enqueue. The dialog
                // shown above has to be closed here, because no callback will fire.
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Offline, no dialog is shown, since show() sits inside the online branch. The
            // indefinite Snackbar stays until RETRY re-runs the whole method, including the
            // connectivity check.
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetSuppilerList();
                        }
                    }).show();
        }
    }

    /**
     * Builds a dialog that can only be left through Ok, which opens Suppiler_Setup_Activity. When
     * the user comes back from that screen, onRestart reloads the supplier list.
     */
    private void mShowDialog(AppCompatActivity mActivity, String mMessage, final Boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.DatePickerDialogTheme);
        builder.setIcon(R.mipmap.app_icon);
        builder.setCancelable(false);
        builder.setTitle(mActivity.getResources().getString(R.string.app_name));
        builder.setMessage(mMessage);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(Add_Prodact_Details.this, Suppiler_Setup_Activity.class));
                ViewAnimUtils.activityEnterTransitions(Add_Prodact_Details.this);
            }
        });
        AlertDialog mDialog = builder.create();
        // Looks up a framework view id by name. If no such id exists, 0 comes back and
        // findViewById yields null, so the null check makes the color change optional.
        int messageId = mActivity.getResources().getIdentifier("message", "id", "android");
        TextView messageTextView = (TextView) mDialog.findViewById(messageId);
        if (messageTextView != null) {
            messageTextView.setTextColor(Color.BLACK);
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so unmatched ids are also reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Opens the product list screen from the menu that onCreateOptionsMenu inflates.
            case R.id.action_view:
                startActivity(new Intent(this,Product_Acitvity.class));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.view_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish() and the exit animation come after the default back handling, so the custom
        // transition is applied as the activity closes.
        super.onBackPressed();
        finish();
        ViewAnimUtils.activityExitTransitions(this);
    }

    /**
     * Runs whenever the activity returns from the stopped state, for example after the supplier
     * setup screen. In add mode (productId empty) it reloads the suppliers; edit mode has none.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (productId.isEmpty())
            userGetSuppilerList();
    }

    /**
     * Posts a new product built from the six form fields and the selected supplierId. On success
     * it opens the product list, and on a non-200 status it shows the server's error message.
     */
    private void userAddProductDetails() {
        if (AppUtils.isNetworkAvailable(Add_Prodact_Details.this)) {
            try {
                progressDialog.show();

                DMSApi api = APIService.createService(DMSApi.class);

                JSONObject obj = new JSONObject();
                // The "" + prefix makes every value a JSON string, so numbers typed into the price
                // fields are sent as text, not as numbers.
                obj.put("productCode", "" + productCodeEdit.getText().toString());
                obj.put("productName", "" + productNameEdit.getText().toString());
                obj.put("stock", "" + productStockEdit.getText().toString());
                obj.put("purchasePrice", "" + productPurPriceEdit.getText().toString());
                obj.put("sellingPrice", "" + productSellPriceEdit.getText().toString());
                obj.put("supplierId", "" + supplierId);
                obj.put("paidAmount", ""+productPaidAmountEdit.getText().toString());
                obj.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<NormalResponse> call = api.userAddProductDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString()));

                call.enqueue(new retrofit2.Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The product list is started before the Snackbar is shown, and the
                            // Snackbar is attached to this activity, which stays on the back stack
                            // underneath.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                startActivity(new Intent(Add_Prodact_Details.this,Product_Acitvity.class));
                                ViewAnimUtils.activityEnterTransitions(Add_Prodact_Details.this);
                                AppUtils.showMessageSnackBar(Add_Prodact_Details.this, response.body().getSuccessMessage());
                            } else {
                                {
                                    AppUtils.showMessageSnackBar(Add_Prodact_Details.this, response.body().getErrorMessage());
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry rebuilds the body from the current field contents, so edits
                            // made while offline are included.
                            userAddProductDetails();
                        }
                    }).show();
        }
    }

    /**
     * Sends the changed product under its productId. Purchase price uses the key "purchaseAmount",
     * unlike the add request's "purchasePrice", and neither supplierId nor the paid amount is
     * sent.
     */
    private void userEditProductDetails() {
        if (AppUtils.isNetworkAvailable(Add_Prodact_Details.this)) {
            try {
                progressDialog.show();

                DMSApi api = APIService.createService(DMSApi.class);

                JSONObject obj = new JSONObject();
                obj.put("id", "" + productId);
                obj.put("productCode", "" + productCodeEdit.getText().toString());
                obj.put("productName", "" + productNameEdit.getText().toString());
                obj.put("stock", "" + productStockEdit.getText().toString());
                obj.put("purchaseAmount", "" + productPurPriceEdit.getText().toString());
                obj.put("sellingPrice", "" + productSellPriceEdit.getText().toString());
                obj.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<NormalResponse> call = api.userEditProductDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString()));

                call.enqueue(new retrofit2.Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                // On success the server's message goes to AppUtils.mShowDialog
                                // with true. This is the shared helper, not the supplier dialog
                                // defined in this class.
                                AppUtils.mShowDialog(Add_Prodact_Details.this, response.body().getSuccessMessage(),true );
                            } else {
                                {
                                    AppUtils.showMessageSnackBar(Add_Prodact_Details.this, response.body().getErrorMessage());
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userEditProductDetails();
                        }
                    }).show();
        }
    }

    /**
     * Loads one product by productId and fills the form for editing. The supplier section is hidden
     * before the request, so it stays hidden even if the request fails.
     */
    private void userGetProductDetails() {
        if (AppUtils.isNetworkAvailable(Add_Prodact_Details.this)) {
            try {
                progressDialog.show();
                supplierinfo.setVisibility(View.GONE);
                DMSApi api = APIService.createService(DMSApi.class);

                JSONObject obj = new JSONObject();
                obj.put("productId", "" + productId);
                obj.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<ProductDetailResponse> call = api.userProductDetails(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString()));

                call.enqueue(new retrofit2.Callback<ProductDetailResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                // The purchase price field is filled from getPurchaseAmount,
                                // matching the key that userEditProductDetails sends back.
                                Data data = response.body().getData();
                                productCodeEdit.setText(data.getProductCode());
                                // Code and name are locked once loaded, so in edit mode only
                                // stock, purchase price and selling price can be changed, and the
                                // edit request sends the loaded code and name unchanged.
                                productCodeEdit.setEnabled(false);
                                productNameEdit.setText(data.getProductName());
                                productStockEdit.setText(data.getStock());
                                productSellPriceEdit.setText(data.getSellingPrice());
                                productPurPriceEdit.setText(data.getPurchaseAmount());


                                productNameEdit.setEnabled(false);
                            } else {
                                {
                                    AppUtils.showMessageSnackBar(Add_Prodact_Details.this, response.body().getErrorMessage());
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(Add_Prodact_Details.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(saveBtn, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userGetProductDetails();
                        }
                    }).show();
        }
    }

}
