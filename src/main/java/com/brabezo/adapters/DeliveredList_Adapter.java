/*
 * Lists delivered request items as rows. getView inflates req_item_view, has initView bind five of
 * the TextView fields to the new row, then writes shift, type with product name, quantity, date
 * and member name with code from the item at the position. The bound fields are shared across
 * calls and valid only for the row just inflated, so binding must precede the writes.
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
import com.brabezo.models.milkCollectionModel.DeliveredItem;

import java.util.List;

public class DeliveredList_Adapter extends BaseAdapter {
   private AppCompatActivity appCompatActivity;
   /**
    * Package-private, unlike the other fields; it is the caller's list, kept without copying.
    */
   List<DeliveredItem> data;
   private TextView shiftTxt;
   private TextView typeTxt;
   private TextView memberNametxt;
   private TextView qtyTxt;
   private ImageView editImg;
   private ImageView deleteImg;
   private TextView memberCodeTxt;
   private TextView dateTxt;
    private TextView memberNameTxt;

    public DeliveredList_Adapter(AppCompatActivity appCompatActivity, List<DeliveredItem> items) {
       this.appCompatActivity = appCompatActivity;
       this.data = items;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Gives back the position as a boxed Integer, not the DeliveredItem.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(appCompatActivity);
        // Inflates a new row on every call; the recycled view passed in is not used.
        View mView = layoutInflater.inflate(R.layout.req_item_view,null);
        initView(mView);

        shiftTxt.setText(data.get(i).getReqShift());
        // Request type on the first line, product name on the second.
        typeTxt.setText(data.get(i).getReqType()+"\n"+data.get(i).getProductName());
        // Joined with an empty string so setText gets text instead of a number it would read as a
        // resource id.
        qtyTxt.setText(""+data.get(i).getQty());
        dateTxt.setText(data.get(i).getReqDate());
        // Name above code, e.g. "Name\nM01".
        memberNameTxt.setText(data.get(i).getMemberName()+"\n"+data.get(i).getMemberCode());
        return mView;
    }

    /**
     * getView writes to exactly these five views.
     */
    private void initView(View mView) {
        shiftTxt = (TextView) mView.findViewById(R.id.shiftTxt);
        typeTxt = (TextView) mView.findViewById(R.id.typeTxt);
        qtyTxt = (TextView) mView.findViewById(R.id.qty_txt);
        dateTxt = (TextView) mView.findViewById(R.id.dateTxt);
        memberNameTxt = (TextView) mView.findViewById(R.id.member_name_txt);

    }
}
