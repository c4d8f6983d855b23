// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static dairybackend.DairyServer.need;
import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.number;
import static dairybackend.DairyServer.ok;
import static dairybackend.DairyServer.str;

/*
 * Advances, credits, the credit/debit party lists, expense heads and expenses, the member passbook.
 * Rules chosen:
 * - An advance paid to a party lowers its balance (what the dairy owes it) by the amount; a credit
 *   entered for a party credits its account: it raises the balance by the amount.
 * - The credit/debit lists hold the parties whose current balance is > 0 / < 0, shown as
 *   openingBalance = |balance| with openingBalanceType "credit"/"debit".
 * - advanceAdd/creditAdd need a party of the chosen type with that code and an amount > 0; the
 *   party's name comes from its record (a supplier's firm name, as get_user_detail gives it).
 *   Expense head codes are unique in a dairy; an expense needs an existing head and an amount > 0.
 * - Lists are newest first; advanceList's from/to (yyyy-MM-dd) bound the date when given.
 *   memDailyTransaction: the member's rows of "collections" (by memberId) with from <= date
 *   <= to, an empty bound being open; oldest first.
 * Tables (rows also carry "id"):
 * - "advances", "credits": partyType ("members"/"customers"/"suppliers"), partyId, partyCode,
 *   partyName, amount (number), date (as sent, yyyy-MM-dd), remarks, createdAt.
 * - "expenseHeads": expenseHeadCode, expenseHeadName, expenseDescription, createdAt.
 * - "expenses": expenseHeadCode, expenseHeadName, amount (number), expenseDesc, date (yyyy-MM-dd),
 *   time (HH:mm, when recorded), createdAt.
 */
final class MoneyApi {
    static void register(DairyServer s) {
        s.on("advanceAdd", req -> entry(s.dairyOf(req), "advances", req, "amount", -1));
        s.on("creditAdd", req -> entry(s.dairyOf(req), "credits", req, "credit", 1));
        s.on("advanceList", req -> ok(entries(s.dairyOf(req), "advances", str(req, "from"), str(req, "to"))));
        s.on("creditList", req -> ok(entries(s.dairyOf(req), "credits", "", "")));
        for (boolean credit : new boolean[]{true, false}) {
            String side = credit ? "credit" : "debit";
            s.on(side + "Members", req -> sided(s.dairyOf(req), "members", credit));
            s.on(side + "Customers", req -> sided(s.dairyOf(req), "customers", credit));
            s.on(side + "Suppliers", req -> sided(s.dairyOf(req), "suppliers", credit));
        }
        s.on("expenseHeads", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : s.dairyOf(req).table("expenseHeads")) {
                JsonObject o = h.deepCopy();
                o.addProperty("id", Integer.parseInt(str(h, "id")));
                list.add(o);
            }
            return ok(list);
        });
        s.on("expenseHeadNew", req -> {
            Dairy d = s.dairyOf(req);
            String code = need(req, "expenseCode", "Please enter expense head code.");
            String name = need(req, "expenseName", "Please enter expense head name.");
            if (head(d, code) != null) throw new ApiError("Expense head code " + code + " already exists.");
            JsonObject h = new JsonObject();
            h.addProperty("expenseHeadCode", code);
            h.addProperty("expenseHeadName", name);
            h.addProperty("expenseDescription", str(req, "expenseDesc").trim());
            h.addProperty("createdAt", DairyServer.now());
            d.insert("expenseHeads", h);
            return ok("Expense head added successfully.", null);
        });
        s.on("expenseAdd", req -> {
            Dairy d = s.dairyOf(req);
            String date = need(req, "date", "Please enter date.");
            JsonObject h = head(d, need(req, "expenseHeadCode", "Please select expense head."));
            if (h == null) throw new ApiError("No such expense head.");
            JsonObject e = new JsonObject();
            e.add("expenseHeadCode", h.get("expenseHeadCode"));
            e.add("expenseHeadName", h.get("expenseHeadName"));
            e.add("amount", number(amount(req, "amount")));
            e.addProperty("expenseDesc", need(req, "expenseDesc", "Please enter description."));
            e.addProperty("date", date);
            e.addProperty("time", new SimpleDateFormat("HH:mm").format(new Date()));
            e.addProperty("createdAt", DairyServer.now());
            d.insert("expenses", e);
            return ok("Expense added successfully.", null);
        });
        s.on("expenseList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : s.dairyOf(req).table("expenses")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"expenseDesc", "amount", "date", "time"}) o.add(k, e.get(k));
                list.add(o);
            }
            return ok(reversed(list));
        });
        s.on("memDailyTransaction", req -> {
            JsonObject m = s.memberOf(req);
            String from = str(req, "from").trim(), to = str(req, "to").trim();
            JsonArray list = new JsonArray();
            for (JsonObject c : s.anyDairyOf(req).table("collections")) {
                String date = str(c, "date");
                if (!str(c, "memberId").equals(str(m, "id")) || !inRange(date, from, to)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(str(c, "id")));
                for (String k : new String[]{"date", "shift", "milkType", "fat", "qty", "amount"}) o.add(k, c.get(k));
                o.addProperty("rate", num(c, "rate"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("date", from.isEmpty() && to.isEmpty() ? "" : from + " - " + to);
            data.add("dailyTxn", list);
            return ok(data);
        });
    }

    /** Stores an advance or a credit (amount under amountKey) and moves the party's balance by sign * amount. */
    private static JsonObject entry(Dairy d, String table, JsonObject req, String amountKey, int sign) throws ApiError {
        String date = need(req, "date", "Please enter date.");
        String type = Dairy.partyTable(str(req, "partyType").trim());
        if (!type.equals("members") && !type.equals("customers") && !type.equals("suppliers")) {
            throw new ApiError("Please select party type.");
        }
        String code = need(req, "partyCode", "Please enter party code.");
        JsonObject p = null;
        for (JsonObject o : d.table(type)) {
            if (str(o, codeKey(type)).trim().equalsIgnoreCase(code)) p = o;
        }
        if (p == null) throw new ApiError("No " + type.substring(0, type.length() - 1) + " with code " + code + ".");
        double amount = amount(req, amountKey);
        JsonObject e = new JsonObject();
        e.addProperty("partyType", type);
        e.add("partyId", p.get("id"));
        e.add("partyCode", p.get(codeKey(type)));
        e.addProperty("partyName", name(type, p));
        e.add("amount", number(amount));
        e.addProperty("date", date);
        e.addProperty("remarks", str(req, "remarks").trim());
        e.addProperty("createdAt", DairyServer.now());
        d.moveBalance(type, str(p, "id"), sign * amount);
        d.insert(table, e);
        return ok(table.equals("advances") ? "Advance saved successfully." : "Credit saved successfully.", null);
    }

    private static JsonArray entries(Dairy d, String table, String from, String to) {
        JsonArray list = new JsonArray();
        for (JsonObject e : d.table(table)) {
            if (!inRange(str(e, "date"), from.trim(), to.trim())) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "partyCode", "partyName", "amount", "date", "remarks"}) o.add(k, e.get(k));
            list.add(o);
        }
        return reversed(list);
    }

    /** The parties of table on the credit (balance > 0) or debit (< 0) side, under the list's keys. */
    private static JsonObject sided(Dairy d, String table, boolean credit) {
        JsonArray list = new JsonArray();
        for (JsonObject p : d.table(table)) {
            double bal = num(p, "balance");
            if (credit ? bal <= 0 : bal >= 0) continue;
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            String mobile = str(p, "mobileNumber");
            if (table.equals("members")) {
                o.addProperty("memberCode", str(p, "memberCode"));
                o.addProperty("memberName", str(p, "name"));
                o.addProperty("mobile", mobile);
            } else if (table.equals("customers")) {
                o.addProperty("customerCode", str(p, "customerCode"));
                o.addProperty("customerName", str(p, "customerName"));
                o.addProperty("customerMobileNumber", mobile);
            } else {
                o.addProperty("supplierCode", str(p, "supplierCode"));
                o.addProperty("supplierFirmName", str(p, "supplierFirmName"));
                o.addProperty("supplierPersonName", str(p, "supplierPersonName"));
                o.addProperty("supplierMobileNumber", mobile);
            }
            o.add("openingBalance", number(Math.abs(bal)));
            o.addProperty("openingBalanceType", credit ? "credit" : "debit");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return ok(data);
    }

    private static String codeKey(String table) {
        return table.equals("members") ? "memberCode" : table.equals("customers") ? "customerCode" : "supplierCode";
    }

    private static String name(String table, JsonObject p) {
        if (table.equals("members")) return str(p, "name");
        if (table.equals("customers")) return str(p, "customerName");
        String firm = str(p, "supplierFirmName");
        return firm.isEmpty() ? str(p, "supplierPersonName") : firm;
    }

    private static JsonObject head(Dairy d, String code) {
        for (JsonObject h : d.table("expenseHeads")) {
            if (str(h, "expenseHeadCode").equalsIgnoreCase(code.trim())) return h;
        }
        return null;
    }

    /** The number sent under key; refused unless it is above 0. */
    private static double amount(JsonObject req, String key) throws ApiError {
        need(req, key, "Please enter amount.");
        double a = num(req, key);
        if (!(a > 0)) throw new ApiError("Please enter a valid amount.");
        return a;
    }

    /** yyyy-MM-dd dates compare as text; an empty bound is open. */
    private static boolean inRange(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) r.add(a.get(i));
        return r;
    }
}
