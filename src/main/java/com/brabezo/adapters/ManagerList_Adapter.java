/*
 * Lists managers with mobile number, user name and email. getView inflates manager_item_view,
 * rebinds the shared view fields through initView, then fills three of them from the item at the
 * position. The fields hold only the latest row's views, so initView must run before they are set.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.managerModel.DataItem;

import java.util.List;

public class ManagerList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView mobileNoTxt;
    private TextView managerNameTxt;
    private TextView emailTxt;
    private TextView rateCardBufTxt;
    private List<DataItem> data;

    public ManagerList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> items) {
        this.appCompatActivity = appCompatActivity;
        this.data = items;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the manager item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        // Inflates a fresh row each call; the recycled view argument is unused.
        View mView = inflater.inflate(R.layout.manager_item_view, null);
        initView(mView);
        // Joining with an empty string ensures a String is passed, so a numeric value is shown as
        // text and not taken as a resource id.
        mobileNoTxt.setText(""+data.get(i).getMobileNumber());
        managerNameTxt.setText(""+data.get(i).getUserName());
        // The email goes into the layout's rateCardCowTxt view.
        emailTxt.setText(""+data.get(i).getUserEmail());

        return mView;
    }

    private void initView(View view) {
        // No cast is needed because findViewById returns the type of the variable it is assigned
        // to.
        mobileNoTxt = view.findViewById(R.id.mobileNoTxt);
        managerNameTxt = view.findViewById(R.id.managerNameTxt);
        emailTxt = view.findViewById(R.id.rateCardCowTxt);
        rateCardBufTxt = view.findViewById(R.id.rateCardBufTxt);
    }
}
