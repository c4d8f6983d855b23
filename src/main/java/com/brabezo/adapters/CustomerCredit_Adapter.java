/*
 * Lists customers with their contact and opening balance. getView inflates
 * member_credit_item_view, binds the shared TextView fields through initView, then writes two-line
 * texts built from the customer at the position. The fields are reassigned on every call, so
 * initView must come before the setText lines.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.customerCreditModel.DataItem;

import java.util.List;

public class CustomerCredit_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView memberCodeTxt;
    private TextView memberContactTxt;
    private TextView memberBalTxt;
    private List<DataItem> data;

    public CustomerCredit_Adapter(AppCompatActivity appCompatActivity, List<DataItem> items) {
        this.appCompatActivity = appCompatActivity;
        this.data = items;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the customer object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        View mView = inflater.inflate(R.layout.member_credit_item_view,null);
        initView(mView);
        // Code on the first line and name in parentheses on the second, e.g. "C01\n(Name)".
        memberCodeTxt.setText(data.get(i).getCustomerCode()+"\n"+"("+data.get(i).getCustomerName()+")");
        memberContactTxt.setText(data.get(i).getCustomerMobileNumber());
        // Amount with the rupee sign on the first line and the balance type in parentheses on the
        // second, e.g. "₹ 500\n(T)".
        memberBalTxt.setText("₹ "+data.get(i).getOpeningBalance()+"\n"+"("+data.get(i).getOpeningBalanceType()+")");
        return mView;
    }

    private void initView(View view) {
        memberCodeTxt = (TextView)view.findViewById(R.id.memberCodeTxt);
        // The mobile number goes into the view with id memberEmailTxt.
        memberContactTxt = (TextView)view.findViewById(R.id.memberEmailTxt);
        memberBalTxt = (TextView)view.findViewById(R.id.memberBalTxt);
    }
}
