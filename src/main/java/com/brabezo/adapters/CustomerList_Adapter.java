/*
 * Shows customers as list rows with code, name and opening balance, and lets the edit icon open
 * Customer_Setup_Activity for that customer. getView inflates member_list_item, rebinds the shared
 * view fields through initView, fills them from the item at the position, then attaches a click
 * listener. The fields hold only the latest row's views, so initView has to run before they are
 * used in the same call.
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
import com.brabezo.activities.Customer_Setup_Activity;
import com.brabezo.models.cutomerModel.DataItem;
import com.brabezo.utils.ViewAnimUtils;

import java.util.List;

public class CustomerList_Adapter extends BaseAdapter {
    private AppCompatActivity appCompatActivity;
    private List<DataItem> data;
    private TextView memberCodeTxt;
    private TextView memberNametxt;
    private ImageView editImg;
    private ImageView deleteImg;
    private TextView typeBal;

    public CustomerList_Adapter(AppCompatActivity appCompatActivity, List<DataItem> items) {
        this.appCompatActivity = appCompatActivity;
        // Stores the given list as is; later edits to it are seen by getCount and getView.
        this.data = items;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Yields the position as a boxed Integer, not the customer item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        View mView = inflater.inflate(R.layout.member_list_item,null);
        initView(mView);
        memberCodeTxt.setText(data.get(i).getCustomerCode());
        memberNametxt.setText(data.get(i).getCustomerName());
        // Forces the balance view visible regardless of its visibility in the layout.
        typeBal.setVisibility(View.VISIBLE);
        // No space follows the rupee sign here, and the type sits on its own line: balance 500
        // with type T gives "₹500\nT".
        typeBal.setText("₹"+data.get(i).getOpeningBalance()+"\n"+data.get(i).getOpeningBalanceType());
        // A new listener is attached for each row and captures the position i, so a tap opens the
        // customer that was at that position when the row was built.
        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a String before it goes into the "id" extra; an id of 42
                // is sent as "42".
                appCompatActivity.startActivity(new Intent(appCompatActivity, Customer_Setup_Activity.class).putExtra("id", data.get(i).getId()+""));
                // Runs after startActivity so it acts on the transition to the screen just
                // started.
                ViewAnimUtils.activityEnterTransitions(appCompatActivity );

            }
        });

        return mView;
    }

    private void initView(View view) {
        memberCodeTxt = (TextView)view.findViewById(R.id.memberCodeTxt);
        memberNametxt = (TextView)view.findViewById(R.id.memberNametxt);
        typeBal = (TextView)view.findViewById(R.id.typeBal);
        editImg = (ImageView)view.findViewById(R.id.editImg);
        deleteImg = (ImageView)view.findViewById(R.id.deleteImg);
    }
}
