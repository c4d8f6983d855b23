/*
 * Lists products with code, name and stock, and lets each row open the product details screen or,
 * when stock is zero, the add-stock screen. getView inflates a new row, binds text through the
 * shared fields and attaches two click listeners that capture the row position. Stock is compared
 * as text: "0" turns the stock label into a red "Add Stock" prompt, and only then does tapping
 * that label start the add-stock screen.
 */
package com.brabezo.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.activities.Add_Prodact_Details;
import com.brabezo.activities.Add_Stock_Activity;
import com.brabezo.models.productModels.DataItem;
import com.brabezo.utils.ViewAnimUtils;

import java.util.List;

public class ProductList_Adapter extends BaseAdapter {

    private AppCompatActivity appCompatActivity;
    private TextView memberNametxt, memberCodeTxt, stockTxt;
    private ImageView editImg;
    private List<DataItem> data;

    public ProductList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> data) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.product_list_item, null);
        initView(view);

        memberCodeTxt.setText(data.get(position).getProductCode());
        memberNametxt.setText(data.get(position).getProductName());

        // Text comparison, so "0" matches but "0.0" or "00" do not and show as numbers; a null
        // stock throws a NullPointerException here.
        if (data.get(position).getStock().equalsIgnoreCase("0")) {
            stockTxt.setText("Add Stock");
            stockTxt.setTextColor(Color.RED);
        } else {
            // No colour is reset in this branch; that holds because each row is freshly inflated
            // rather than reused.
            stockTxt.setText(data.get(position).getStock());
        }

        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id is passed, converted to a string, as the "id" extra.
                appCompatActivity.startActivity(new Intent(appCompatActivity, Add_Prodact_Details.class).putExtra("id", "" + data.get(position).getId()));
                ViewAnimUtils.activityEnterTransitions(appCompatActivity);
            }
        });

        stockTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again on tap, so tapping a non-zero stock label does nothing.
                if (data.get(position).getStock().equalsIgnoreCase("0")) {
                    // Passes id, code, selling price and name, each converted to a string, as
                    // extras.
                    appCompatActivity.startActivity(new Intent(appCompatActivity, Add_Stock_Activity.class).putExtra("id", "" + data.get(position).getId()).putExtra("code", "" + data.get(position).getProductCode()).putExtra("price", ""+data.get(position).getSellingPrice()).putExtra("name", ""+data.get(position).getProductName()));
                    ViewAnimUtils.activityEnterTransitions(appCompatActivity);
                }
            }
        });

        return view;
    }

    private void initView(View view) {

        memberCodeTxt = view.findViewById(R.id.memberCodeTxt);
        memberNametxt = view.findViewById(R.id.memberNametxt);
        editImg = view.findViewById(R.id.editImg);
        stockTxt = view.findViewById(R.id.stockTxt);

    }
}
