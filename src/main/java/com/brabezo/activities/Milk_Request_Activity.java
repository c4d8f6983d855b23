/*
 * The member's request screen. The int extra "post" chooses the kind: 0 (product request, from
 * nav_pro_req) hosts Product_Request_Fragment and ProductReqList_Fragment, 1 (milk request, from
 * nav_milk_pro_req) hosts Milk_Request_Fragment and MilkReqList_Fragment. Two tabs switch between
 * the form and the member's own requests; both fragments are added once and only shown or hidden,
 * so typed input survives a tab change. A successful send, and the list's button, close the screen.
 */
package com.brabezo.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.brabezo.R;
import com.brabezo.fragments.MilkReqList_Fragment;
import com.brabezo.fragments.Milk_Request_Fragment;
import com.brabezo.fragments.ProductReqList_Fragment;
import com.brabezo.fragments.Product_Request_Fragment;
import com.brabezo.utils.ViewAnimUtils;

public class Milk_Request_Activity extends AppCompatActivity {

    private TabLayout requestTabs;
    private Fragment requestFragment, listFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragments take the activity through their constructors and cannot be re-created by
        // the system, so saved fragment state is not restored; they are built again below.
        super.onCreate(null);
        setContentView(R.layout.milk_request_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().getIntExtra("post", 0) == 1) {
            getSupportActionBar().setTitle("Milk Request");
            requestFragment = new Milk_Request_Fragment(this);
            listFragment = new MilkReqList_Fragment(this);
        } else {
            getSupportActionBar().setTitle("Product Request");
            requestFragment = new Product_Request_Fragment(this);
            listFragment = new ProductReqList_Fragment(this);
        }

        requestTabs = (TabLayout) findViewById(R.id.requestTabs);
        requestTabs.addTab(requestTabs.newTab().setText("New Request"));
        requestTabs.addTab(requestTabs.newTab().setText("My Requests"));
        requestTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    getSupportFragmentManager().beginTransaction().hide(requestFragment).show(listFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(listFragment).show(requestFragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getSupportFragmentManager().beginTransaction()
                .add(R.id.requestContainer, requestFragment)
                .add(R.id.requestContainer, listFragment)
                .hide(listFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }
}
