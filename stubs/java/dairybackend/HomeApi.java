// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.number;
import static dairybackend.DairyServer.ok;
import static dairybackend.DairyServer.str;

/*
 * The two home dashboards and the cash in hand. Rules chosen:
 * - dairy_summary: members counted with PeopleApi.isActive (as memberstatus); creditMembers /
 *   debitMembers = members with balance > 0 / < 0. Milk today/yesterday = litres of "collections"
 *   by milkType and date. todaysSale = finalAmount (value after discount) of today's rows of
 *   "localSales", "plantSales", "productSales". "credit-debit": per party table, the sum of the
 *   positive balances (credit) and of |negative balances| (debit), with their counts. Litres and
 *   sales are rounded to whole numbers (the model's ints); sums are sent as text.
 * - memDashboardSummary: the token's member's litres today/yesterday by milk type, and
 *   currentBalance = their balance (what the dairy owes them; negative when they owe it).
 * - dairyBalance: cash in hand, from nothing (no opening cash), is the money that moved through
 *   the dairy's till: + paidAmount of local, product and plant sales, + credits (money a party
 *   pays in: it raises their balance as a paid sale amount does), - paidAmount of stock purchases,
 *   - advances (paid out), - expenses. Milk bought is not cash: it only raises the member's balance.
 */
final class HomeApi {
    static void register(DairyServer s) {
        s.on("dairy_summary", req -> {
            Dairy d = s.dairyOf(req);
            int active = 0, credit = 0, debit = 0;
            for (JsonObject m : d.table("members")) {
                if (PeopleApi.isActive(d, m)) active++;
                if (num(m, "balance") > 0) credit++;
                if (num(m, "balance") < 0) debit++;
            }
            int total = d.table("members").size();
            JsonObject sum = new JsonObject();
            sum.addProperty("totalMembers", total);
            sum.addProperty("activeMembers", active);
            sum.addProperty("inactiveMembers", total - active);
            sum.addProperty("creditMembers", credit);
            sum.addProperty("debitMembers", debit);
            JsonObject milk = new JsonObject();
            for (String type : new String[]{"cow", "buffalo"}) {
                milk.addProperty(type + "MilkToday", Math.round(litres(d, null, type, 0)));
                milk.addProperty(type + "MilkYesterday", Math.round(litres(d, null, type, 1)));
            }
            JsonObject sale = new JsonObject();
            sale.addProperty("localSale", Math.round(today(d, "localSales")));
            sale.addProperty("plantSale", Math.round(today(d, "plantSales")));
            sale.addProperty("productSale", Math.round(today(d, "productSales")));
            JsonObject cd = new JsonObject();
            for (String p : new String[]{"member", "customer", "supplier"}) {
                double c = 0, b = 0;
                int cn = 0, bn = 0;
                for (JsonObject o : d.table(p + "s")) {
                    double bal = num(o, "balance");
                    if (bal > 0) { c += bal; cn++; }
                    if (bal < 0) { b -= bal; bn++; }
                }
                String P = Character.toUpperCase(p.charAt(0)) + p.substring(1);
                cd.addProperty(p + "Credit", number(c).getAsString());
                cd.addProperty(p + "Debit", number(b).getAsString());
                cd.addProperty("credit" + P + "Count", cn);
                cd.addProperty("debit" + P + "Count", bn);
            }
            JsonObject data = new JsonObject();
            data.add("dairySummary", sum);
            data.add("milkCollection", milk);
            data.add("todaysSale", sale);
            data.add("credit-debit", cd);
            return ok(data);
        });
        s.on("memDashboardSummary", req -> {
            JsonObject m = s.memberOf(req);
            Dairy d = s.anyDairyOf(req);
            JsonObject data = new JsonObject();
            for (String type : new String[]{"cow", "buffalo"}) {
                data.addProperty(type + "MilkTodayQty", number(litres(d, m, type, 0)).getAsString());
                data.addProperty(type + "MilkYesterdayQty", number(litres(d, m, type, 1)).getAsString());
            }
            data.addProperty("currentBalance", number(num(m, "balance")).getAsString());
            return ok(data);
        });
        s.on("dairyBalance", req -> {
            Dairy d = s.dairyOf(req);
            double cash = total(d, "localSales", "paidAmount") + total(d, "productSales", "paidAmount")
                    + total(d, "plantSales", "paidAmount") + total(d, "credits", "amount")
                    - total(d, "stockPurchases", "paidAmount") - total(d, "advances", "amount")
                    - total(d, "expenses", "amount");
            JsonObject data = new JsonObject();
            data.add("cash_in_hand", number(cash));
            return ok(data);
        });
    }

    /** Litres of milkType collected daysAgo days ago, of member m (null: every member). */
    private static double litres(Dairy d, JsonObject m, String milkType, int daysAgo) {
        String day = LocalDate.now().minusDays(daysAgo).toString();
        double q = 0;
        for (JsonObject c : d.table("collections")) {
            if (m != null && !str(c, "memberId").equals(str(m, "id"))) continue;
            if (str(c, "milkType").equals(milkType) && str(c, "date").startsWith(day)) q += num(c, "qty");
        }
        return q;
    }

    /** finalAmount of the table's sales dated today. */
    private static double today(Dairy d, String table) {
        String day = LocalDate.now().toString();
        double a = 0;
        for (JsonObject r : d.table(table)) {
            if (str(r, "saleDate").trim().startsWith(day)) a += num(r, "finalAmount");
        }
        return a;
    }

    private static double total(Dairy d, String table, String key) {
        double a = 0;
        for (JsonObject r : d.table(table)) a += num(r, key);
        return a;
    }
}
