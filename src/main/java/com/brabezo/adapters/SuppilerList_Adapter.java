/*
 * Lists suppliers as rows showing code, contact person and opening balance, and lets a row's edit
 * icon open the supplier setup screen for that supplier. getView inflates a new member_list_item
 * row per call, initView caches that row's widgets in the adapter's fields, and getView fills them
 * at once. Because those fields are overwritten for every row, the edit listener reads its
 * supplier through the captured position, not through the fields.
 */
package com.brabezo.adapters;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.activities.Suppiler_Setup_Activity;
import com.brabezo.models.suppilerListResponse.DataItem;
import com.brabezo.utils.ViewAnimUtils;

import java.util.List;

public class SuppilerList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private TextView memberCodeTxt, memberNametxt,typeBal;
    private ImageView editImg, deleteImg;
    private List<DataItem> data;

    public SuppilerList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> data) {
        this.appCompatActivity = appCompatActivity;
        this.data = data;
    }

    @Override
    public int getCount() {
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
        View view = LayoutInflater.from(appCompatActivity).inflate(R.layout.member_list_item, null);
        initView(view);
        // Code and person name come straight from the DataItem at this position.
        memberCodeTxt.setText(data.get(position).getSupplierCode());
        memberNametxt.setText(data.get(position).getSupplierPersonName());
        // The rupee sign and amount go on the first line and the balance type on the second. For
        // example, balance 250 with type "T" gives "₹250\nT".
        typeBal.setText("\u20b9"+data.get(position).getOpeningBalance()+"\n"+data.get(position).getOpeningBalanceType());
        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The supplier id becomes a String extra under key "id" by appending "" to it. The
                // transition helper is applied to the current activity right after the new screen
                // is started.
                appCompatActivity.startActivity(new Intent(appCompatActivity, Suppiler_Setup_Activity.class).putExtra("id",data.get(position).getId()+""));
                ViewAnimUtils.activityEnterTransitions(appCompatActivity);
            }
        });

        return view;
    }

    /**
     * All five lookups run against the row just inflated, so they need the ids present in
     * member_list_item.
     */
    private void initView(View view) {
        memberCodeTxt = (TextView) view.findViewById(R.id.memberCodeTxt);
        memberNametxt = (TextView) view.findViewById(R.id.memberNametxt);
        editImg = (ImageView) view.findViewById(R.id.editImg);
        deleteImg = (ImageView) view.findViewById(R.id.deleteImg);
        typeBal=(TextView)view.findViewById(R.id.typeBal);
    }
}
