// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One dairy: its seed (conf), profile, admin login, passwords of members, and generic tables. */
public final class Dairy {
    final DairyServer server;
    public final String id;
    /** This dairy's object from seed.json (admin, profile, subscription, milkPrice, rateChart...). */
    public final JsonObject conf;
    /** The 14 keys of showProfile/updateProfile, "id" included. */
    public final JsonObject profile;
    /** mobile, password, userName, id. */
    public final JsonObject admin;
    /** member id -> password; a member without an entry uses their mobile number. */
    final Map<String, String> memberPasswords = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    Dairy(DairyServer server, JsonObject conf) {
        this.server = server;
        this.conf = conf;
        this.id = server.nextId();
        profile = conf.getAsJsonObject("profile");
        profile.addProperty("id", id);
        admin = conf.getAsJsonObject("admin");
        admin.addProperty("id", server.nextId());
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String nextId() {
        return server.nextId();
    }

    /** The row of table whose "id" equals id (compared as text), or null. */
    public JsonObject find(String table, String id) {
        for (JsonObject o : table(table)) {
            if (DairyServer.str(o, "id").equals(id)) return o;
        }
        return null;
    }

    /** Adds row to table under a fresh "id" and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId());
        table(table).add(row);
        return row;
    }

    /** "member"/"customer"/"supplier" (also "suppiler", plurals, any case) to its table. */
    public static String partyTable(String partyType) {
        String t = partyType.toLowerCase();
        if (t.startsWith("mem")) return "members";
        if (t.startsWith("cus")) return "customers";
        if (t.startsWith("sup")) return "suppliers";
        return t;
    }

    /** Adds delta to the party's "balance" (what the dairy owes it); see DairyServer's header. */
    public void moveBalance(String partyType, String id, double delta) throws ApiError {
        JsonObject p = find(partyTable(partyType), id);
        if (p == null) throw new ApiError("No such " + partyType + ".");
        p.add("balance", DairyServer.number(DairyServer.num(p, "balance") + delta));
    }

    /** Shorthand for a seed value of this dairy, e.g. conf("milkPrice"). */
    public JsonElement conf(String key) {
        return conf.get(key);
    }
}
