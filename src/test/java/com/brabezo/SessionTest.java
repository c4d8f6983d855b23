/*
 * Robolectric tests for login, splash routing, web pages, contact, logout, password change,
 * profile, subscription and push notifications, each driven through the real screens. Navigation
 * is checked by draining the shadow application's started intents with started, then opening the
 * matching intent with open. Server effects are checked through the API: refused tests a login by
 * its status code, and dead sends setNewPass with a dummy password to see whether the server
 * rejects the token with 401. Logins replace the stored session, so within a test the order of
 * admin and member logins decides which home and token the next steps see.
 */
package com.brabezo;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.brabezo.activities.*;
import com.brabezo.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;

import static dairybackend.DairyServer.str;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Session and account jobs S1-S9, S11 driven through the screens. */
public class SessionTest extends AppTest {

    /** A new member of the seeded dairy (as memberAdd stores one); returns the mobile (= password). */
    private String newMember(String name) {
        String m = uniqueMobile();
        // The member code is "S" followed by the mobile's characters after the sixth; balance is
        // stored as a number.
        JsonObject row = json("memberCode", "S" + m.substring(6), "name", name, "mobileNumber", m);
        row.addProperty("balance", 0);
        insert("members", row);
        return m;
    }

    private String memberIn(String name) {
        String m = newMember(name);
        login(m, m);
        return m;
    }

    private ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Waits for the app to start cls and returns that intent (other starts are skipped). */
    private Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Every pending start is drained, not just the first, and the last match wins;
            // implicit intents without a component are skipped.
            for (Intent i; (i = app().getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a drawer item of a home screen and returns the start of cls (null: none awaited). */
    private Intent drawer(AppCompatActivity home, int id, Class<?> cls) {
        drawer(home, id);
        return cls == null ? null : started(cls);
    }

    private void tap(AppCompatActivity a, int id) {
        click(a, id);
        idle();
    }

    private void toastIs(String msg) {
        waitUntil(() -> msg.equals(lastToast()));
    }

    private boolean refused(String mobile, String password) {
        return !"200".equals(str(api("api/login", json("username", mobile, "password", password)), "status_code"));
    }

    /** A dead session is refused (401) before the password check. */
    private boolean dead(String token, String type) {
        return "401".equals(str(api("api/setNewPass", json("device_token", token, "userType", type,
                "currentPass", "x", "newPass", "y")), "status_code"));
    }

    private void splashOpens(Class<?> cls) {
        // Old starts are cleared so that the assert reads the splash's own start, which comes
        // after the main looper idles through its three-second delay.
        app().clearNextStartedActivities();
        open(Splash_Activity.class, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(cls.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s1_splashRoutesByStoredSession() {
        // With no session stored the splash goes to login; each later login changes where it
        // routes.
        splashOpens(Login_Activity.class);
        loginAsAdmin();
        splashOpens(MainActivity.class);
        memberIn("Splash Member");
        splashOpens(Member_Main_Activity.class);
    }

    private <T extends AppCompatActivity> T passwordLogin(String mobile, String password, Class<T> home) {
        Login_Activity a = open(Login_Activity.class, null);
        // Tapping the forgot link switches the login screen to password mode; without it the login
        // button asks for a one-time code, as loginRefusals shows.
        tap(a, R.id.forgotTxt);
        type(a, R.id.userNameEdit, mobile);
        type(a, R.id.userPasswordEdit, password);
        tap(a, R.id.login_btn);
        return open(home, started(home));
    }

    @Test
    public void s2_passwordLoginOpensEachHome() {
        MainActivity admin = passwordLogin(adminMobile(), adminPassword(), MainActivity.class);
        assertEquals("Ramesh Patel (" + str(server.dairies.get(0).profile, "dairyName") + ")", text(admin, R.id.userNameTxt));
        String m = newMember("Pass Member");
        assertEquals("Pass Member", text(passwordLogin(m, m, Member_Main_Activity.class), R.id.userNameTxt));
        // The token stored by the password login must still be live on the server.
        assertFalse(dead(token(), "member"));
    }

    @Test
    public void s3_oneTimeCodeLogin() {
        String m = newMember("Otp Member");
        Login_Activity a = open(Login_Activity.class, null);
        type(a, R.id.userNameEdit, m);
        tap(a, R.id.login_btn);
        waitUntil(() -> a.findViewById(R.id.OTPView).getVisibility() == View.VISIBLE);
        // The wrong code is refused with a toast, and the code the server issued for this mobile
        // then logs the member in.
        type(a, R.id.userOTPEdit, "0000");
        tap(a, R.id.otp_login_btn);
        toastIs("Invalid OTP.");
        type(a, R.id.userOTPEdit, server.otpOf(m));
        tap(a, R.id.otp_login_btn);
        assertEquals("Otp Member", text(open(Member_Main_Activity.class, started(Member_Main_Activity.class)), R.id.userNameTxt));
        assertFalse(dead(token(), "member"));
    }

    private void page(Intent i, String title, String url) {
        // The URL is checked three times: in the intent extra, as the activity's title, and as the
        // WebView's last loaded page.
        assertEquals(url, i.getStringExtra("url"));
        StateMent_Activity a = open(StateMent_Activity.class, i);
        assertEquals(title, a.getSupportActionBar().getTitle());
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void s4_webPagesCarryTitleAndToken() {
        tap(open(Login_Activity.class, null), R.id.register_btn);
        String web = "https://dairy-portal.example/";
        page(started(StateMent_Activity.class), "Register", web + "buy");
        String tok = loginAsAdmin();
        MainActivity home = open(MainActivity.class, null);
        // Each admin page carries the current admin token as a query parameter, while the member
        // statement goes to its own host with the member's token.
        page(drawer(home, R.id.nav_rateCard, StateMent_Activity.class), "RateCard", web + "api/rateCardShow?device_token=" + tok);
        page(drawer(home, R.id.nav_validity, StateMent_Activity.class), "Extend Validity", web + "renewPage?device_token=" + tok);
        page(drawer(home, R.id.nav_report, StateMent_Activity.class), "Report", web + "api/reports?device_token=" + tok);
        memberIn("Statement Member");
        page(drawer(open(Member_Main_Activity.class, null), R.id.nav_statement, StateMent_Activity.class), "Statement",
                "https://members.example/api/memStatement?device_token=" + token());
    }

    @Test
    public void s5_contactUsFromLoginAndBothHomes() {
        tap(open(Login_Activity.class, null), R.id.contactUsBtn);
        started(ContactUs_Activity.class);
        loginAsAdmin();
        drawer(open(MainActivity.class, null), R.id.nav_contactus, ContactUs_Activity.class);
        memberIn("Contact Member");
        ContactUs_Activity c = open(ContactUs_Activity.class,
                drawer(open(Member_Main_Activity.class, null), R.id.nav_contactus, ContactUs_Activity.class));
        assertEquals("Contact Us", c.getSupportActionBar().getTitle());
        // The phone number shown comes from a string resource, not from the server.
        assertEquals(ctx.getString(R.string.contact_phone), text(c, R.id.contactPhoneTxt));
    }

    private void logout(String tok, AppCompatActivity home, String type) {
        // A null class means drawer does not wait for a start here, since the logout dialog has to
        // be confirmed first.
        drawer(home, R.id.nav_logout, null);
        okDialog(null);
        started(Login_Activity.class);
        // Logout clears the stored token to an empty string, and dead shows the server no longer
        // accepts the old one.
        assertEquals("", token());
        assertTrue(dead(tok, type));
    }

    @Test
    public void s6_logoutEndsTheSession() {
        logout(loginAsAdmin(), open(MainActivity.class, null), "dairy");
        memberIn("Logout Member");
        logout(token(), open(Member_Main_Activity.class, null), "member");
    }

    private void save(ChangePassword_Activity a, String old, String neu, String confirm) {
        type(a, R.id.oldPasswordEdit, old);
        // plant_contact_number_edit is the new-password field on this screen.
        type(a, R.id.plant_contact_number_edit, neu);
        type(a, R.id.confirmpass_edit, confirm);
        tap(a, R.id.saveBtn);
    }

    private void changePassword(AppCompatActivity home, String mobile, String old, String neu) {
        ChangePassword_Activity a = open(ChangePassword_Activity.class,
                drawer(home, R.id.nav_changepassword, ChangePassword_Activity.class));
        save(a, old, neu, neu);
        // A successful change sends the user back to login with a toast and a cleared token; after
        // that only the new password logs in.
        started(Login_Activity.class);
        assertEquals("Your password has been changed, please login again.", lastToast());
        assertEquals("", token());
        assertTrue(refused(mobile, old));
        assertFalse(refused(mobile, neu));
    }

    @Test
    public void s7_changePasswordForMemberAndAdmin() {
        String m = memberIn("Pwd Member");
        changePassword(open(Member_Main_Activity.class, null), m, m, "new-" + m);
        String old = adminPassword();
        loginAsAdmin();
        changePassword(open(MainActivity.class, null), adminMobile(), old, "tmp-" + old);
        // The admin password is set back through the API, so the shared seeded dairy ends the test
        // with the password it started with.
        api("api/setNewPass", json("device_token", loginAsAdmin(), "userType", "dairy", "currentPass", "tmp-" + old, "newPass", old));
        assertEquals(old, adminPassword());
    }

    @Test
    public void s8_profileStateDistrictSaveAndReopen() {
        loginAsAdmin();
        String user = ctx.getSharedPreferences("sharedPref", 0).getString("userName", "");
        JsonObject saved = server.dairies.get(0).profile;
        String pCity = str(saved, "propritorCityName");
        ProfileActivity a = open(ProfileActivity.class, drawer(open(MainActivity.class, null), R.id.nav_profile, ProfileActivity.class));
        // The profile loads asynchronously, so both district fields have to match the stored
        // profile before the state is changed.
        waitUntil(() -> text(a, R.id.member_district_edit).equals(str(saved, "cityName"))
                && text(a, R.id.prorpitor_district_edit).equals(pCity));
        assertEquals(str(saved, "stateName"), text(a, R.id.member_state_edit));
        ((Spinner) a.findViewById(R.id.state_spinner)).setSelection(
                Arrays.asList(ctx.getResources().getStringArray(R.array.india_states)).indexOf("Maharashtra"));
        Spinner district = a.findViewById(R.id._district_spinner);
        // Picking a state makes the district list reload; the test waits until Pune is at position
        // 2.
        waitUntil(() -> "Pune".equals(district.getAdapter().getItem(2)));
        waitUntil(() -> {
            // The selection is set again on every poll, because a district reply that arrives late
            // would reload the list and drop it.
            district.setSelection(2); // picked again if a late district reply reloaded the list
            return text(a, R.id.member_district_edit).equals("Pune");
        });
        String address = "Plot " + uniqueMobile();
        type(a, R.id.member_address_edit, address);
        tap(a, R.id.saveBtn);
        okDialog(null);
        // Confirming the saved dialog finishes the screen, and the stored user name in sharedPref
        // must not change.
        assertTrue(a.isFinishing());
        assertEquals(user, ctx.getSharedPreferences("sharedPref", 0).getString("userName", ""));
        ProfileActivity b = open(ProfileActivity.class, null);
        // A fresh screen must load the saved address, state and district, while the proprietor's
        // district keeps its old value.
        waitUntil(() -> text(b, R.id.member_address_edit).equals(address) && text(b, R.id.member_district_edit).equals("Pune")
                && text(b, R.id.prorpitor_district_edit).equals(pCity));
        assertEquals("Maharashtra", text(b, R.id.member_state_edit));
    }

    @Test
    public void s9_subscriptionPlanAndPayments() {
        loginAsAdmin();
        Subscrition_Activity a = open(Subscrition_Activity.class,
                drawer(open(MainActivity.class, null), R.id.nav_subs, Subscrition_Activity.class));
        waitUntil(() -> !text(a, R.id.planeNameTxt).isEmpty());
        assertEquals("Dairy Standard", text(a, R.id.planeNameTxt));
        assertEquals("01 Apr,2025 To 2026-03-31 23:59:59", text(a, R.id.fromDateTxt));
        ListView list = a.findViewById(R.id.expenseListView);
        // The plan and payment list come from the seeded server; the first of the three payments
        // shows 5000.
        assertEquals(3, list.getAdapter().getCount());
        TextView amount = list.getAdapter().getView(0, null, list).findViewById(R.id.amountTxt);
        assertTrue(amount.getText().toString().startsWith("₹ 5000"));
    }

    @Test
    public void s11_pushMessageNotificationOpensSplash() {
        // A data-only message with a "message" key is delivered straight to the service's handler.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("123456789012@gcm.googleapis.com").setMessageId("m-1")
                        .addData("message", "Milk rate updated").build());
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        // Exactly one notification is posted, its text is the message, and tapping it opens the
        // splash, which then routes by session.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Milk rate updated", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Splash_Activity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void loginRefusals() {
        Login_Activity a = open(Login_Activity.class, null);
        // Refusals come in this order: empty mobile, unregistered mobile (the server's reply),
        // empty one-time code; then, in password mode, empty password and wrong password.
        tap(a, R.id.login_btn);
        assertEquals("Please enter your mobile no.", lastToast());
        type(a, R.id.userNameEdit, uniqueMobile());
        tap(a, R.id.login_btn);
        toastIs("This mobile number is not registered.");
        tap(a, R.id.otp_login_btn);
        assertEquals("Please enter your OTP number.", lastToast());
        tap(a, R.id.forgotTxt);
        tap(a, R.id.login_btn);
        assertEquals("Please enter your password.", lastToast());
        type(a, R.id.userNameEdit, adminMobile());
        type(a, R.id.userPasswordEdit, "wrong");
        tap(a, R.id.login_btn);
        toastIs("Invalid mobile number or password.");
        // After all the refusals no token has been stored.
        assertEquals("", token());
    }

    @Test
    public void changePasswordRefusals() {
        String m = memberIn("Refused Pwd");
        ChangePassword_Activity a = open(ChangePassword_Activity.class,
                new Intent(ctx, ChangePassword_Activity.class).putExtra("type", "member"));
        // Each row holds the old, new and confirm inputs and the toast expected for them; the
        // first four are checked on the device, and the last one is refused by the server.
        String[][] steps = {{"", "", "", "Please enter your old password."},
                {"wrong", "", "", "Please enter your new password."},
                {"wrong", "n1", "", "Please enter your confirm password."},
                {"wrong", "n1", "n2", "Both password are not matched."},
                {"wrong", "n1", "n1", "Your old password is incorrect."}};
        for (String[] s : steps) {
            save(a, s[0], s[1], s[2]);
            toastIs(s[3]);
        }
        // After all the refusals the member's original password still logs in.
        assertFalse(refused(m, m));
    }
}
