/*
 * Lists sale entries using the same row layout as the advance list. getView inflates
 * advance_list_item, rebinds the shared TextView fields through initView, then writes party code,
 * party name, amount and sale date from the item at the position. The fields point only at the
 * latest row, so initView must run before the setText lines.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.sellModels.DataItem;

import java.util.List;

public class LocalList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView memberCodeTxt;
    private TextView memberNametxt;
    private TextView dateTxt;
    private TextView amountTxt;
    private List<DataItem> data;

    public LocalList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> dataItems) {
        this.appCompatActivity = appCompatActivity;
        this.data = dataItems;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Yields the index itself, not the sale item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        // Reuses advance_list_item, so these rows share view ids with the advance list.
        View mView = inflater.inflate(R.layout.advance_list_item, null);
        initView(mView);
        memberCodeTxt.setText(data.get(i).getPartyCode());
        memberNametxt.setText(data.get(i).getPartyName());
        // Rupee sign plus a space, e.g. 250 shows as "₹ 250".
        amountTxt.setText("₹ "+data.get(i).getAmount());
        // The date view is filled from getSaleDate.
        dateTxt.setText(data.get(i).getSaleDate());
        return mView;
    }

    private void initView(View view) {
        memberCodeTxt = (TextView) view.findViewById(R.id.memberCodeTxt);
        memberNametxt = (TextView) view.findViewById(R.id.memberNametxt);
        dateTxt = (TextView) view.findViewById(R.id.dateTxt);
        // The amount is shown in the view with id stockTxt.
        amountTxt = (TextView) view.findViewById(R.id.stockTxt);
    }
}
