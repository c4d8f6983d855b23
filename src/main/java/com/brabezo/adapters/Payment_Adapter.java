/*
 * Lists subscription payments, each row showing the transaction date, the plan name and the amount
 * with a tappable invoice link. getView inflates a new row, points the three TextView fields at it
 * through initView and fills them from the item at that position; getItem and getItemId both
 * return the position.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.subscritionModel.PaymentHistoryItem;

import java.util.List;

public class Payment_Adapter extends BaseAdapter {

    private AppCompatActivity appCompatActivity;
    private TextView dateTxt, planTxt, amountTxt;
    private List<PaymentHistoryItem> data;

    public Payment_Adapter(AppCompatActivity appCompatActivity, List<PaymentHistoryItem> data) {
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
        view = LayoutInflater.from(appCompatActivity).inflate(R.layout.payment_item_view, null);

        initView(view);

        // Concatenating with "" turns a null value into the text "null" rather than throwing.
        dateTxt.setText("" + data.get(i).getTransDate());
        planTxt.setText("" + data.get(i).getName());
        String url = "<a href="+data.get(i).getInvoiceFile()+ "Download Invoice</a>";

        // Html.fromHtml renders the amount, a line break and an anchor to the invoice file; the
        // movement method set below lets taps on the anchor open the link.
        amountTxt.setText(Html.fromHtml("₹ " + data.get(i).getAmount() + "<a href="+data.get(i).getInvoiceFile()+ "><br>Download Invoice</a>"));
        amountTxt.setClickable(true);
        amountTxt.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    private void initView(View view) {
        dateTxt = view.findViewById(R.id.dateTxt);
        planTxt = view.findViewById(R.id.planTxt);
        amountTxt = view.findViewById(R.id.amountTxt);
    }
}
