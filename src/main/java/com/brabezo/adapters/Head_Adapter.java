/*
 * Lists expense heads with code, name and description. getView inflates expense_head_item_view,
 * lets initView bind three of the TextView fields to that row, then sets them from the item at the
 * position. Only those three fields are assigned, and they are rebound on every call, so they stay
 * valid only for the row currently being built.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.expenseHeadModel.DataItem;

import java.util.List;

public class Head_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView expenseCodeTxt;
    private TextView expenseNameTxt;
    private TextView expenseDescTxt;
    private TextView producTypeTxt;
    private TextView pantNametxt;
    private TextView qtyTxt;
    private TextView amountTtx;
    private List<DataItem> data;

    public Head_Adapter(AppCompatActivity appCompatActivity, List<DataItem> items) {
        this.appCompatActivity = appCompatActivity;
        // Keeps the caller's list reference; no copy is made here.
        this.data = items;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as a boxed Integer rather than the head item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        // A new row is inflated per call and the recycled view is not used.
        View mView = inflater.inflate(R.layout.expense_head_item_view,null);
        initView(mView);
        expenseCodeTxt.setText(data.get(i).getExpenseHeadCode());
        expenseNameTxt.setText(data.get(i).getExpenseHeadName());
        // Description is the last field written; nothing else in the row is filled.
        expenseDescTxt.setText(data.get(i).getExpenseDescription());

        return mView;
    }

    private void initView(View view) {
        expenseCodeTxt = (TextView)view.findViewById(R.id.expenseCodeTxt);
        expenseNameTxt = (TextView)view.findViewById(R.id.expenseNameTxt);
        expenseDescTxt = (TextView)view.findViewById(R.id.expenseDescTxt);
    }
}
