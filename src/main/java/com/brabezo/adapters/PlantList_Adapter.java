/*
 * Shows milk-plant records, each row giving plant name, contact number, head name and head mobile.
 * Each getView call inflates a new row, points the four TextView fields at it and fills them from
 * the item at that position. No part of the row responds to clicks.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.plantModel.DataItem;

import java.util.List;

public class PlantList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView plantNameTxt,contactNoTxt,headNameTxt,headNoTxt ;
    private List<DataItem> data;

    public PlantList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> data) {
        this.appCompatActivity = appCompatActivity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the DataItem.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.milk_plant_item_view, null);
        initView(view);

        plantNameTxt.setText(data.get(i).getPlantName());
        contactNoTxt.setText(data.get(i).getContactNumber());
        headNameTxt.setText(data.get(i).getHeadName());
        headNoTxt.setText(data.get(i).getHeadMobile());

        return view;
    }
    /**
     * Must run before binding, since until reassigned the fields still refer to the views of the
     * previously built row.
     */
    private void initView(View view) {
        plantNameTxt = view.findViewById(R.id.plantName_txt);
        contactNoTxt = view.findViewById(R.id.contactNo_txt);
        headNameTxt = view.findViewById(R.id.headName_txt);
        headNoTxt = view.findViewById(R.id.headNo_txt);
    }
}
