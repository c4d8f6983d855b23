/*
 * Shows member records as list rows with code, name and opening balance, and lets each row open
 * the member editor or delete the member on the server. getView builds a row and wires its edit
 * and delete icons. The delete icon calls userDeleteMemberList, which posts a JSON request; when
 * the reply's status_code is "200" it removes the item from the shared list and refreshes the
 * rows. Each getView call overwrites the view fields, so they point at the most recently built
 * row. The progress dialog is created once in the constructor and is shown and dismissed around
 * each delete request.
 */
package com.brabezo.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.activities.Dms_Application;
import com.brabezo.activities.Member_Setup_Activity;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.memberlistModel.DataItem;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberList_Adapter extends BaseAdapter {

    private AppCompatActivity appCompatActivity;
    private TextView memberNametxt, memberCodeTxt, typeBal;
    private ImageView editImg, deleteImg;
    private ProgressDialog progressDialog;
    /**
     * The caller's list reference is kept as is, so a successful delete removes the item from the
     * caller's own list too.
     */
    private List<DataItem> data;

    public MemberList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> data) {
        this.appCompatActivity = appCompatActivity;
        this.data = data;
        progressDialog = AppUtils.getProgressDialog(appCompatActivity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the DataItem at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call and ignores the recycled view passed in; initView
        // then points the shared fields at this new row.
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.member_list_item, null);
        initView(view);

        memberCodeTxt.setText(data.get(position).getMemberCode());
        memberNametxt.setText(data.get(position).getName());

        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Serialises the whole item with Gson and passes it as the "data" extra, so the
                // setup screen gets the full record rather than just an id.
                String json = new Gson().toJson(data.get(position));
                appCompatActivity.startActivity(new Intent(appCompatActivity, Member_Setup_Activity.class).putExtra("data", json));
                ViewAnimUtils.activityEnterTransitions(appCompatActivity);
            }
        });

        // Shows two lines, e.g. balance 500 and type T display as "₹ 500" above "T".
        typeBal.setText("₹ " + data.get(position).getOpeningBalance() + "\n" + data.get(position).getOpeningBalanceType());

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                userDeleteMemberList(data.get(position).getId(), position);
            }
        });


        return view;
    }

    private void initView(View view) {

        memberCodeTxt = view.findViewById(R.id.memberCodeTxt);
        memberNametxt = view.findViewById(R.id.memberNametxt);
        typeBal = view.findViewById(R.id.typeBal);
        editImg = view.findViewById(R.id.editImg);
        deleteImg = view.findViewById(R.id.deleteImg);
        // Forces the delete icon visible whatever the layout declares.
        deleteImg.setVisibility(View.VISIBLE);

    }

    /**
     * Deletes the member with this id; position is the list index taken when the row was bound and
     * is removed on success.
     */
    private void userDeleteMemberList(String id, final int position) {
        if (AppUtils.isNetworkAvailable(appCompatActivity)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // Sends the token stored under "token", or an empty string if none is stored, with
                // the memberId as a JSON body.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                jsonObject.put("memberId", id);
                Call<ResponseBody> call = dmsApi.userMemberDelete(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                // Runs asynchronously, so the callbacks fire after getView has returned and act on
                // the position captured at bind time.
                call.enqueue(new Callback<ResponseBody>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            // A non-2xx reply has a null body, so this throws; the catch logs it
                            // and shows a failure message.
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // Success is judged by the status_code field in the body, compared as
                            // text, not by the HTTP status.
                            if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
                                // Removing shifts later items down by one; notifyDataSetChanged
                                // rebuilds the rows so their listeners capture the new positions.
                                data.remove(position);
                                notifyDataSetChanged();
                                AppUtils.showMessageSnackBar(appCompatActivity,jsonObject.optString("success_message") );

                            } else {
                                AppUtils.showMessageSnackBar(appCompatActivity, jsonObject.optString("error_message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failure hides the dialog and shows a failure message; the row
                        // stays.
                        progressDialog.dismiss();
                        AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Offline case: shows an indefinite snackbar anchored to deleteImg, the delete icon of
            // the most recently built row; RETRY checks the network again and retries the same
            // position.
            Snackbar snackbar = Snackbar.make(deleteImg, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userDeleteMemberList(data.get(position).getId(), position);
                }
            });

            snackbar.show();
        }

    }

}
