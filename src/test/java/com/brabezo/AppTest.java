package com.brabezo;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import dairybackend.DairyServer;

import static org.junit.Assert.assertEquals;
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
    private static long counter;
    protected Context ctx;

    @Before
    public void startApp() {
        synchronized (AppTest.class) {
            if (server == null) server = DairyServer.start(0);
        }
        System.setProperty("dms.api.url", "http://127.0.0.1:" + server.port() + "/");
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
}
