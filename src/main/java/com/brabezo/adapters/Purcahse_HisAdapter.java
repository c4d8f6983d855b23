/*
 * Lists purchase records by supplier: supplier name, product name with its code in parentheses,
 * quantity, purchase type, total amount and paid amount. Each getView call inflates a new row,
 * points the six TextView fields at it through initView and fills them from the item at that
 * position. getItem and getItemId both return the position.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.purchaseModel.DataItem;

import java.util.List;

public class Purcahse_HisAdapter extends BaseAdapter {

    private AppCompatActivity appCompatActivity;
    private TextView suppilerNameTxt, productCodeTxt, qtyTxt, purchaseTypeTxt, totalAmountTxt, paidAmountTxt;
    private List<DataItem> purchaseHistory;

    public Purcahse_HisAdapter(AppCompatActivity appCompatActivity, List<DataItem> purchaseHistory) {
        this.appCompatActivity = appCompatActivity;
        this.purchaseHistory = purchaseHistory;
    }

    @Override
    public int getCount() {
        return purchaseHistory.size();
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
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.purchas_his_item_view, null);
        initView(view);

        // Total uses getAmount and paid uses getPaidAmount, both with the rupee sign before them;
        // a missing value shows as "₹ null".
        totalAmountTxt.setText("₹ " + purchaseHistory.get(i).getAmount());
        paidAmountTxt.setText("₹ " + purchaseHistory.get(i).getPaidAmount());
        suppilerNameTxt.setText(purchaseHistory.get(i).getSupplierName());
        // Name and code go on two lines, e.g. name N and code C show as "N" above "(C)".
        productCodeTxt.setText(purchaseHistory.get(i).getProductName() + "\n(" + purchaseHistory.get(i).getProductCode() + ")");
        qtyTxt.setText(purchaseHistory.get(i).getQuantity());
        purchaseTypeTxt.setText(purchaseHistory.get(i).getPurchaseType());

        return view;
    }

    private void initView(View view) {

        suppilerNameTxt = view.findViewById(R.id.suppilerNameTxt);
        productCodeTxt = view.findViewById(R.id.productCodeTxt);
        qtyTxt = view.findViewById(R.id.qtyTxt);
        purchaseTypeTxt = view.findViewById(R.id.purchaseTypeTxt);
        totalAmountTxt = view.findViewById(R.id.totalAmountTxt);
        paidAmountTxt = view.findViewById(R.id.paidAmountTxt);

    }
}
