/*
 * Lists expense heads from the server and lets the user add a new one through a dialog.
 * userGetHeadList loads the list into a ListView, or shows the empty-record label when there are
 * none, and it runs from onCreate and again from onRestart. The add button opens
 * mShowAddHeadPopup, whose dialog fields are kept in activity fields. Once all three are filled,
 * the dialog closes and userAddExpenseHead posts them, then reloads the list on success. Both
 * requests share one progress dialog, and when offline they offer an indefinite RETRY Snackbar.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.Head_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.expenseHeadModel.ExpHeadResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpenseHead_List_Activity extends AppCompatActivity {
    private ListView expenseListView;
    private Button addExpense;
    private ProgressDialog progressDialog;
    private TextView noTxtRecord;
    private ImageView closedBtn;
    /**
     * Set by mShowAddHeadPopup each time the dialog opens. userAddExpenseHead reads them later,
     * including from its RETRY action after the dialog has closed.
     */
    private EditText expenseCodeEdit, expensheadnameEdit, descEdit;
    private Button saveBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expensehead_list_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must exist before userGetHeadList runs below, because that method shows the dialog at
        // once.
        progressDialog = AppUtils.getProgressDialog(ExpenseHead_List_Activity.this);
        initView();

        // The add_expense button from the layout is relabelled for this screen.
        addExpense.setText("Add new Expense Head");

        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowAddHeadPopup();
            }
        });
        userGetHeadList();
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
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(ExpenseHead_List_Activity.this);
        finish();
    }


    private void initView() {
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addExpense = (Button) findViewById(R.id.add_expense);
    }


    /**
     * Requests the expense head list with a body holding only the stored device token, which is an
     * empty string if none is saved.
     */
    private void userGetHeadList() {
        /**Check for Internet Connection*/
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();

                DMSApi service = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<ExpHeadResponse> call = service.usergetExpenseHeadList(
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                (jsonObject.toString())));

                call.enqueue(new Callback<ExpHeadResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ExpHeadResponse> call, Response<ExpHeadResponse> response) {
                        progressDialog.dismiss();
                            try {
                                // Unlike the add request, this one does not check the status code.
                                // Any body with a non-empty data list is shown through a new
                                // Head_Adapter.
                                if (response.body().getData().size() > 0) {

                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new Head_Adapter(ExpenseHead_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                // An exception while reading the body says the request failed, and
                                // the list and label keep their previous state.
                                e.printStackTrace();
                                AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, AppUtils.REQUEST_FAILED);
                            }
                    }

                    @Override
                    public void onFailure(Call<ExpHeadResponse> call, Throwable t) {
                        // A failure closes the dialog and says the request failed.
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar
                    .make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // RETRY runs the whole method again, so the network check is repeated.
                            userGetHeadList();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the activity returns to the foreground.
        userGetHeadList();
    }

    /**
     * Show Add Expense Head Dialog on Add button Click.
     */
    private void mShowAddHeadPopup() {
        // Inflated with a null parent because the AlertDialog supplies the container, so layout
        // params from the layout's root are not applied.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.epensehead_add_view, null);
        closedBtn = (ImageView) dialogView.findViewById(R.id.closedBtn);
        expenseCodeEdit = (EditText) dialogView.findViewById(R.id.expenseCodeEdit);
        expensheadnameEdit = (EditText) dialogView.findViewById(R.id.expensheadnameEdit);
        descEdit = (EditText) dialogView.findViewById(R.id.descEdit);
        saveBtn = (Button) dialogView.findViewById(R.id.saveBtn);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // Neither the back key nor a touch outside closes the dialog. Only closedBtn or a fully
        // valid save closes it.
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        closedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        /**Save button msg validate*/
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order code, name, description. The first empty one is
                // reported in a Snackbar, and the dialog stays open with its input intact.
                if (!expenseCodeEdit.getText().toString().isEmpty()) {
                    if (!expensheadnameEdit.getText().toString().isEmpty()) {
                        if (!descEdit.getText().toString().isEmpty()) {
                            // The dialog closes before the request, so a server error shows as a
                            // Snackbar after the form is gone. The entered values stay in the
                            // EditText fields, where a RETRY can read them.
                            alertDialog.dismiss();
                            userAddExpenseHead();
                        } else {
                            AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, "Please enter description.");
                        }
                    } else {
                        AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, "Please enter expense head name.");
                    }
                } else {
                    AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, "Please enter expense head code.");
                }
            }
        });
        alertDialog.show();
    }

    private void userAddExpenseHead() {
        /**Check for Internet Connection*/
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();

                DMSApi service = APIService.createService(DMSApi.class);

                JSONObject jsonObject = new JSONObject();
                // The keys expenseCode, expenseName and expenseDesc are read from the dialog
                // fields when this method runs. On a RETRY that is the time of the retry, not the
                // time Save was pressed.
                jsonObject.put("expenseCode", expenseCodeEdit.getText().toString());
                jsonObject.put("expenseName", expensheadnameEdit.getText().toString());
                jsonObject.put("expenseDesc", descEdit.getText().toString());
                // The device token is added to the same body as the three form values.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<NormalResponse> call = service.userAddExpenseHead(
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                (jsonObject.toString())));

                call.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                                 /*   Check Status Code Is Success Or Not*/
                            try {
                                // On success the server's success message is shown and the list is
                                // reloaded. The reload shows the progress dialog again for the
                                // second call.
                                if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                    AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, response.body().getSuccessMessage());
                                    userGetHeadList();
                                } else {
                                    /*Show Error Message*/
                                    AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, response.body().getErrorMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, AppUtils.REQUEST_FAILED);
                            }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // A failure closes the dialog and says so; the entered head is not
                        // sent again.
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(ExpenseHead_List_Activity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar
                    .make(addExpense, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // RETRY resends the values held by the most recently opened dialog.
                            userAddExpenseHead();
                        }
                    })
                    .show();
        }
    }


}
