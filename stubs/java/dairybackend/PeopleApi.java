// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

import static dairybackend.DairyServer.need;
import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.ok;
import static dairybackend.DairyServer.str;

/*
 * Members, customers, suppliers and collection managers of the token's dairy.
 * Rules chosen:
 * - A member is active when table "collections" holds an entry for them (row "memberCode", or
 *   "memberId") dated ("date", yyyy-MM-dd) within the last 30 days, today included; every other
 *   member is inactive. isActive() is that test; the dairy summary counts with it too.
 *   memberstatus takes "status" ("1" active, "0" inactive; "type" also read).
 * - Rows are stored in the shape of the replies (tables "members", "customers", "suppliers",
 *   "managers") plus the number "balance". State and city arrive as ids (state: 1-based position
 *   in R.array.india_states; city: an id from getCities) and are stored as names, which details
 *   and lists give back; a value that is no known id is kept as sent.
 * - Keys sent under another name are stored under the name replies use: accNumber -> accountNo,
 *   alertEmail/alertSms -> alert_email/alert_sms, name/email -> customerName/customerEmail,
 *   districtVillage -> villageDistrict (suppliers).
 * - Opening balance: openingBalanceType is stored as "Credit"/"Debit"; "balance" starts at
 *   +amount (Credit) or -amount (Debit). An edit that sends the opening balance again (members)
 *   moves "balance" by the change.
 * - memberCode / customerCode / supplierCode are unique within the dairy (trimmed, any case);
 *   a member's mobile number, their login, is unique among admins and members.
 */
final class PeopleApi {
    /** A kind of party: its table, noun, code key, stored keys and required keys with messages. */
    private static final class Kind {
        final String table, noun, code, idKey;
        final String[] keys;
        final String[][] required;

        Kind(String table, String noun, String code, String idKey, String[] keys, String[][] required) {
            this.table = table;
            this.noun = noun;
            this.code = code;
            this.idKey = idKey;
            this.keys = keys;
            this.required = required;
        }
    }

    private static final Kind MEMBER = new Kind("members", "Member", "memberCode", "memberId",
            new String[]{"memberCode", "name", "gender", "email", "aadharNumber", "mobileNumber", "address",
                    "state", "city", "districtVillage", "registerDate", "bankName", "accHolderName", "accountNo",
                    "ifscCode", "alert_email", "alert_sms", "fatherName", "pin", "printSlip", "ledgerId",
                    "created_at", "openingBalance", "openingBalanceType"},
            new String[][]{{"memberCode", "Please enter member code."}, {"name", "Please enter member name."},
                    {"mobileNumber", "Please enter member mobile number."}});
    private static final Kind CUSTOMER = new Kind("customers", "Customer", "customerCode", "customerId",
            new String[]{"customerCode", "customerName", "gender", "customerEmail", "mobileNumber", "address",
                    "state", "city", "districtVillage", "pin", "ledgerId", "created_at", "openingBalance",
                    "openingBalanceType"},
            new String[][]{{"customerCode", "Please enter customer code."},
                    {"customerName", "Please enter customer name."},
                    {"mobileNumber", "Please enter customer mobile number."}});
    private static final Kind SUPPLIER = new Kind("suppliers", "Supplier", "supplierCode", "supplierId",
            new String[]{"supplierCode", "supplierFirmName", "supplierPersonName", "gender", "email",
                    "mobileNumber", "address", "state", "city", "gstin", "villageDistrict", "pin",
                    "openingBalance", "openingBalanceType"},
            new String[][]{{"supplierCode", "Please enter supplier code."},
                    {"supplierFirmName", "Please enter supplier's firm name."},
                    {"supplierPersonName", "Please enter supplier's contact name."},
                    {"mobileNumber", "Please enter supplier's mobile number."}});
    private static final String[] MANAGER_KEYS = {"userName", "userEmail", "mobileNumber", "created_at"};
    /** Stored key -> the key the app sends it under. */
    private static final Map<String, String> SENT_AS = new HashMap<>();

    static {
        SENT_AS.put("accountNo", "accNumber");
        SENT_AS.put("alert_email", "alertEmail");
        SENT_AS.put("alert_sms", "alertSms");
        SENT_AS.put("customerName", "name");
        SENT_AS.put("customerEmail", "email");
        SENT_AS.put("villageDistrict", "districtVillage");
    }

    static void register(DairyServer s) {
        parties(s, MEMBER, "memberAdd", "memberEdit", "memberDetail", "memberList");
        parties(s, CUSTOMER, "customerAdd", "customerEdit", "customerDetail", "customerList");
        parties(s, SUPPLIER, "supplierAdd", "supplierEdit", "supplierDetail", "supplierList");
        s.on("memberDelete", req -> {
            Dairy d = s.dairyOf(req);
            d.table("members").remove(find(d, MEMBER, req));
            return ok("Member deleted successfully.", null);
        });
        s.on("memberstatus", req -> {
            Dairy d = s.dairyOf(req);
            String flag = str(req, req.has("status") ? "status" : "type").trim();
            JsonArray list = new JsonArray();
            for (JsonObject m : d.table("members")) {
                if (isActive(d, m) == !flag.equals("0")) list.add(view(m, MEMBER.keys));
            }
            return ok(list);
        });
        s.on("collectionManagers", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : s.dairyOf(req).table("managers")) list.add(view(m, MANAGER_KEYS));
            return ok(list);
        });
        s.on("addCollectionManager", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject m = new JsonObject();
            m.addProperty("userName", need(req, "userName", "Please enter manager's name."));
            m.addProperty("userEmail", str(req, "userEmail").trim());
            m.addProperty("mobileNumber", need(req, "mobileNumber", "Please enter manager's mobile number."));
            m.addProperty("created_at", DairyServer.now());
            d.insert("managers", m);
            return ok("Collection manager added successfully.", null);
        });
    }

    /** The active-member rule stated above. */
    static boolean isActive(Dairy d, JsonObject member) {
        LocalDate since = LocalDate.now().minusDays(29);
        String code = str(member, "memberCode").trim();
        for (JsonObject c : d.table("collections")) {
            boolean his = !code.isEmpty() && str(c, "memberCode").trim().equalsIgnoreCase(code)
                    || !str(member, "id").isEmpty() && str(c, "memberId").trim().equals(str(member, "id"));
            LocalDate date = date(str(c, "date"));
            if (his && date != null && !date.isBefore(since)) return true;
        }
        return false;
    }

    private static LocalDate date(String s) {
        s = s.trim();
        if (s.length() > 10) s = s.substring(0, 10);
        for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
            try {
                return LocalDate.parse(s, DateTimeFormatter.ofPattern(f));
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static void parties(DairyServer s, Kind k, String add, String edit, String detail, String list) {
        s.on(add, req -> {
            Dairy d = s.dairyOf(req);
            JsonObject row = new JsonObject();
            for (String key : k.keys) row.addProperty(key, "");
            fill(s, row, req, k);
            check(s, d, row, null, k);
            row.addProperty("created_at", DairyServer.now());
            row.add("balance", DairyServer.number(opening(row)));
            d.insert(k.table, row);
            return ok(k.noun + " added successfully.", null);
        });
        s.on(edit, req -> {
            Dairy d = s.dairyOf(req);
            JsonObject row = find(d, k, req);
            JsonObject next = row.deepCopy();
            fill(s, next, req, k);
            check(s, d, next, row, k);
            next.add("balance", DairyServer.number(num(row, "balance") + opening(next) - opening(row)));
            next.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            return ok(k.noun + " details updated successfully.", null);
        });
        s.on(detail, req -> ok(view(find(s.dairyOf(req), k, req), k.keys)));
        s.on(list, req -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : s.dairyOf(req).table(k.table)) out.add(view(row, k.keys));
            return ok(out);
        });
    }

    /** The party named by the request ("memberId"... or "id") in the dairy's table. */
    private static JsonObject find(Dairy d, Kind k, JsonObject req) throws ApiError {
        JsonObject row = d.find(k.table, str(req, req.has(k.idKey) ? k.idKey : "id").trim());
        if (row == null) throw new ApiError("No such " + k.noun.toLowerCase() + ".");
        return row;
    }

    /** Copies the sent keys (under either name) into row, state and city as names. */
    private static void fill(DairyServer s, JsonObject row, JsonObject req, Kind k) {
        for (String key : k.keys) {
            String sent = req.has(key) ? key : SENT_AS.get(key);
            if (sent == null || !req.has(sent) || key.equals("created_at") || key.equals("ledgerId")) continue;
            String v = str(req, sent).trim();
            if (key.equals("state")) v = stateName(s, v);
            if (key.equals("city")) v = cityName(s, v);
            if (key.equals("openingBalanceType")) v = v.toLowerCase().startsWith("d") ? "Debit" : "Credit";
            row.addProperty(key, v);
        }
    }

    /** Required keys, a unique code in the dairy, and for members a mobile number nobody else logs in with. */
    private static void check(DairyServer s, Dairy d, JsonObject row, JsonObject self, Kind k) throws ApiError {
        for (String[] r : k.required) need(row, r[0], r[1]);
        String code = str(row, k.code).trim();
        for (JsonObject o : d.table(k.table)) {
            if (o != self && str(o, k.code).trim().equalsIgnoreCase(code)) {
                throw new ApiError(k.noun + " code " + code + " already exists.");
            }
        }
        if (k != MEMBER) return;
        String mobile = str(row, "mobileNumber").trim();
        for (Dairy o : s.dairies) {
            boolean taken = str(o.admin, "mobile").equals(mobile);
            for (JsonObject m : o.table("members")) taken |= m != self && str(m, "mobileNumber").trim().equals(mobile);
            if (taken) throw new ApiError("Mobile number " + mobile + " is already registered.");
        }
    }

    /** The signed opening balance: + on the credit side, - on the debit side. */
    private static double opening(JsonObject row) {
        return str(row, "openingBalanceType").equalsIgnoreCase("Debit") ? -num(row, "openingBalance")
                : num(row, "openingBalance");
    }

    private static String stateName(DairyServer s, String v) {
        for (JsonObject st : s.states) {
            if (str(st, "id").equals(v) || str(st, "name").equalsIgnoreCase(v)) return str(st, "name");
        }
        return v;
    }

    private static String cityName(DairyServer s, String v) {
        for (JsonObject st : s.states) {
            for (com.google.gson.JsonElement c : st.getAsJsonArray("districts")) {
                if (str(c.getAsJsonObject(), "id").equals(v)) return str(c.getAsJsonObject(), "name");
            }
        }
        return v;
    }

    /** The reply form of a row: "id" and every key as text, "" for a missing or null one. */
    private static JsonObject view(JsonObject row, String[] keys) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(row, "id"));
        for (String key : keys) o.addProperty(key, str(row, key));
        return o;
    }
}
