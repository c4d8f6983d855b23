/*
 * Shows product or milk requests. A row names the product with its quantity, or, when no product
 * code is set, names the request type and hides the quantity. Each row also shows the request date
 * with its shift, the comment, and the creation time formatted by AppUtils.mReqDate.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.prodmilkReqModel.DataItem;
import com.brabezo.utils.AppUtils;

import java.util.List;

public class ProductReqList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView prodctNameTxt, shiftDateTxt, commenttxt, qtyTxt, reqTimeTxt, cont, labe;
    private List<DataItem> data;

    public ProductReqList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> data) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.request_item_view, null);
        initView(view);

        // Treats both a null code and the literal text "null" as no product; the null check runs
        // first, so equalsIgnoreCase is never called on null.
        if (data.get(i).getProductCode() == null || data.get(i).getProductCode().equalsIgnoreCase("null")) {
            prodctNameTxt.setText(data.get(i).getReqType());
            // Hidden with GONE, so the quantity takes no space in the row.
            qtyTxt.setVisibility(View.GONE);
        } else {
            prodctNameTxt.setText(data.get(i).getProductName());
            qtyTxt.setText("Qty: " + data.get(i).getQty());
        }

        // Date and shift share one line, e.g. date D and shift M show as "D Shift: M".
        shiftDateTxt.setText(data.get(i).getReqDate() + " Shift: " + data.get(i).getReqShift());
        commenttxt.setText(data.get(i).getComment());

        reqTimeTxt.setText(AppUtils.mReqDate(data.get(i).getCreatedAt()));

        return view;
    }

    private void initView(View view) {
        prodctNameTxt = view.findViewById(R.id.prodctNameTxt);
        shiftDateTxt = view.findViewById(R.id.shiftDateTxt);
        qtyTxt = view.findViewById(R.id.qtyTxt);
        commenttxt = view.findViewById(R.id.commenttxt);
        reqTimeTxt = view.findViewById(R.id.reqTimeTxt);

    }
}
