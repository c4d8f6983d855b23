/*
 * Shows supplier credit rows, one per DataItem. Each row has the code with the firm name, the
 * person name with the mobile number, and the opening balance with its type. Each getView call
 * inflates a fresh member_credit_item_view, initView points the three text fields at it, and
 * getView fills them in that order.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.suppliersCreditModel.DataItem;

import java.util.List;

public class SuppliersCredit_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView memberCodeTxt, memberContactTxt, memberBalTxt;
    private List<DataItem> data;

    public SuppliersCredit_Adapter(AppCompatActivity appCompatActivity, List<DataItem> data) {
        this.appCompatActivity = appCompatActivity;
        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(appCompatActivity).inflate(R.layout.member_credit_item_view, null);
        initView(view);
        // Each of the three texts joins two values with a newline and wraps the second in
        // parentheses. For example, code "S1" and firm "F" give "S1\n(F)".
        memberCodeTxt.setText(data.get(position).getSupplierCode()+"\n("+data.get(position).getSupplierFirmName()+")");
        memberContactTxt.setText(data.get(position).getSupplierPersonName()+"\n("+data.get(position).getSupplierMobileNumber()+")");
        // The rupee sign is followed by a space here. For example, balance 250 with type "T" gives
        // "₹ 250\n(T)".
        memberBalTxt.setText("₹ "+data.get(position).getOpeningBalance()+"\n("+data.get(position).getOpeningBalanceType()+")");

        return view;
    }

    private void initView(View view) {
        memberCodeTxt = (TextView) view.findViewById(R.id.memberCodeTxt);
        // The person name and mobile number are shown in the view whose id is memberEmailTxt.
        memberContactTxt = (TextView) view.findViewById(R.id.memberEmailTxt);
        memberBalTxt = (TextView) view.findViewById(R.id.memberBalTxt);
    }
}
