/*
 * Shows a list of rejected requests that the caller passes in; nothing is fetched here.
 * onCreateView inflates the shared milk_collect_reg_frgment layout and sets its heading. It then
 * binds the list through RejectList_Adapter, or hides the list and shows the no-records text when
 * the list is empty.
 */
package com.brabezo.fragments;

import android.annotation.SuppressLint;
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
import com.brabezo.adapters.RejectList_Adapter;
import com.brabezo.models.milkCollectionModel.RejectedItem;

import java.util.List;

@SuppressLint("ValidFragment")
public class Rejected_Fragment extends Fragment {

    private TextView txtMsg;
    private ListView expenseListView;
    private TextView noTxtRecord;
    private AppCompatActivity appCompatActivity;
    private List<RejectedItem> rejected;

    /**
     * The list is held by reference and read when the view is created, so it must be non-null by
     * then.
     */
    public Rejected_Fragment(AppCompatActivity appCompatActivity, List<RejectedItem> rejected) {
        this.appCompatActivity = appCompatActivity;
        this.rejected = rejected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.milk_collect_reg_frgment, container, false);
        initView(v);
        // The heading is set in code because the upcoming-requests screen inflates this same
        // layout.
        txtMsg.setText("All Rejected Req");
        // Exactly one of the list and the no-records text ends up visible, chosen by whether any
        // rejected items were passed in.
        if (rejected.size() > 0) {
            expenseListView.setVisibility(View.VISIBLE);
            noTxtRecord.setVisibility(View.GONE);
            expenseListView.setAdapter(new RejectList_Adapter(appCompatActivity, rejected));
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
