/*
 * Feeds a list widget with one row per advance entry: getCount sizes the list from the held list,
 * and getView inflates advance_list_item, lets initView point the shared TextView fields at that
 * row's views, then writes party code, party name, amount and date into them. The fields hold only
 * the latest row's views, so initView must run before any setText in the same getView call.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.advaceListModel.DataItem;

import java.util.List;

public class AdvanceList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView memberCodeTxt;
    private TextView memberNametxt;
    private TextView dateTxt;
    private TextView amountTxt;
    private List<DataItem> data;

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list are what
     * getCount and getView read.
     */
    public AdvanceList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> dataItems) {
        this.appCompatActivity = appCompatActivity;
        this.data = dataItems;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as a boxed Integer, not the DataItem stored at that
        // position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        // A fresh row is inflated on every call; the recycled view argument is ignored.
        View mView = inflater.inflate(R.layout.advance_list_item, null);
        initView(mView);
        memberCodeTxt.setText(data.get(i).getPartyCode());
        memberNametxt.setText(data.get(i).getPartyName());
        // Prefixes the rupee sign and a space, so an amount of 250 shows as "₹ 250".
        amountTxt.setText("₹ "+data.get(i).getAmount());
        dateTxt.setText(data.get(i).getDate());
        return mView;
    }

    private void initView(View view) {
        memberCodeTxt = (TextView) view.findViewById(R.id.memberCodeTxt);
        memberNametxt = (TextView) view.findViewById(R.id.memberNametxt);
        dateTxt = (TextView) view.findViewById(R.id.dateTxt);
        // The amount is written into the view with id stockTxt.
        amountTxt = (TextView) view.findViewById(R.id.stockTxt);
    }
}
