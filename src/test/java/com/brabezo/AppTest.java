package com.brabezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.utils.AppUtils;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import dairybackend.DairyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: the server's replacement runs in-process, started once and shared
 * by every test of the JVM. Its store is never cleared between tests, so a test makes its own data
 * with unique mobile numbers and names (uniqueMobile()) and relies on no counts it did not make.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static DairyServer server;
    private static HttpServer failing;
    private static long counter;
    protected Context ctx;

    @Before
    public void startApp() {
        synchronized (AppTest.class) {
            if (server == null) server = DairyServer.start(0);
        }
        serverUp();
        ctx = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(ctx).isEmpty()) FirebaseApp.initializeApp(ctx);
    }

    /** The seeded admin's mobile number and current password. */
    protected static String adminMobile() {
        return DairyServer.str(server.dairies.get(0).admin, "mobile");
    }

    protected static String adminPassword() {
        return DairyServer.str(server.dairies.get(0).admin, "password");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (replies arrive from OkHttp's threads); 10 s at most. */
    protected void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the app's requests at a port where nothing listens, as when the connection drops. */
    protected static void serverDown() {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("dms.api.url", "http://127.0.0.1:" + free.getLocalPort() + "/");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app's requests at a server that answers each with HTTP 500 and no body. */
    protected static synchronized void serverFails() throws IOException {
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            failing.createContext("/", ex -> {
                ex.sendResponseHeaders(500, -1);
                ex.close();
            });
            failing.start();
        }
        System.setProperty("dms.api.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    /** Runs action with the server down, then failing: each time the screen says the request failed. */
    protected void saysWhenItFails(Runnable action) throws IOException {
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            if (i == 0) serverDown();
            else serverFails();
            action.run();
            waitUntil(() -> AppUtils.REQUEST_FAILED.equals(lastToast()));
        }
        serverUp();
    }

    /** Points the app's requests at the backend's replacement. */
    protected static void serverUp() {
        System.setProperty("dms.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in as the seeded admin through the server; stores the session as Login_Activity does. */
    protected String loginAsAdmin() {
        return login(adminMobile(), adminPassword());
    }

    /** Signs in (admin or member) and stores prefs "sharedPref" as Login_Activity's password login. */
    protected String login(String mobile, String password) {
        JsonObject res = api("api/login", json("username", mobile, "password", password));
        assertEquals(DairyServer.str(res, "error_message"), "200", DairyServer.str(res, "status_code"));
        JsonObject data = res.getAsJsonObject("data");
        String token = DairyServer.str(data, "token_key");
        boolean admin = DairyServer.str(data, "userType").equalsIgnoreCase("DAIRYADMIN");
        JsonObject who = data.getAsJsonObject(admin ? "userInfo" : "memberInfo");
        ctx.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).edit()
                .putString("type", admin ? "admin" : "member")
                .putString("token", token)
                .putString("userId", DairyServer.str(who, "id"))
                .putString("dairyId", DairyServer.str(who, "dairyId"))
                .putString("userName", admin ? DairyServer.str(who, "userName") + " ("
                        + DairyServer.str(data.getAsJsonObject("dairyInfo"), "dairyName") + ")"
                        : DairyServer.str(who, "name"))
                .commit();
        return token;
    }

    /** The stored session token (prefs "token"). */
    protected String token() {
        return ctx.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).getString("token", "");
    }

    /** Builds a JSON object from key, value pairs (values as strings). */
    protected static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** POSTs body to the server (e.g. "/api/memberAdd") and returns its answer. */
    protected static JsonObject api(String path, JsonObject body) {
        try {
            URL url = new URL("http://127.0.0.1:" + server.port() + "/" + path.replaceFirst("^/", ""));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return DairyServer.GSON.fromJson(r, JsonObject.class);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A 10-digit mobile number no other test uses. */
    protected static synchronized String uniqueMobile() {
        return String.format("7%09d", (System.currentTimeMillis() * 100 + counter++) % 1_000_000_000L);
    }

    /** Puts a row straight into the first dairy's table, as the app's screens would store it. */
    protected static JsonObject insert(String table, String... kv) {
        return insert(table, json(kv));
    }

    protected static JsonObject insert(String table, JsonObject row) {
        synchronized (server) {
            return server.dairies.get(0).insert(table, row);
        }
    }

    /** Builds, sets up and shows the screen c for intent i (null: none). */
    protected <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, (i == null ? new Intent() : i).setClass(ctx, c)).setup().get();
        idle();
        return a;
    }

    /** Opens the screen from started, which must be cls. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        synchronized (server) { // no reply before the form is laid out, as on a device
            return Robolectric.buildActivity(cls, i).setup().get();
        }
    }

    /** The view id of an Activity, a Dialog or a View. */
    private static View view(Object in, int id) {
        return in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    protected static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    protected static void click(Object in, int id) {
        view(in, id).performClick();
    }

    /** Types into the EditTexts of a: id, text, id, text, ... */
    protected static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((EditText) a.findViewById((int) idText[i])).setText((String) idText[i + 1]);
    }

    protected void pick(Activity a, int id, String label) {
        pick((Spinner) a.findViewById(id), label);
    }

    /** Waits for the spinner to offer label and selects it. */
    protected void pick(Spinner sp, String label) {
        waitUntil(() -> index(sp, label) >= 0);
        sp.setSelection(index(sp, label));
        idle();
    }

    /** The position of label among the spinner's items, or -1. */
    protected static int index(Spinner sp, String label) {
        for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++) {
            if (label.equals(sp.getAdapter().getItem(i).toString())) return i;
        }
        return -1;
    }

    /** The first row of the screen's list whose TextView id contains text, or null. */
    protected static View row(Activity a, int id, String text) {
        return row(a, id, t -> t.contains(text));
    }

    /** The first row of the screen's list whose TextView id's text matches, or null. */
    protected static View row(Activity a, int id, Predicate<String> match) {
        ListView lv = a.findViewById(R.id.expenseListView);
        for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            View r = lv.getAdapter().getView(i, null, lv);
            if (match.test(text(r, id))) return r;
        }
        return null;
    }

    /** The latest showing dialog that holds view id (progress dialogs come and go around it). */
    protected static Dialog dialogWith(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) return all.get(i);
        }
        return null;
    }

    protected static String dialogText() {
        Dialog d = dialogWith(android.R.id.message);
        return d == null ? null : text(d, android.R.id.message);
    }

    /** Waits for the alert dialog, checks its message (unless null) and taps its Ok. */
    protected void okDialog(String message) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (message != null) assertEquals(message, text(d, android.R.id.message));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Saves the form: the reply's dialog shows message (any, if null), and its Ok closes the form. */
    protected void save(Activity form, String message) {
        form.findViewById(R.id.saveBtn).performClick();
        okDialog(message);
        assertTrue(form.isFinishing());
    }

    /** Selects drawer item id of a home screen, as tapping it does. */
    protected static void drawer(Activity home, int id) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) home).onNavigationItemSelected(nav.getMenu().findItem(id));
    }
}
