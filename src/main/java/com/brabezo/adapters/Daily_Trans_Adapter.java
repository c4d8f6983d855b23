/*
 * Lists a member's daily transactions, one row per item. getView inflates daily_trns_item_view,
 * lets initView point the shared TextView fields at the new row, then writes shift and date, milk
 * type and fat, amount, rate and quantity from the item at the position. Since the fields are
 * reassigned on every call, initView must run before any setText.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.memberTransactionModel.DailyTxnItem;

import java.util.List;

public class Daily_Trans_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private List<DailyTxnItem> dailyTxn;
    private TextView trnsDateTxt;
    private TextView trnsMilkTxt;
    private TextView quantityTxt;
    private TextView rateTxt;
    private TextView totalAmountTxt;

    public Daily_Trans_Adapter(AppCompatActivity appCompatActivity, List<DailyTxnItem> dailyTxn) {
        this.appCompatActivity = appCompatActivity;
        // Holds the caller's list reference, not a copy.
        this.dailyTxn = dailyTxn;
    }

    @Override
    public int getCount() {
        return dailyTxn.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself rather than the DailyTxnItem.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        View mView = inflater.inflate(R.layout.daily_trns_item_view,null);
        initView(mView);
        // Two lines in one view: shift first, date second.
        trnsDateTxt.setText(dailyTxn.get(i).getShift()+"\n"+dailyTxn.get(i).getDate());
        // Milk type on the first line and fat on the second.
        trnsMilkTxt.setText(dailyTxn.get(i).getMilkType()+"\n"+dailyTxn.get(i).getFat());
        totalAmountTxt.setText("₹ "+dailyTxn.get(i).getAmount());
        // The empty-string prefix makes a String, so setText shows the number instead of looking
        // it up as a resource id; the same holds for quantity below.
        rateTxt.setText(""+dailyTxn.get(i).getRate());
        quantityTxt.setText(""+dailyTxn.get(i).getQty());
        return mView;
    }

    private void initView(View view) {
        trnsDateTxt = (TextView)view.findViewById(R.id.trns_date_txt);
        trnsMilkTxt = (TextView)view.findViewById(R.id.trns_milk_txt);
        quantityTxt = (TextView)view.findViewById(R.id.quantity_txt);
        rateTxt = (TextView)view.findViewById(R.id.rate_txt);
        totalAmountTxt = (TextView)view.findViewById(R.id.total_amount_txt);
    }
}
