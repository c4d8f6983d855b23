/*
 * Runs the app's dashboard screen: it shows dairy summary cards, a navigation drawer and a logout
 * flow. onCreate inflates the layout, wires the drawer toggle and the navigation listener, puts
 * the stored user name in the drawer header, and binds every card view through initView before
 * attaching click listeners. Each onResume fetches the summary again with the stored device token
 * through Retrofit and fills the cards when the status code is "200"; it then checks the storage
 * permission again. Drawer items either show or hide a group of child items or open another
 * screen. One progress dialog is shared by both network calls.
 */
package com.brabezo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.dairySummaryModel.DairyResponse;
import com.brabezo.models.dairySummaryModel.Data;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private NavigationView navView;
    /**
     * Card containers. In this code only the six credit/debit side cards and the active and
     * inactive member cards get click listeners; the rest are only bound in initView.
     */
    private LinearLayout memberLayout, activememberLayout, inactivememberLayout,
            creditmemberLayout, debitmemberLayout, memberCreditSideLayout,
            customerCreditSideLayout, suppilerCreditSideLayout, memberDebitSideLayout,
            customerDebitSideLayout, suppilerDebitSideLayout;
    /**
     * Card labels filled from the summary response. Each keeps its layout text until the first
     * response with status "200" arrives, and keeps its last value when a later request fails.
     */
    private TextView totalMembertxt, activeMembertxt, inactiveMembertxt, creditMembertxt,
            debitMembertxt, cowMilktodaytxt, cowMilkYestxt, buffaloMilkTodaytxt, buffaloMilkYesTxt,
            localselltxt, plantSelltxt, productSelltxt, memberCreditSideTxt, customerCreditSideTxt,
            suppilerCreditSideTxt, memberDebitSideTxt, customerDebitSideTxt, suppilerDebitSideTxt;
    /**
     * Created once in onCreate and shared by userDairySummary and userLogout. Each call shows it
     * before enqueueing and dismisses it in onResponse, in onFailure and in its own catch block,
     * so no path leaves it on screen.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept as a field so onNavigationItemSelected can read and change the visibility of the drawer
     * menu items.
     */
    private NavigationView navigationView;
    private CircleImageView imageView;
    /**
     * Besides showing the name, this header view is the anchor the no-internet Snackbars attach
     * to.
     */
    private TextView userNameTxt;

    //---------------- ON-CREATE-------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toggle below receives this local toolbar, so the drawer indicator appears on the
        // toolbar that is set as the action bar.
        setSupportActionBar(toolbar);
        // Must exist before onResume, which runs after onCreate and calls progressDialog.show()
        // inside userDairySummary.
        progressDialog = AppUtils.getProgressDialog(this);


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar indicator to the drawer's current open or closed state,
        // for example after a configuration change.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the first header view of the navigation drawer; the avatar and the name label
        // are looked up inside it, not in the activity layout.
        View header = navigationView.getHeaderView(0);
        imageView = (CircleImageView) header.findViewById(R.id.imageView);
        userNameTxt = (TextView) header.findViewById(R.id.userNameTxt);
        // A missing key reads as "", so the header keeps the text it has in the layout unless a
        // user name was saved.
        if (!Dms_Application.getSharedPreferences().getString("userName", "").isEmpty()) {
            userNameTxt.setText("" + Dms_Application.getSharedPreferences().getString("userName", ""));
        }

        // initView assigns the layout fields. It must run before the setOnClickListener calls
        // below, otherwise those fields are still null and the first call throws a
        // NullPointerException.
        initView();
        // The three credit cards and the three debit cards open the same three activities: member,
        // customer and supplier. The pairs differ only in the "type" extra, "credit" or "debit",
        // so each target activity reads that extra to choose which side to show.
        memberCreditSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MemberCredit_Activity.class)
                        .putExtra("type", "credit"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });
        customerCreditSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CustomerCredit_Activity.class)
                        .putExtra("type", "credit"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });
        suppilerCreditSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SuppilerCredit_Activity.class)
                        .putExtra("type", "credit"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });
        memberDebitSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MemberCredit_Activity.class)
                        .putExtra("type", "debit"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });
        customerDebitSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CustomerCredit_Activity.class)
                        .putExtra("type", "debit"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });
        suppilerDebitSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SuppilerCredit_Activity.class)
                        .putExtra("type", "debit"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });

        // The active and inactive member cards share ActiveInMember_List_Activity; the "type"
        // extra is "1" for active and "0" for inactive, passed as a string.
        activememberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActiveInMember_List_Activity.class)
                        .putExtra("type", "1"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });
        inactivememberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActiveInMember_List_Activity.class)
                        .putExtra("type", "0"));
                ViewAnimUtils.activityEnterTransitions(MainActivity.this);
            }
        });
    }

    /**
     * onResume also runs each time the user comes back from any screen opened here, so the cards
     * are refreshed after every return. The permission request is repeated on each resume while
     * the permission is still not granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userDairySummary();
        askesPermission();
    }

    //-------------------BACK PRESS---------------

    @Override
    public void onBackPressed() {
        // A first back press only closes an open drawer; the activity handles back normally only
        // when the drawer is already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated here, so the toolbar shows no option items even though true
        // is returned.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The same Menu instance is changed in place, so visibility changes persist while the
        // drawer is reopened in this activity.
        Menu menu = navigationView.getMenu();

        // The four group headers (dairy setup, sale, advance/credit, expense) act as expanders.
        // The visibility of one child item decides the action: if nav_member_setup is visible, all
        // three setup items are hidden, otherwise all are shown. Because closeDrawer is only
        // called in the final else branch, the drawer stays open after a group is expanded or
        // collapsed.
        if (id == R.id.nav_dariy_setup) {

            if (menu.findItem(R.id.nav_member_setup).isVisible()) {
                userMenuSetup(menu, false);
            } else {
                userMenuSetup(menu, true);
            }
        } else if (id == R.id.nav_sale) {

            if (menu.findItem(R.id.nav_localSell).isVisible()) {
                userSellSetup(menu, false);
            } else {
                userSellSetup(menu, true);
            }
        } else if (id == R.id.nav_advanCredit) {

            if (menu.findItem(R.id.nav_advance).isVisible()) {
                userCreditSetup(menu, false);
            } else {
                userCreditSetup(menu, true);
            }

        } else if (id == R.id.nav_expense) {

            if (menu.findItem(R.id.nav_expenseadd).isVisible()) {
                userExpenseSetup(menu, false);
            } else {
                userExpenseSetup(menu, true);
            }

        } else {
            // Every other id opens a screen, shows the logout dialog, or matches nothing. In all
            // of these cases the drawer is closed after the switch.
            switch (id) {
                case R.id.nav_member_setup:
                    startActivity(new Intent(MainActivity.this, Member_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_suooiler_setup:
                    startActivity(new Intent(MainActivity.this, Suppiler_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_customer_entry:
                    startActivity(new Intent(MainActivity.this, Customer_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;

                // Local and product sales share Add_Sell_Activity and are told apart only by the
                // "type" extra, "Local" or "Product". Plant sale has its own activity and gets no
                // extra.
                case R.id.nav_localSell:
                    startActivity(new Intent(MainActivity.this, Add_Sell_Activity.class)
                            .putExtra("type", "Local"));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_plantSell:
                    startActivity(new Intent(MainActivity.this, Add_PlantSell_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_productSell:
                    startActivity(new Intent(MainActivity.this, Add_Sell_Activity.class)
                            .putExtra("type", "Product"));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;

                case R.id.nav_advance:
                    startActivity(new Intent(MainActivity.this, Advace_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_credit:
                    startActivity(new Intent(MainActivity.this, Credit_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;

                case R.id.nav_expenseHead:
                    startActivity(new Intent(MainActivity.this, ExpenseHead_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_expenseadd:
                    startActivity(new Intent(MainActivity.this, Add_Expense_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;

                // The rate card, validity and report items all open StateMent_Activity with a
                // title and a URL. Each URL ends with the stored token as the device_token query
                // value; with no saved token the value is empty.
                case R.id.nav_rateCard:
                    startActivity(new Intent(MainActivity.this, StateMent_Activity.class)
                            .putExtra("title", "RateCard")
                            .putExtra("url", "https://dairy-portal.example/api/rateCardShow?device_token=" +
                                    "" + Dms_Application.getSharedPreferences().getString("token", "")));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_validity:
                    startActivity(new Intent(MainActivity.this, StateMent_Activity.class)
                            .putExtra("title", "Extend Validity")
                            .putExtra("url", "https://dairy-portal.example/renewPage?device_token=" +
                                    "" + Dms_Application.getSharedPreferences().getString("token", "")));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_milkcollection:
                    startActivity(new Intent(MainActivity.this, MilkCollection_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_milkdeliveryrequest:
                    startActivity(new Intent(MainActivity.this, Delveriy_Collection_Request_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_milkcollectionrequest:
                    startActivity(new Intent(MainActivity.this, Milk_Collection_Request_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;


                case R.id.nav_prodct:
                    startActivity(new Intent(MainActivity.this, Add_Prodact_Details.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_history:
                    startActivity(new Intent(MainActivity.this, PurchaseHisList_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_report:
                    startActivity(new Intent(MainActivity.this, StateMent_Activity.class)
                            .putExtra("title", "Report")
                            .putExtra("url", "https://dairy-portal.example/api/reports?device_token=" +
                                    "" + Dms_Application.getSharedPreferences().getString("token", "")));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_balance:
                    startActivity(new Intent(MainActivity.this, Balance_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;

                case R.id.nav_manager:
                    startActivity(new Intent(MainActivity.this, Manager_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_milkcplant:
                    startActivity(new Intent(MainActivity.this, MilkPlant_List_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_profile:
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_subs:
                    startActivity(new Intent(MainActivity.this, Subscrition_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                case R.id.nav_contactus:
                    startActivity(new Intent(MainActivity.this, ContactUs_Activity.class));
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;

                // The "type" extra "dairy" tells ChangePassword_Activity which kind of account is
                // changing its password.
                case R.id.nav_changepassword:
                    startActivity(new Intent(MainActivity.this, ChangePassword_Activity.class)
                            .putExtra("type", "dairy")
                    );
                    ViewAnimUtils.activityEnterTransitions(MainActivity.this);
                    break;
                // Logout is never started directly. "Yes" dismisses the dialog and then calls
                // userLogout; "No" only dismisses it, so the session stays unchanged.
                case R.id.nav_logout:
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this,
                            R.style.DatePickerDialogTheme);
                    builder.setIcon(R.mipmap.app_icon);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Are you sure, you want to logout?");
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    userLogout();
                                }
                            });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    // The message view is looked up by the platform "message" id once the dialog
                    // has created its views, and only its colour is changed. If that view cannot
                    // be found, the null check skips the colour change and the dialog still shows.
                    dialog.create();
                    TextView textView = (TextView) dialog.findViewById(getResources()
                            .getIdentifier("message", "id", "android"));
                    if (textView != null) {
                        textView.setTextColor(Color.BLACK);
                    }
                    dialog.show();
                    break;
            }
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }

        return true;
    }

    /**
     * Sets the same visibility on all three dairy setup children; true shows them and false hides
     * them. nav_member_setup is one of the three, so it stays in step with the group, which the
     * expand/collapse test relies on.
     */
    private void userMenuSetup(Menu menu, boolean action) {
        menu.findItem(R.id.nav_member_setup).setVisible(action);
        menu.findItem(R.id.nav_suooiler_setup).setVisible(action);
        menu.findItem(R.id.nav_customer_entry).setVisible(action);
    }

    /**
     * Sets the same visibility on the three sale children. nav_localSell is among them, so the
     * visibility test in onNavigationItemSelected stays in step with the whole group.
     */
    private void userSellSetup(Menu menu, boolean action) {
        menu.findItem(R.id.nav_localSell).setVisible(action);
        menu.findItem(R.id.nav_productSell).setVisible(action);
        menu.findItem(R.id.nav_plantSell).setVisible(action);

    }

    /**
     * Sets the same visibility on the advance and credit children; nav_advance is the item whose
     * visibility decides the toggle.
     */
    private void userCreditSetup(Menu menu, boolean action) {
        menu.findItem(R.id.nav_advance).setVisible(action);
        menu.findItem(R.id.nav_credit).setVisible(action);
    }

    /**
     * Sets the same visibility on both expense children; nav_expenseadd is the item whose
     * visibility decides the toggle.
     */
    private void userExpenseSetup(Menu menu, boolean action) {
        menu.findItem(R.id.nav_expenseadd).setVisible(action);
        menu.findItem(R.id.nav_expenseHead).setVisible(action);
    }

    /**
     * API-Call, For Dairy summary
     */
    private void userDairySummary() {

        // Connectivity is checked before anything is shown. When offline, an indefinite Snackbar
        // offers RETRY, which calls this method again and so checks the network again before
        // sending anything.
        if (AppUtils.isNetworkAvailable(MainActivity.this)) {

            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                // The request body is the JSON object {"device_token": token}; if no token was
                // saved, the token is an empty string.
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                // enqueue sends the request asynchronously and returns at once. On Android,
                // Retrofit delivers onResponse and onFailure on the main thread, which is why they
                // can change views directly.
                api.userDairy_summary(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString())).enqueue(new Callback<DairyResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<DairyResponse> call, Response<DairyResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // response.body() is null for non-2xx HTTP replies. The
                            // NullPointerException that follows lands in the catch, so the cards
                            // keep their previous values and a failure message is shown.
                            if (response.body().getStatusCode().equalsIgnoreCase("200")) {

                                // The four sections (dairy summary, milk collection, today's sale,
                                // credit/debit) are read in order. If one section is null, the
                                // exception stops the updates at that point: cards set before it
                                // show new values and the later cards keep their old ones.
                                Data data = response.body().getData();
                                totalMembertxt.setText("" + data.getDairySummary().getTotalMembers());
                                activeMembertxt.setText("" + data.getDairySummary().getActiveMembers());
                                inactiveMembertxt.setText("" + data.getDairySummary().getInactiveMembers());
                                creditMembertxt.setText("" + data.getDairySummary().getCreditMembers());
                                debitMembertxt.setText("" + data.getDairySummary().getDebitMembers());

                                cowMilktodaytxt.setText("" + data.getMilkCollection().getCowMilkToday());
                                cowMilkYestxt.setText("" + data.getMilkCollection().getCowMilkYesterday());
                                buffaloMilkTodaytxt.setText("" + data.getMilkCollection().getBuffaloMilkToday());
                                buffaloMilkYesTxt.setText("" + data.getMilkCollection().getBuffaloMilkYesterday());

                                // Sale and balance amounts get the Indian rupee sign and a space
                                // in front, so a local sale of 1500 shows as "₹ 1500". The member
                                // and milk counts above get no prefix.
                                localselltxt.setText("\u20B9 " + data.getTodaysSale().getLocalSale());
                                plantSelltxt.setText("\u20B9 " + data.getTodaysSale().getPlantSale());
                                productSelltxt.setText("\u20B9 " + data.getTodaysSale().getProductSale());

                                memberCreditSideTxt.setText("\u20B9 " + data.getCreditDebit().getMemberCredit());
                                customerCreditSideTxt.setText("\u20B9 " + data.getCreditDebit().getCustomerCredit());
                                suppilerCreditSideTxt.setText("\u20B9 " + data.getCreditDebit().getSupplierCredit());
                                memberDebitSideTxt.setText("\u20B9 " + data.getCreditDebit().getMemberDebit());
                                customerDebitSideTxt.setText("\u20B9 " + data.getCreditDebit().getCustomerDebit());
                                suppilerDebitSideTxt.setText("\u20B9 " + data.getCreditDebit().getSupplierDebit());

                            } else {
                                // Any status code other than "200" (compared ignoring case) shows
                                // the server's error message and leaves all cards unchanged.
                                AppUtils.showMessageSnackBar(MainActivity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Also reached when the body, a section, or getStatusCode is null. The
                            // dialog is already dismissed at the top of onResponse, so only the
                            // message is needed here.
                            AppUtils.showMessageSnackBar(MainActivity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<DairyResponse> call, Throwable t) {
                        // A transport failure only closes the dialog; the cards keep their current
                        // values and no message is shown.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown before the call is enqueued, such as a JSONException
                // from put or an error while building the service. The dialog was already shown,
                // so it is dismissed here.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The Snackbar needs a view to find its parent, and the header name view is used for
            // that.
            Snackbar.make(userNameTxt, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userDairySummary();
                        }
                    }).show();
        }


    }

    /**
     * This method is executed For initialize the xml variable
     */
    private void initView() {

        // Every label is bound to the view id of the same name, except productSelltxt, which is
        // bound to the view with id memberSelltxt.
        totalMembertxt = (TextView) findViewById(R.id.totalMembertxt);
        activeMembertxt = (TextView) findViewById(R.id.activeMembertxt);
        inactiveMembertxt = (TextView) findViewById(R.id.inactiveMembertxt);
        creditMembertxt = (TextView) findViewById(R.id.creditMembertxt);
        debitMembertxt = (TextView) findViewById(R.id.debitMembertxt);
        cowMilktodaytxt = (TextView) findViewById(R.id.cowMilktodaytxt);
        cowMilkYestxt = (TextView) findViewById(R.id.cowMilkYestxt);
        buffaloMilkTodaytxt = (TextView) findViewById(R.id.buffaloMilkTodaytxt);
        buffaloMilkYesTxt = (TextView) findViewById(R.id.buffaloMilkYesTxt);
        localselltxt = (TextView) findViewById(R.id.localselltxt);
        plantSelltxt = (TextView) findViewById(R.id.plantSelltxt);
        productSelltxt = (TextView) findViewById(R.id.memberSelltxt);
        memberCreditSideTxt = (TextView) findViewById(R.id.memberCreditSideTxt);
        customerCreditSideTxt = (TextView) findViewById(R.id.customerCreditSideTxt);
        suppilerCreditSideTxt = (TextView) findViewById(R.id.suppilerCreditSideTxt);
        memberDebitSideTxt = (TextView) findViewById(R.id.memberDebitSideTxt);
        customerDebitSideTxt = (TextView) findViewById(R.id.customerDebitSideTxt);
        suppilerDebitSideTxt = (TextView) findViewById(R.id.suppilerDebitSideTxt);


        // These references are found in the same layout as the labels; onCreate uses the layout
        // fields right after this method returns.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        memberLayout = (LinearLayout) findViewById(R.id.memberLayout);
        activememberLayout = (LinearLayout) findViewById(R.id.activememberLayout);
        inactivememberLayout = (LinearLayout) findViewById(R.id.inactivememberLayout);
        creditmemberLayout = (LinearLayout) findViewById(R.id.creditmemberLayout);
        debitmemberLayout = (LinearLayout) findViewById(R.id.debitmemberLayout);
        memberCreditSideLayout = (LinearLayout) findViewById(R.id.memberCreditSideLayout);
        customerCreditSideLayout = (LinearLayout) findViewById(R.id.customerCreditSideLayout);
        suppilerCreditSideLayout = (LinearLayout) findViewById(R.id.suppilerCreditSideLayout);
        memberDebitSideLayout = (LinearLayout) findViewById(R.id.memberDebitSideLayout);
        customerDebitSideLayout = (LinearLayout) findViewById(R.id.customerDebitSideLayout);
        suppilerDebitSideLayout = (LinearLayout) findViewById(R.id.suppilerDebitSideLayout);
        navView = (NavigationView) findViewById(R.id.nav_view);
    }

    /**
     * API-Call, For user logout
     */
    private void userLogout() {

        // Uses the same pattern as userDairySummary: a network check with a RETRY Snackbar, the
        // shared progress dialog, and a JSON body holding only the device token.
        if (AppUtils.isNetworkAvailable(MainActivity.this)) {

            try {
                progressDialog.show();
                DMSApi api = APIService.createService(DMSApi.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                api.userLogout(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString())).enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The local session is cleared only after a response arrives. If the
                            // body is null, the exception skips the clear and the user stays
                            // logged in with a failure message, as in onFailure.
                            AppUtils.showMessageSnackBar(MainActivity.this,
                                    response.body().getSuccessMessage());
                            // clear() removes every stored preference, including the token and the
                            // user name. commit() writes synchronously, so the preferences are
                            // empty before the login screen starts.
                            Dms_Application.getSharedPreferences().edit().clear().commit();
                            startActivity(new Intent(MainActivity.this, Login_Activity.class));
                            ViewAnimUtils.activityExitTransitions(MainActivity.this);
                            // finishAffinity closes this activity and the ones below it in the
                            // task, so pressing back on the login screen cannot return to the
                            // logged-in screens.
                            finishAffinity();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMessageSnackBar(MainActivity.this, AppUtils.REQUEST_FAILED);
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        // On a transport failure the session is not cleared; the user stays logged
                        // in and only sees a failure message.
                        AppUtils.showMessageSnackBar(MainActivity.this, AppUtils.REQUEST_FAILED);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // Retrying calls userLogout directly and does not show the confirmation dialog again,
            // because the user already confirmed once.
            Snackbar.make(userNameTxt, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userLogout();
                        }
                    }).show();
        }
    }

    /**
     * Requests the storage write permission if it is not granted yet
     */
    private void askesPermission() {

        // The request is made only when the permission is not granted. If the system reports that
        // a rationale should be shown, nothing is requested on this pass; otherwise the request
        // uses code 1003, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
            }
        }
    }

    /**
     * Only request code 1003 is matched and any other code leaves the switch with no effect. An
     * empty grantResults array means the request was cancelled; both branches take no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1003: {
                if (grantResults.length > 0) {
                    // result received
                } else {
                    // request cancelled
                }
                return;
            }
        }
    }
}
