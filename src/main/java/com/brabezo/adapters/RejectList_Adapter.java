/*
 * Displays rejected requests as list rows, reading each row's text from a RejectedItem in the
 * supplied list. Each getView call inflates a fresh req_item_view row. initView then points the
 * adapter's text view fields at that row, and getView fills them straight away, so the two must
 * run in that order for each row.
 */
package com.brabezo.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.models.milkCollectionModel.RejectedItem;

import java.util.List;

public class RejectList_Adapter extends BaseAdapter {
    List<RejectedItem> data;
    private AppCompatActivity appCompatActivity;
    private TextView memberCodeTxt, memberNametxt, shiftTxt, typeTxt, qtyTxt, dateTxt,memberNameTxt;
    private ImageView editImg, deleteImg;

    public RejectList_Adapter(AppCompatActivity appCompatActivity, List<RejectedItem> data) {
        this.appCompatActivity = appCompatActivity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed to the constructor, which is held as given rather
        // than copied.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(appCompatActivity).inflate(R.layout.req_item_view, null);
        initView(view);
        // Every value is read by the position the list widget asks for, so the position must be
        // inside the list's bounds.
        shiftTxt.setText(data.get(position).getReqShift());
        typeTxt.setText(data.get(position).getReqType());
        // Quantity and product name share one view on two lines. For example, quantity 5 and
        // product "A" show as "5\nA".
        qtyTxt.setText(data.get(position).getQty() + "\n" + data.get(position).getProductName());
        dateTxt.setText(data.get(position).getReqDate());
        // The member name goes above the member code, split by a newline.
        memberNameTxt.setText(data.get(position).getMemberName()+"\n"+data.get(position).getMemberCode());

        return view;
    }

    private void initView(View view) {
        shiftTxt = (TextView) view.findViewById(R.id.shiftTxt);
        typeTxt = (TextView) view.findViewById(R.id.typeTxt);
        qtyTxt = (TextView) view.findViewById(R.id.qty_txt);
        dateTxt = (TextView) view.findViewById(R.id.dateTxt);
        memberNameTxt=(TextView)view.findViewById(R.id.member_name_txt);
    }
}
