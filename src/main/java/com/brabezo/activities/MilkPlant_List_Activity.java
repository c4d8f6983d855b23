/*
 * Shows the dairy's milk plants in a list and lets the user link another plant through a two-level
 * picker dialog. On creation it loads the linked plants. On every resume it loads the main plant
 * list, and a non-empty result rebuilds the picker dialog and shows it. Choosing a main plant
 * fetches its sub-plants into the second spinner, choosing a sub-plant stores its id in plantId,
 * and saving posts that id and then reloads the list. The name and id lists are parallel, so index
 * i in one matches index i in the other, and every request is a JSON body carrying the saved
 * device token.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.PlantList_Adapter;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.mainPlatModel.MainPlantResponse;
import com.brabezo.models.plantModel.PlantResponse;
import com.brabezo.models.subPlantModel.SubPlantResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MilkPlant_List_Activity extends AppCompatActivity {

    private TextView txtMsg, noTxtRecord;
    private ListView expenseListView;
    private Button addPlant, saveBtn;
    private ProgressDialog progressDialog;
    /**
     * Built by mShowAddPlatView only after a non-empty main plant list arrives, and null until
     * then or after a reply without one, which is why the add button checks it before showing it.
     */
    private AlertDialog addPlantDialog = null;
    // Add Plant
    private EditText mainePlntEdit,submainePlntEdit;
    private Spinner mainPlntSpinner,submainPlntSpinner;
    /**
     * Parallel lists filled in the same response loop, so mainPlantName.get(i) and
     * mainPlantId.get(i) describe the same plant; every response replaces both with new lists.
     */
    private ArrayList<String> mainPlantName,subPlantName;
    private ArrayList<String> mainPlantId,subPlantId;
    /**
     * Id of the chosen sub-plant, sent under the key "plant" by userAddPlatForDaiy; it is set by the
     * sub-plant spinner's selection listener and cleared when a new sub-plant list arrives.
     */
    private String plantId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.milkplant_list_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
        addPlant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog exists only once userGetMainPlatList has received a non-empty main
                // plant list, so taps before that do nothing.
                if(mainPlantId!=null && addPlantDialog!=null)
                    addPlantDialog.show();
            }
        });
        // The linked plant list loads once here; onResume separately fetches the main plant list
        // that feeds the dialog.
        userGetPlatForDaiy();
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
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }


    private void initView() {
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        noTxtRecord = (TextView) findViewById(R.id.no_txt_record);
        expenseListView = (ListView) findViewById(R.id.expenseListView);
        addPlant = (Button) findViewById(R.id.add_plant);
    }

    /**
     * Requests the main plant list. On status "200" with data it copies each entry's id and name
     * into the parallel lists, rebuilds the picker dialog and shows it at once. A non-200 status
     * or empty data leaves both lists empty and drops the old dialog, and a missing body throws inside
     * the try and is only logged.
     */
    private void userGetMainPlatList() {

        if (AppUtils.isNetworkAvailable(this)) {
            try {
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<MainPlantResponse> call = dmsApi.userMainmilkPlantList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
                call.enqueue(new Callback<MainPlantResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<MainPlantResponse> call, Response<MainPlantResponse> response) {
                        progressDialog.dismiss();
                        try {

                            // The lists are replaced before the status check, so each response
                            // starts from empty ones. The dialog built on the old lists goes
                            // with them; a non-empty list builds and shows a new one below.
                            mainPlantName = new ArrayList<>();
                            mainPlantId = new ArrayList<>();
                            if (addPlantDialog != null)
                                addPlantDialog.dismiss();
                            addPlantDialog = null;

                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (response.body().getData().size() > 0) {

                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        mainPlantId.add(response.body().getData().get(i).getId());
                                        mainPlantName.add(response.body().getData().get(i).getPlantName());
                                    }

                                    if(mainPlantName.size()>0) {
                                        // Must run after the loop, because the dialog's spinner
                                        // adapter is built from mainPlantName.
                                        mShowAddPlatView();
                                        if(mainPlantId!=null)
                                             addPlantDialog.show();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MainPlantResponse> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a connection, an indefinite snackbar offers RETRY, which repeats the same
            // request.
            Snackbar.make(addPlant, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userGetMainPlatList();
                        }
                    }).show();
        }
    }


    /**
     * Loads the sub-plants of the main plant whose id is mainPlId and binds their names to the
     * second spinner. The parallel subPlantId list lets the selection listener map a position back
     * to an id. The progress dialog is dismissed on a response, on a failure, or when building the
     * request throws.
     */
    private void usergetSubPlantList(final String mainPlId) {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                // Key for the parent plant; the value is the id taken from mainPlantId at the
                // selected spinner position.
                jsonObject.put("mainPlantId",mainPlId);

                Call<SubPlantResponse> call = dmsApi.userSubmilkPlantList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
                call.enqueue(new Callback<SubPlantResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<SubPlantResponse> call, Response<SubPlantResponse> response) {
                        progressDialog.dismiss();

                        try {

                            // Fresh lists for each response; if the status is not "200" or the
                            // data is empty, they stay empty, and so do the spinner, the field
                            // and plantId, so no sub-plant of another main plant is sent.
                            subPlantId = new ArrayList<>();
                            subPlantName = new ArrayList<>();
                            submainPlntSpinner.setAdapter(new ArrayAdapter<String>(MilkPlant_List_Activity.this, android.R.layout.simple_spinner_item, subPlantName));
                            submainePlntEdit.setText("");
                            plantId = "";

                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (response.body().getData().size() > 0) {

                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        subPlantId.add(response.body().getData().get(i).getId());
                                        subPlantName.add(response.body().getData().get(i).getPlantName());
                                    }

                                    if(subPlantName.size()>0) {
                                        // The adapter wraps subPlantName itself, so spinner
                                        // positions line up with the entries in subPlantId.
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MilkPlant_List_Activity.this, android.R.layout.simple_spinner_item, subPlantName);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        submainPlntSpinner.setAdapter(adapter);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubPlantResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(addPlant, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            usergetSubPlantList(mainPlId);
                        }
                    }).show();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first start and on every return, so the main plant list is fetched
        // again each time the screen comes to the front and, when non-empty, the picker dialog is
        // rebuilt and shown.
        userGetMainPlatList();
    }

    // Add Plant Dialog

    private void mShowAddPlatView() {
        // Inflates a fresh dialog view on each call, which replaces the previous dialog and
        // repoints the widget fields at the new views.
        View addPlantView = LayoutInflater.from(this).inflate(R.layout.add_plant_view, null);
        // Must come before the spinner setup below, because it assigns mainPlntSpinner,
        // submainPlntSpinner, the two edit fields and saveBtn.
        setViewDialog(addPlantView);

        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(MilkPlant_List_Activity.this);
        mDialogBuilder.setView(addPlantView);
        // Both the builder and the dialog are made non-cancelable, so only the close button or
        // Save dismisses the dialog.
        mDialogBuilder.setCancelable(false);
        addPlantDialog = mDialogBuilder.create();
        addPlantDialog.setCancelable(false);
        addPlantDialog.setCanceledOnTouchOutside(false);

        ImageView closeBtn = (ImageView) addPlantView.findViewById(R.id.closedBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlantDialog.dismiss();
            }
        });


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mainPlantName);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mainPlntSpinner.setAdapter(adapter);

        // The edit field is the spinner's visible face: tapping it opens the dropdown, and a
        // selection writes the chosen name back into it.
        mainePlntEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainPlntSpinner.performClick();
            }
        });

        // A spinner reports its initial selection once its adapter is set and it is laid out, so
        // the sub-plants of the first main plant are requested as soon as the dialog appears; each
        // later pick triggers another request.
        mainPlntSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedText = mainPlantName.get(i);
                mainePlntEdit.setText(selectedText);
                usergetSubPlantList(mainPlantId.get(i));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        submainePlntEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submainPlntSpinner.performClick();
            }
        });

        submainPlntSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Guards against a selection that arrives before any sub-plant response has
                // created the lists.
                if (subPlantName != null) {

                    String selectedText = subPlantName.get(i);
                    submainePlntEdit.setText(selectedText);
                    // Position i maps into subPlantId because both lists were filled in the same
                    // loop; a new sub-plant list clears it again.
                    plantId = subPlantId.get(i);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the add call then sends whatever plantId holds at
                // that moment.
                addPlantDialog.dismiss();
                userAddPlatForDaiy();
            }
        });
    }

    /**
     * Looks up the widgets inside the inflated dialog view rather than the activity layout,
     * because these widgets exist only in the dialog.
     */
    private void setViewDialog(View view) {
        mainePlntEdit = (EditText) view.findViewById(R.id.mainePlnt_edit);
        mainPlntSpinner = (Spinner) view.findViewById(R.id.mainPlnt_spinner);
        submainePlntEdit = (EditText) view.findViewById(R.id.submainePlnt_edit);
        submainPlntSpinner = (Spinner) view.findViewById(R.id.submainPlnt_spinner);
        saveBtn = (Button) view.findViewById(R.id.saveBtn);
    }


    /***
     * Get plant details for diary
     ***/
    private void userGetPlatForDaiy() {

        // Status "200" with entries shows the list through PlantList_Adapter and hides the empty
        // message. With no entries the two views swap, and any other status shows the server's
        // error message in a snackbar.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<PlantResponse> call = dmsApi.userMilkPlantList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
                call.enqueue(new Callback<PlantResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<PlantResponse> call, Response<PlantResponse> response) {
                        progressDialog.dismiss();
                        try {

                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                if (response.body().getData().size() > 0) {
                                    expenseListView.setVisibility(View.VISIBLE);
                                    noTxtRecord.setVisibility(View.GONE);
                                    expenseListView.setAdapter(new PlantList_Adapter(MilkPlant_List_Activity.this, response.body().getData()));
                                } else {
                                    noTxtRecord.setVisibility(View.VISIBLE);
                                    expenseListView.setVisibility(View.GONE);
                                }


                            } else {
                                AppUtils.showMessageSnackBar(MilkPlant_List_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlantResponse> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(addPlant, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userGetPlatForDaiy();
                        }
                    }).show();
        }
    }

    /**
     * Posts the chosen plantId. On status "200" it shows the server's success message and calls
     * userGetPlatForDaiy so the newly linked plant appears in the list; otherwise it shows the
     * error message.
     */
    private void userAddPlatForDaiy() {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                jsonObject.put("plant", plantId);

                Call<NormalResponse> call = dmsApi.userAddMilkPlant(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
                call.enqueue(new Callback<NormalResponse>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                AppUtils.showMessageSnackBar(MilkPlant_List_Activity.this, response.body().getSuccessMessage());
                                userGetPlatForDaiy();
                            } else {
                                AppUtils.showMessageSnackBar(MilkPlant_List_Activity.this, response.body().getErrorMessage());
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
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            Snackbar.make(addPlant, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userAddPlatForDaiy();
                        }
                    }).show();
        }
    }



}
