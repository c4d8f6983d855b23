/*
 * Shows a list of upcoming requests that the caller passes in, without any network call.
 * onCreateView inflates the shared milk_collect_reg_frgment layout and sets its heading. It then
 * either binds the list through UpcomingList_Adapter or hides the list and shows the no-records
 * text.
 */
package com.brabezo.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.UpcomingList_Adapter;
import com.brabezo.models.milkCollectionModel.UpcomingItem;
import com.brabezo.utils.AppUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class Upcoming_Fragment extends Fragment {

    private ProgressDialog progressDialog;
    private AppCompatActivity appCompatActivity;
    private TextView txtMsg;
    private ListView expenseListView;
    private TextView noTxtRecord;
    /**
     * Held by reference from the constructor and read each time the view is created, so it must be
     * non-null by then.
     */
    private List<UpcomingItem> upcoming;

    public Upcoming_Fragment(AppCompatActivity appCompatActivity, List<UpcomingItem> upcoming) {
        this.appCompatActivity = appCompatActivity;
        this.upcoming = upcoming;
        // Created in the constructor against the host activity; onCreateView never shows it.
        progressDialog = AppUtils.getProgressDialog(appCompatActivity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.milk_collect_reg_frgment, container, false);
        initView(v);
        // The heading is set in code because the rejected-requests screen inflates this same
        // layout.
        txtMsg.setText("All Upcoming Req");
        // Exactly one of the list and the no-records text ends up visible; an empty list shows
        // only the text.
        if (upcoming.size() > 0) {
            expenseListView.setVisibility(View.VISIBLE);
            noTxtRecord.setVisibility(View.GONE);
            expenseListView.setAdapter(new UpcomingList_Adapter(appCompatActivity, upcoming));
        } else {
            expenseListView.setVisibility(View.GONE);
            noTxtRecord.setVisibility(View.VISIBLE);
        }

        return v;
    }

    private void initView(View v) {
        txtMsg = v.findViewById(R.id.txtMsg);
        expenseListView = v.findViewById(R.id.expenseListView);
        noTxtRecord = v.findViewById(R.id.no_txt_record);
    }
}
