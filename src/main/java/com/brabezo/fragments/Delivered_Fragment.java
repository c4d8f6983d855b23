/*
 * Shows a ready-made list of DeliveredItem records, handed in with the hosting activity through
 * the constructor. onCreateView inflates the shared milk collection layout and sets the heading
 * text. It then shows either a ListView backed by DeliveredList_Adapter or a "no record" text,
 * depending on whether the list is empty.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.adapters.DeliveredList_Adapter;
import com.brabezo.models.milkCollectionModel.DeliveredItem;

import java.util.List;

@SuppressLint("ValidFragment")
public class Delivered_Fragment extends Fragment {

    private AppCompatActivity appCompatActivity;
    private ListView expenseListView;
    private TextView noTxtRecord,txtMsg;
    private EditText amountEdit,expenseModeEdit,dateEdit;
    private Button saveBtn;
    private Spinner partyTypeSpinner;
    private RadioButton cowMilkradio,buffaloMilkradio;
    /**
     * The list is held by reference as passed in. It must be non-null because onCreateView calls
     * size on it.
     */
    private List<DeliveredItem> delivered;

    public Delivered_Fragment(AppCompatActivity appCompatActivity, List<DeliveredItem> delivered)
    {
        this.appCompatActivity=appCompatActivity;
        this.delivered=delivered;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.milk_collect_reg_frgment, container, false);

        initView(view);

        txtMsg.setText("All Delivered Req");
        // An empty list hides the ListView and shows the no-record text instead. No network call
        // is made, so this reflects the data at construction time.
        if(delivered.size()>0) {
            expenseListView.setVisibility(View.VISIBLE);
            noTxtRecord.setVisibility(View.GONE);
            expenseListView.setAdapter(new DeliveredList_Adapter(appCompatActivity,delivered));
        }
        else
        {
            expenseListView.setVisibility(View.GONE);
            noTxtRecord.setVisibility(View.VISIBLE);
        }
        return view;
    }
    /**
     * Only the three views this screen uses are looked up; the other view fields are not assigned.
     */
    private void initView(View view)
    {
        txtMsg = (TextView)view.findViewById(R.id.txtMsg);
        expenseListView = (ListView)view.findViewById(R.id.expenseListView);
        noTxtRecord =(TextView)view.findViewById(R.id.no_txt_record);
    }

}
