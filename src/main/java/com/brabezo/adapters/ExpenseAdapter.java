/*
 * Lists expense entries with description, amount and a formatted date-time. getView inflates
 * expense_list_item, binds the shared TextView fields through initView, then fills them from the
 * item at the position, sending the joined date and time through AppUtils.mDate. The fields are
 * overwritten on every call, so initView must come first.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.expenslistModel.DataItem;
import com.brabezo.utils.AppUtils;

import java.util.List;

public class ExpenseAdapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView expenseDescTxt;
    private TextView expenseDateTimeTxt;
    private TextView expenseAmountText;
    private List<DataItem> data;

    public ExpenseAdapter(AppCompatActivity appCompatActivity, List<DataItem> items) {
        this.appCompatActivity = appCompatActivity;
        this.data = items;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the expense item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(appCompatActivity);
        // Every call inflates a fresh row; the view argument is ignored.
        View mView = layoutInflater.inflate(R.layout.expense_list_item,null);
        initView(mView);
        expenseDescTxt.setText(data.get(i).getExpenseDesc());
        // Rupee sign and a space precede the amount, e.g. "₹ 250".
        expenseAmountText.setText("₹ "+data.get(i).getAmount());
        // Date and time are joined with one space before formatting; a date D and time T go in as
        // "D T".
        expenseDateTimeTxt.setText(AppUtils.mDate(data.get(i).getDate()+" "+data.get(i).getTime()));
        return mView;
    }

    private void initView(View view) {
        expenseDescTxt = (TextView) view.findViewById(R.id.expense_desc_txt);
        expenseDateTimeTxt = (TextView) view.findViewById(R.id.expense_dateTime_txt);
        expenseAmountText = (TextView) view.findViewById(R.id.expense_amount_text);
    }
}
