// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/*
 * Stand-in for the dairy backend: an HTTP server on 127.0.0.1 keeping its data in memory,
 * seeded from stubs/seed.json (file relative to the working directory, else class path /seed.json).
 *
 * - Every answer is HTTP 200 with JSON: {"status_code":"200","success_message":..,"data":..}, or
 *   {"status_code":"400" (or another non-200),"error_message":..}. "/api/x", "api/x" and "x" are one
 *   endpoint; a GET's query parameters and a POST's JSON body both arrive as one JsonObject.
 * - Identity comes from device_token alone: login and otpLogin issue a random token; it names the
 *   dairy of an admin, or a member (and that member's dairy). An unknown token is refused.
 * - Members log in with their mobile number ("mobileNumber" of memberAdd); a new member's password
 *   is that mobile number until changed through setNewPass. The one-time code of sendLoginOtp is made
 *   per request and printed here as "OTP for <mobile>: <code>" in place of an SMS.
 * - Party balances: the number "balance" on a member/customer/supplier record is what the dairy
 *   owes the party. Milk the dairy buys from a member raises it; a sale to the party on credit
 *   lowers it. balance > 0: the party is on the credit side; < 0: on the debit side. A new party's
 *   opening balance enters with its type (Credit +, Debit -).
 */
public final class DairyServer {
    /** One endpoint: takes the request's keys, returns the whole answer (use ok(...)). */
    public interface Handler {
        JsonObject handle(JsonObject req) throws ApiError;
    }

    static final class Session {
        final Dairy dairy;
        final JsonObject member; // null for the admin

        Session(Dairy dairy, JsonObject member) {
            this.dairy = dairy;
            this.member = member;
        }
    }

    public static final Gson GSON = new Gson();
    final Random random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    /** The seeded dairies (the app creates none). */
    public final List<Dairy> dairies = new ArrayList<>();
    /** Global seed data: "states" (name -> districts), "plants" (with ids). */
    public JsonObject seed;
    /** {id, name, districts:[{id, name}]}, ids "1".. in the order of R.array.india_states. */
    public final List<JsonObject> states = new ArrayList<>();
    private long lastId;

    private DairyServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        reset();
        SessionApi.register(this);
        PeopleApi.register(this);
        MilkApi.register(this);
        SalesApi.register(this);
        MoneyApi.register(this);
        HomeApi.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static DairyServer start(int port) {
        try {
            DairyServer s = new DairyServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        DairyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        JsonObject a = s.dairies.get(0).admin;
        System.out.println("Dairy server on http://127.0.0.1:" + s.port() + "/  admin login "
                + str(a, "mobile") + " / " + str(a, "password"));
    }

    public void on(String name, Handler h) {
        handlers.put(name, h);
    }

    /** Drops every session and all data, then loads the seed again. */
    public synchronized void reset() throws IOException {
        sessions.clear();
        otps.clear();
        dairies.clear();
        states.clear();
        lastId = 0;
        Path file = Paths.get("stubs", "seed.json");
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : DairyServer.class.getResourceAsStream("/seed.json");
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, JsonObject.class);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("states").entrySet()) {
            JsonObject st = new JsonObject();
            st.addProperty("id", String.valueOf(states.size() + 1));
            st.addProperty("name", e.getKey());
            JsonArray ds = new JsonArray();
            for (JsonElement d : e.getValue().getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", nextId());
                o.addProperty("name", d.getAsString());
                ds.add(o);
            }
            st.add("districts", ds);
            states.add(st);
        }
        for (JsonElement p : seed.getAsJsonArray("plants")) {
            p.getAsJsonObject().addProperty("id", nextId());
            for (JsonElement sp : p.getAsJsonObject().getAsJsonArray("subPlants")) {
                sp.getAsJsonObject().addProperty("id", nextId());
            }
        }
        for (JsonElement d : seed.getAsJsonArray("dairies")) {
            dairies.add(new Dairy(this, d.getAsJsonObject().deepCopy()));
        }
    }

    /** Increasing numeric ids as strings, unique in the whole store. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    // ---- identity ----

    private Session session(JsonObject req) throws ApiError {
        Session s = sessions.get(str(req, "device_token"));
        if (s == null || s.member != null && !s.dairy.table("members").contains(s.member)) {
            throw new ApiError("401", "Invalid session, please login again.");
        }
        return s;
    }

    /** The dairy of an admin token; refuses member and unknown tokens. */
    public Dairy dairyOf(JsonObject req) throws ApiError {
        Session s = session(req);
        if (s.member != null) throw new ApiError("401", "Invalid session, please login again.");
        return s.dairy;
    }

    /** The member record of a member token; refuses admin and unknown tokens. */
    public JsonObject memberOf(JsonObject req) throws ApiError {
        Session s = session(req);
        if (s.member == null) throw new ApiError("401", "Invalid session, please login again.");
        return s.member;
    }

    /** The dairy of any valid token (admin, or the member's dairy). */
    public Dairy anyDairyOf(JsonObject req) throws ApiError {
        return session(req).dairy;
    }

    /** Opens a session for the dairy's admin (member == null) or for member; returns its token. */
    String openSession(Dairy d, JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(d, member));
        return token;
    }

    /** The last one-time code sent to mobile and not yet used, or null (for tests). */
    public synchronized String otpOf(String mobile) {
        return otps.get(mobile);
    }

    // ---- answers and values ----

    public static JsonObject ok(JsonElement data) {
        return ok("Success", data);
    }

    public static JsonObject ok(String successMessage, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", "200");
        o.addProperty("status", "success");
        o.addProperty("success_message", successMessage);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status", "error");
        o.addProperty("error_message", message);
        return o;
    }

    /** The value as text; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as a number; 0 when missing, empty or not a number. */
    public static double num(JsonObject o, String key) {
        try {
            String s = str(o, key).trim();
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The trimmed value, or ApiError(message) when it is empty. */
    public static String need(JsonObject o, String key, String message) throws ApiError {
        String s = str(o, key).trim();
        if (s.isEmpty()) throw new ApiError(message);
        return s;
    }

    /** v rounded to 2 decimals; whole numbers as integers (the app's int fields need them). */
    public static JsonPrimitive number(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? new JsonPrimitive((long) r) : new JsonPrimitive(r);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + path);
        String name = path.replaceAll("^/+", "").replaceFirst("^api/", "").replaceAll("/+$", "");
        JsonObject res;
        try {
            JsonObject req = new JsonObject();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    req.addProperty(URLDecoder.decode(p[0], "UTF-8"),
                            p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                }
            }
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (!body.isEmpty()) {
                JsonObject b = GSON.fromJson(body, JsonObject.class);
                if (b != null) b.entrySet().forEach(e -> req.add(e.getKey(), e.getValue()));
            }
            Handler h = handlers.get(name);
            if (h == null) throw new ApiError("404", "Unknown endpoint: " + path);
            synchronized (this) {
                res = h.handle(req);
            }
        } catch (ApiError e) {
            res = error(e.code, e.getMessage());
        } catch (JsonParseException e) {
            res = error("400", "Invalid request body.");
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = error("500", "Server error: " + e);
        }
        byte[] out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
