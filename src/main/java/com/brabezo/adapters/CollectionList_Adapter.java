/*
 * Shows daily milk collection entries as list rows. Each getView call inflates
 * collection_item_view, has initView rebind the shared TextView fields to that new row, and fills
 * milk type, member code, quantity, rate and amount from the item at the position. Because the
 * fields are overwritten on every call, they point at the right row only between initView and the
 * end of that same getView.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.milkCollectionListModel.DailyTransactionsItem;

import java.util.List;

public class CollectionList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView milkTypeTxt;
    private TextView qtyTxt;
    private TextView rateTxt;
    private TextView totalAmountTxt;
    private TextView memberCodeTxt;
    private List<DailyTransactionsItem> data;

    public CollectionList_Adapter(AppCompatActivity appCompatActivity, List<DailyTransactionsItem> dailyTxn) {
        this.appCompatActivity = appCompatActivity;
        this.data = dailyTxn;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Gives back the position as a boxed Integer rather than the transaction item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        // Inflates a new row each time; the view argument offered for reuse is not used.
        View mView = inflater.inflate(R.layout.collection_item_view,null);
        initView(mView);
        milkTypeTxt.setText(data.get(i).getMilkType());
        memberCodeTxt.setText(data.get(i).getMemberCode());
        // The qty_txt view is filled from getMilkQuality.
        qtyTxt.setText(data.get(i).getMilkQuality());
        // Concatenating with an empty string yields a String, so setText treats it as text; a bare
        // int would be read as a string resource id.
        rateTxt.setText(""+data.get(i).getRate());
        // For an amount of 250 this shows "₹ 250"; the extra empty string adds nothing to the
        // output.
        totalAmountTxt.setText("₹ "+""+data.get(i).getAmount());
        return mView;
    }

    private void initView(View view) {
        milkTypeTxt = (TextView)view.findViewById(R.id.milkTypeTxt);
        qtyTxt = (TextView)view.findViewById(R.id.qty_txt);
        rateTxt = (TextView)view.findViewById(R.id.rate_txt);
        totalAmountTxt = (TextView)view.findViewById(R.id.total_amount_txt);
        memberCodeTxt = (TextView)view.findViewById(R.id.memberCodeTxt);
    }
}
