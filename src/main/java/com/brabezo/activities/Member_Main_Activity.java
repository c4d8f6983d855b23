/*
 * Shows a member's dashboard: today's and yesterday's cow and buffalo milk quantities and the
 * current balance, fetched from the server with the stored device token, plus a navigation drawer
 * that opens the member's other screens. onCreate creates the shared progress dialog before
 * initView, because initView wires the drawer and header and then starts the dashboard request at
 * once. The same request runs again in onRestart when the user comes back to this screen. Logout
 * asks for confirmation and calls the server. It then clears all stored preferences and restarts
 * at the login screen with the whole task finished.
 */
package com.brabezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.brabezo.R;
import com.brabezo.api.APIService;
import com.brabezo.api.DMSApi;
import com.brabezo.models.NormalResponse;
import com.brabezo.models.memberDashboard.MemDashResponse;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Member_Main_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private CircleImageView imageView;
    /**
     * Filled only by a successful dashboard response, so they keep their layout text until one
     * arrives and keep the last values after a failed refresh.
     */
    private TextView cowMilktodaytxt, cowMilkYestxt, buffaloMilkTodaytxt, buffaloMilkYesTxt, balanceTxt;
    /**
     * Shared by both network calls: it is shown before a request is queued and dismissed in every
     * callback and error branch.
     */
    private ProgressDialog progressDialog;
    private TextView userNameTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_main);
        // Must come before initView, which ends by calling dashboardSummary, and that call
        // shows this dialog.
        progressDialog = AppUtils.getProgressDialog(this);
        initView();
    }

    /*View Initialisation */
    private void initView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps are routed to this activity's onNavigationItemSelected.
        navView.setNavigationItemSelectedListener(this);
        cowMilktodaytxt = (TextView) findViewById(R.id.cowMilktodaytxt);
        cowMilkYestxt = (TextView) findViewById(R.id.cowMilkYestxt);
        buffaloMilkTodaytxt = (TextView) findViewById(R.id.buffaloMilkTodaytxt);
        buffaloMilkYesTxt = (TextView) findViewById(R.id.buffaloMilkYesTxt);
        balanceTxt = (TextView) findViewById(R.id.balanceTxt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Passing the toolbar puts the drawer icon on it; syncState then makes that icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // The profile image and name views live in the drawer header layout, so they are found
        // through header 0 rather than the activity's own layout.
        View header = navView.getHeaderView(0);
        imageView = (CircleImageView) header.findViewById(R.id.imageView);
        userNameTxt = (TextView) header.findViewById(R.id.userNameTxt);
        // A missing or empty stored userName leaves the header text as laid out.
        if (!(Dms_Application.getSharedPreferences().getString("userName", "").isEmpty()))
            userNameTxt.setText("" + Dms_Application.getSharedPreferences().getString("userName", ""));

        dashboardSummary();
    }

    /*API Called Here*/
    private void dashboardSummary() {
        // Without a connection no request is made; the else branch offers a retry instead.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject paramObject = new JSONObject();

                // The server identifies the member only by the token saved in shared preferences;
                // if none is stored, an empty string is sent.
                paramObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));

                Call<MemDashResponse> call = dmsApi.memDashboardSummary(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString()));
                // The call runs asynchronously, so this method returns at once and the views are
                // filled later in onResponse on the main thread.
                call.enqueue(new Callback<MemDashResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<MemDashResponse> call, Response<MemDashResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // The status is a string compared case-insensitively with "200"; any
                            // other value shows the server's error message instead. Any exception
                            // while reading the body is only printed, leaving the views unchanged.
                            if (response.body().getStatusCode()
                                    .equalsIgnoreCase("200")) {
                                // The "" + prefix turns each value into text whatever its type.
                                cowMilktodaytxt.setText("" + response.body().getData().getCowMilkTodayQty());
                                cowMilkYestxt.setText("" + response.body().getData().getCowMilkYesterdayQty());
                                buffaloMilkTodaytxt.setText("" + response.body().getData().getBuffaloMilkTodayQty());
                                buffaloMilkYesTxt.setText("" + response.body().getData().getBuffaloMilkYesterdayQty());
                                balanceTxt.setText("" + response.body().getData().getCurrentBalance());
                            } else {
                                AppUtils.showMessageSnackBar(Member_Main_Activity.this, response.body().getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MemDashResponse> call, Throwable t) {
                        // On a transport failure only the dialog closes; no message is shown and
                        // the previous values stay on screen.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Errors while building the request close the dialog so it does not stay visible
                // with nothing pending.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // The indefinite Snackbar stays until acted on; RETRY reruns this whole method,
            // connectivity check included, so it can show again.
            Snackbar.make(userNameTxt, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dashboardSummary();
                }
            }).show();
        }
    }


    // Reload data when returning to this activity
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the figures each time the user returns from another screen, such as one opened
        // from the drawer.
        dashboardSummary();
    }

    /*On Back Button Pressed*/
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_dariy_trns:
                startActivity(new Intent(Member_Main_Activity.this, MemberPassbook_Activity.class));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
            case R.id.nav_pro_req:
                // This entry and the next open the same screen and differ only in the "post"
                // extra, 0 here and 1 below.
                startActivity(new Intent(Member_Main_Activity.this, Milk_Request_Activity.class).putExtra("post",0));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
            case R.id.nav_milk_pro_req:
                startActivity(new Intent(Member_Main_Activity.this, Milk_Request_Activity.class).putExtra("post",1));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
            case R.id.nav_changepassword:
                // The "type" extra tells the shared change-password screen that a member is using
                // it.
                startActivity(new Intent(Member_Main_Activity.this, ChangePassword_Activity.class).putExtra("type", "member"));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
            case R.id.nav_contactus:
                startActivity(new Intent(Member_Main_Activity.this, ContactUs_Activity.class));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
            case R.id.nav_purchase_his:
                startActivity(new Intent(Member_Main_Activity.this, PurchaseList_Activity.class));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
            case R.id.nav_logout:
                // Nothing is sent on tap; userLogout runs only when Yes is chosen, and No just
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(Member_Main_Activity.this, R.style.DatePickerDialogTheme);
                builder.setIcon(R.mipmap.app_icon);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage("Are you sure, you want to logout?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        userLogout();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                // The message view is looked up by its framework id name once the dialog has
                // created its views; if that lookup gives null, the colour change is skipped and
                // the default colour stays.
                dialog.create();
                TextView alertMessage = (TextView) dialog.findViewById(getResources().getIdentifier("message", "id", "android"));
                if (alertMessage != null) {
                    alertMessage.setTextColor(Color.BLACK);
                }
                dialog.show();
                break;
            case R.id.nav_statement:
                // The statement screen receives a title and a URL that carries the stored token as
                // a query parameter.
                startActivity(new Intent(Member_Main_Activity.this, StateMent_Activity.class).putExtra("title", "Statement").putExtra("url", "https://members.example/api/memStatement?device_token=" + Dms_Application.getSharedPreferences().getString("token", "")));
                ViewAnimUtils.activityEnterTransitions(this);
                break;
        }

        navView.getMenu();

        // Every item, including logout, closes the drawer, and returning true marks the item as
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /*api Called Here*/
    private void userLogout() {
        // Same request pattern as dashboardSummary: network check, shared dialog, and the
        // stored token as the only parameter.
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                progressDialog.show();
                DMSApi dmsApi = APIService.createService(DMSApi.class);
                JSONObject paramObject = new JSONObject();
                paramObject.put("device_token", Dms_Application.getSharedPreferences().getString("token", ""));
                Call<NormalResponse> call = dmsApi.userLogout(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString()));
                call.enqueue(new Callback<NormalResponse>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<NormalResponse> call, Response<NormalResponse> response) {
                        // Any HTTP response ends the session locally, whatever the server's
                        // status; an error reply without a body skips only the message.
                        progressDialog.dismiss();
                        try {
                            if (response.body() != null) {
                                AppUtils.showMessageSnackBar(Member_Main_Activity.this, response.body().getSuccessMessage());
                            }
                            // commit writes synchronously, so the token and userName are gone
                            // before the login screen starts; finishAffinity then finishes this
                            // activity and all those below it in the task, so Back cannot return
                            // to the dashboard.
                            Dms_Application.getSharedPreferences().edit().clear().commit();
                            startActivity(new Intent(Member_Main_Activity.this, Login_Activity.class));
                            ViewAnimUtils.activityExitTransitions(Member_Main_Activity.this);
                            finishAffinity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalResponse> call, Throwable t) {
                        // On failure the stored session is kept and the user stays on the
                        // dashboard.
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        } else {
            // RETRY calls userLogout again directly, without asking for confirmation a second
            // time.
            Snackbar.make(userNameTxt, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userLogout();
                }
            }).show();
        }
    }
}
