/*
 * Lists plant sale records as rows showing party name, product type, quantity and paid amount.
 * getView inflates a new row on every call, assigns the four TextView fields through initView and
 * copies the item's values into them. getItem and getItemId both return the position.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.plantsellModel.DataItem;

import java.util.List;

public class PlantSellList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView pantNametxt, producTypeTxt, qtyTxt, amountTtx;
    private List<DataItem> data;

    public PlantSellList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> data) {
        this.appCompatActivity = appCompatActivity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.plant_sell_item_view, null);
        initView(view);

        pantNametxt.setText(data.get(i).getPartyName());
        qtyTxt.setText(data.get(i).getProductQuantity());
        // Paid amount is prefixed with the rupee sign, e.g. 250 shows "₹ 250", and a null value
        // shows "₹ null".
        amountTtx.setText("₹ " + data.get(i).getPaidAmount());
        producTypeTxt.setText(data.get(i).getProductType());

        return view;
    }

    private void initView(View view) {
        pantNametxt = view.findViewById(R.id.pantNametxt);
        producTypeTxt = view.findViewById(R.id.producTypeTxt);
        qtyTxt = view.findViewById(R.id.qtyTxt);
        amountTtx = view.findViewById(R.id.amountTtx);
    }
}
