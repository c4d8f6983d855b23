/*
 * Lists upcoming requests and lets the user mark each one complete or declined through a server
 * call. getView builds a fresh req_item_view row, initView binds its views and shows the status
 * area, and each button's listener passes the row's id, an action word and the row position to
 * userMilkStatusReq. That method posts JSON with the stored device token. When the body's status
 * code is "200" it removes the row and refreshes the list; otherwise it shows the server's error
 * text. One progress dialog, built in the constructor, covers every request and is dismissed
 * whenever a started call ends or fails to start.
 */
package com.brabezo.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.activities.Dms_Application;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.milkCollectionModel.MilkReqResponse;
import com.brabezo.models.milkCollectionModel.UpcomingItem;
import com.brabezo.utils.AppUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingList_Adapter extends BaseAdapter {
    List<UpcomingItem> data;
    private AppCompatActivity appCompatActivity;
    private TextView shiftTxt, typeTxt, qtyTxt, dateTxt,member_name_txt,memberNameTxt;
    private Button completBtn, declineBtn;
    private ProgressDialog progressDialog;
    private LinearLayout statusLayout;

    public UpcomingList_Adapter(AppCompatActivity appCompatActivity, List<UpcomingItem> data) {
        this.appCompatActivity = appCompatActivity;
        this.data = data;
        // The dialog is created once and reused for every status request from any row.
        progressDialog = AppUtils.getProgressDialog(appCompatActivity);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(appCompatActivity).inflate(R.layout.req_item_view, null);
        initView(view);
        shiftTxt.setText(data.get(position).getReqShift());
        // Type and product name share one view on two lines, while the quantity is turned into
        // text by appending "".
        typeTxt.setText(data.get(position).getReqType() + "\n" + data.get(position).getProductName());
        qtyTxt.setText(data.get(position).getQty() + "");
        dateTxt.setText(data.get(position).getReqDate());
        completBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's position, and the response handler later
                // removes the item at that same index.
                userMilkStatusReq(data.get(position).getId() + "", "complete", position);
            }
        });
        declineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userMilkStatusReq(data.get(position).getId() + "", "decline", position);
            }
        });
        memberNameTxt.setText(data.get(position).getMemberName()+"\n"+data.get(position).getMemberCode());

        return view;
    }

    private void initView(View view) {
        shiftTxt = (TextView) view.findViewById(R.id.shiftTxt);
        typeTxt = (TextView) view.findViewById(R.id.typeTxt);
        qtyTxt = (TextView) view.findViewById(R.id.qty_txt);
        dateTxt = (TextView) view.findViewById(R.id.dateTxt);
        completBtn = (Button) view.findViewById(R.id.completBtn);
        declineBtn = (Button) view.findViewById(R.id.declineBtn);
        statusLayout = (LinearLayout) view.findViewById(R.id.statusLayout);
        member_name_txt=(TextView)view.findViewById(R.id.member_name_txt);
        // This adapter always shows the status area, unlike the rejected-list adapter that uses
        // the same layout.
        statusLayout.setVisibility(View.VISIBLE);
        // This field and member_name_txt both point at the same view, and getView writes through
        // this one.
        memberNameTxt=(TextView)view.findViewById(R.id.member_name_txt);

    }


    /**
     * reqId is the item id as a string, and action is either "complete" or "decline" from the
     * buttons. Without a network no request is sent; instead an indefinite Snackbar offers RETRY,
     * which calls this method again with the same arguments.
     */
    private void userMilkStatusReq(final String reqId, final String action, final int position) {
        if (AppUtils.isNetworkAvailable(appCompatActivity)) {
            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject object = new JSONObject();
                object.put("reqId", reqId);
                object.put("action", action);
                // The device token is read from shared preferences under "token", falling back to
                // an empty string when none is stored.
                object.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                // The JSON text is sent as the body with a UTF-8 JSON media type, and enqueue runs
                // the call asynchronously, reporting back through the callback below.
                api.userReqStatusUpdate(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        object.toString())).enqueue(new Callback<MilkReqResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<MilkReqResponse> call, Response<MilkReqResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // Success is only a status code string of "200" in the body, compared
                            // ignoring case; a null body throws and is caught below, showing a
                            // failure message.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {
                                // Removing by index and then calling notifyDataSetChanged rebuilds
                                // the rows, so the items after it move up one position.
                                data.remove(position);
                                notifyDataSetChanged();
                                AppUtils.showMessageSnackBar(appCompatActivity, response.body().getSuccessMessage());
                            } else {
                                AppUtils.showMessageSnackBar(appCompatActivity, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(appCompatActivity, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<MilkReqResponse> call, Throwable t) {
                        // On a transport failure only the dialog is dismissed; no message is shown
                        // and the row stays in the list.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // This is reached if building the JSON or the call throws before enqueue, and
                // closing the dialog here keeps it from staying on screen.
                e.printStackTrace();
                progressDialog.dismiss();
            }

        } else {
            // statusLayout holds the layout from the row most recently built by initView, and it
            // serves as the Snackbar's anchor view.
            Snackbar.make(statusLayout, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            userMilkStatusReq(reqId, action, position);
                        }
                    }).show();
        }

    }
}
