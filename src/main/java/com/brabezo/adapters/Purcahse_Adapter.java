/*
 * Lists purchase history entries: product name above the sale date, then quantity, rate, discount,
 * final amount and paid amount, with the rupee sign before the last two. getView inflates a new
 * row per call, assigns the six TextView fields through initView and fills them from the item at
 * that position. getItem and getItemId return the position.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.purchaseHistoryModel.PurchaseHistoryItem;

import java.util.List;

public class Purcahse_Adapter extends BaseAdapter {

    private AppCompatActivity appCompatActivity;
    private TextView productNameTxt, qtyTxt, rateTxt, discountTxt, totalAmountTxt, paidAmountTxt;
    private List<PurchaseHistoryItem> purchaseHistory;

    public Purcahse_Adapter(AppCompatActivity appCompatActivity, List<PurchaseHistoryItem> purchaseHistory) {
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
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.purs_item_view, null);
        initView(view);

        // Product name and sale date share one view, separated by a newline.
        productNameTxt.setText(purchaseHistory.get(i).getProductName() + "\n" + purchaseHistory.get(i).getSaleDate());
        qtyTxt.setText(purchaseHistory.get(i).getQty());
        rateTxt.setText(purchaseHistory.get(i).getRate());
        discountTxt.setText(purchaseHistory.get(i).getDiscount());
        // Final amount is shown as given; no total is computed here from quantity, rate and
        // discount.
        totalAmountTxt.setText("₹ " + purchaseHistory.get(i).getFinalAmount());
        paidAmountTxt.setText("₹ " + purchaseHistory.get(i).getPaidAmount());

        return view;
    }

    private void initView(View view) {
        productNameTxt = view.findViewById(R.id.product_name_txt);
        qtyTxt = view.findViewById(R.id.qty_txt);
        rateTxt = view.findViewById(R.id.rate_txt);
        discountTxt = view.findViewById(R.id.discount_txt);
        totalAmountTxt = view.findViewById(R.id.total_amount_txt);
        paidAmountTxt = view.findViewById(R.id.paidAmount_txt);
    }
}
