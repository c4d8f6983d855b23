// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import static dairybackend.DairyServer.need;
import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.number;
import static dairybackend.DairyServer.ok;
import static dairybackend.DairyServer.str;

/*
 * Milk collection, party look-up (get_user_detail), milk plants, plant sales, member requests.
 * Rules chosen:
 * - Price (fatSnfValue, and again on save): the dairy's seeded "rateChart". Milk type is "buffalo"
 *   when fat >= the buffalo chart's first fat step, else "cow"; the price is that chart's
 *   price[i][j] for the largest fat step <= fat and SNF step <= snf (below the first: refused).
 *   The rate card type is the member row's "rateCardType", else the chart's; "fat" needs no SNF
 *   and uses column 0. amount = quantity x rate (2 decimals); a saved entry credits the member's
 *   balance by its amount, an edit by the change, a delete takes it back.
 * - Dates arrive unpadded ("2024-3-5") and are stored as yyyy-MM-dd; shifts are compared in any
 *   case and stored lower-case ("morning"/"evening").
 * - get_user_detail: user "member"/"customer"/"suppiler" (any spelling Dairy.partyTable knows);
 *   qtype "code" matches the code, "name" the name (suppliers: firm or person name), both trimmed,
 *   any case. bal = |balance|, balType "Credit" when balance >= 0, else "Debit".
 * - addMilkPlantToDairy links one seeded sub plant once. plantSale needs a linked plant's name;
 *   amounts are whole rupees (the app's model holds ints). A request's productCode must name a
 *   product of the dairy; complete/decline act only on a pending request of the dairy.
 * Tables (rows also carry "id"):
 * - "collections": memberId, memberCode, memberName, date (yyyy-MM-dd), shift ("morning"/"evening"),
 *   milkType ("cow"/"buffalo"), fat, snf ("" on a fat card), rate, qty, amount (numbers), created_at.
 * - "plants": plantId (seed id), plantName, contactNumber, headName, headMobile.
 * - "plantSales": plantsellModel.DataItem keys (partyType "plant", partyCode = plant id,
 *   discount 0, finalAmount = amount, saleType "plant_sale"), created_at.
 * - "requests": memberId, memberCode, memberName, reqType ("milk"/"product"), reqDate (as sent,
 *   dd-MM-yyyy), reqShift, qty (whole number as text, which the app's int and Object fields both
 *   read; "0" for milk), comment, productCode (null for milk),
 *   productName, status ("upcoming"/"delivered"/"rejected"), isDeliverd, response, response_at,
 *   created_at.
 */
final class MilkApi {
    static void register(DairyServer s) {
        s.on("get_user_detail", req -> {
            Dairy d = s.dairyOf(req);
            String table = Dairy.partyTable(str(req, "user").trim());
            if (!table.matches("members|customers|suppliers")) throw new ApiError("Please select party type.");
            String codeKey = table.equals("members") ? "memberCode" : table.equals("customers") ? "customerCode" : "supplierCode";
            boolean byName = str(req, "qtype").equalsIgnoreCase("name");
            String q = need(req, "q", "Please enter " + (byName ? "name." : "code."));
            JsonObject p = null;
            for (JsonObject o : d.table(table)) {
                for (String k : byName ? new String[]{"name", "customerName", "supplierFirmName", "supplierPersonName"} : new String[]{codeKey}) {
                    if (p == null && str(o, k).trim().equalsIgnoreCase(q)) p = o;
                }
            }
            String noun = table.substring(0, table.length() - 1);
            if (p == null) throw new ApiError("No " + noun + " found with this " + (byName ? "name." : "code."));
            JsonObject data = new JsonObject();
            data.addProperty("name", str(p, table.equals("members") ? "name" : table.equals("customers") ? "customerName" : "supplierFirmName"));
            data.addProperty("code", str(p, codeKey));
            double bal = num(p, "balance");
            data.addProperty("bal", number(Math.abs(bal)).getAsString());
            data.addProperty("balType", bal >= 0 ? "Credit" : "Debit");
            data.addProperty("rateCardType", cardType(d, p));
            data.addProperty("ledgerId", str(p, "id"));
            data.addProperty("isCash", false);
            JsonArray tx = new JsonArray();
            if (table.equals("members") && str(req, "milk").equals("true")) {
                String date = date(req, "date"), shift = str(req, "shift").trim().toLowerCase();
                for (JsonObject c : d.table("collections")) {
                    if (str(c, "memberId").equals(str(p, "id")) && str(c, "date").equals(date) && str(c, "shift").equals(shift)) tx.add(item(c));
                }
            }
            data.add("transactions", tx);
            return ok(data);
        });
        s.on("fatSnfValue", req -> {
            Dairy d = s.dairyOf(req);
            Object[] r = price(d, member(d, req), req);
            JsonObject data = new JsonObject();
            data.addProperty("price", number((double) r[1]).getAsString());
            data.addProperty("milkType", (String) r[0]);
            return ok(data);
        });
        s.on("milkCollection", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject m = member(d, req), c = new JsonObject();
            c.add("memberId", m.get("id"));
            c.addProperty("memberCode", str(m, "memberCode"));
            c.addProperty("memberName", str(m, "name"));
            c.addProperty("date", date(req, "date"));
            String shift = str(req, "dailyShift").trim().toLowerCase();
            if (!shift.equals("morning") && !shift.equals("evening")) throw new ApiError("Please select shift.");
            c.addProperty("shift", shift);
            price(c, d, m, req);
            c.addProperty("created_at", DairyServer.now());
            d.insert("collections", c);
            d.moveBalance("member", str(m, "id"), num(c, "amount"));
            return ok("Milk collection saved successfully.", null);
        });
        s.on("milkCollection_edit", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject m = member(d, req), c = entry(d, m, req);
            double before = num(c, "amount");
            price(c, d, m, req);
            d.moveBalance("member", str(m, "id"), num(c, "amount") - before);
            return ok("Milk collection updated successfully.", null);
        });
        s.on("milkCollection_delete", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject m = member(d, req), c = entry(d, m, req);
            d.table("collections").remove(c);
            d.moveBalance("member", str(m, "id"), -num(c, "amount"));
            return ok("Milk collection deleted successfully.", null);
        });
        s.on("milkCollectionList", req -> {
            Dairy d = s.dairyOf(req);
            String date = date(req, "date"), shift = str(req, "shift").trim().toLowerCase();
            double morning = 0, evening = 0;
            JsonArray list = new JsonArray();
            for (JsonObject c : d.table("collections")) {
                if (!str(c, "date").equals(date)) continue;
                if (str(c, "shift").equals("morning")) morning += num(c, "qty");
                if (str(c, "shift").equals("evening")) evening += num(c, "qty");
                if (str(c, "shift").equals(shift)) list.add(item(c));
            }
            JsonObject details = new JsonObject(), data = new JsonObject();
            details.addProperty("date", date);
            details.add("morningCollection", number(morning));
            details.add("eveningCollection", number(evening));
            data.add("milkCollectionDetails", details);
            data.add("dailyTransactions", list);
            return ok(data);
        });

        s.on("mainMilkPlantList", req -> {
            s.dairyOf(req);
            return ok(plants(s.seed.getAsJsonArray("plants")));
        });
        s.on("milkPlantList", req -> {
            s.dairyOf(req);
            for (JsonElement p : s.seed.getAsJsonArray("plants")) {
                if (str(p.getAsJsonObject(), "id").equals(str(req, "mainPlantId").trim())) {
                    return ok(plants(p.getAsJsonObject().getAsJsonArray("subPlants")));
                }
            }
            throw new ApiError("No such main plant.");
        });
        s.on("addMilkPlantToDairy", req -> {
            Dairy d = s.dairyOf(req);
            String id = need(req, "plant", "Please select milk plant.");
            for (JsonElement p : s.seed.getAsJsonArray("plants")) {
                for (JsonElement sp : p.getAsJsonObject().getAsJsonArray("subPlants")) {
                    JsonObject o = sp.getAsJsonObject();
                    if (!str(o, "id").equals(id)) continue;
                    for (JsonObject l : d.table("plants")) {
                        if (str(l, "plantId").equals(id)) throw new ApiError("This milk plant is already added.");
                    }
                    JsonObject l = new JsonObject();
                    l.addProperty("plantId", id);
                    for (String k : new String[]{"plantName", "contactNumber", "headName", "headMobile"}) l.addProperty(k, str(o, k));
                    d.insert("plants", l);
                    return ok("Milk plant added successfully.", null);
                }
            }
            throw new ApiError("No such milk plant.");
        });
        s.on("milkPlantListForDairy", req -> {
            JsonArray list = new JsonArray();
            s.dairyOf(req).table("plants").forEach(l -> list.add(l.deepCopy()));
            return ok(list);
        });
        s.on("plantSale", req -> {
            Dairy d = s.dairyOf(req);
            String date = need(req, "saleDate", "Please enter date.");
            String name = need(req, "partyName", "Please select milk plant.");
            JsonObject plant = null;
            for (JsonObject l : d.table("plants")) {
                if (str(l, "plantName").equalsIgnoreCase(name)) plant = l;
            }
            if (plant == null) throw new ApiError("No milk plant " + name + " is linked to the dairy.");
            String type = str(req, "productType").trim();
            if (!type.equals("Cow Milk") && !type.equals("Buffalo Milk")) throw new ApiError("Please select product type.");
            if (num(req, "productQuantity") <= 0) throw new ApiError("Please enter quantity.");
            JsonObject sale = new JsonObject();
            sale.addProperty("saleDate", date);
            sale.addProperty("saleFromDate", date);
            sale.addProperty("partyType", "plant");
            sale.addProperty("partyCode", str(plant, "plantId"));
            sale.addProperty("partyName", str(plant, "plantName"));
            sale.addProperty("productType", type);
            sale.addProperty("milkType", type.startsWith("Cow") ? "cowMilk" : "buffaloMilk");
            sale.addProperty("productQuantity", str(req, "productQuantity").trim());
            long amount = rupees(req, "amount");
            sale.addProperty("amount", amount);
            sale.addProperty("discount", 0);
            sale.addProperty("finalAmount", amount);
            sale.addProperty("paidAmount", rupees(req, "paidAmount"));
            sale.addProperty("amountType", "");
            sale.addProperty("remark", "");
            sale.addProperty("saleType", "plant_sale");
            sale.addProperty("created_at", DairyServer.now());
            d.insert("plantSales", sale);
            return ok("Plant sale saved successfully.", null);
        });
        s.on("plantSaleList", req -> {
            JsonArray list = new JsonArray();
            s.dairyOf(req).table("plantSales").forEach(r -> list.add(r.deepCopy()));
            return ok(list);
        });

        s.on("memMilkProdReqSend", req -> {
            Dairy d = s.anyDairyOf(req);
            JsonObject m = s.memberOf(req), r = new JsonObject();
            boolean product = str(req, "type").equalsIgnoreCase("product");
            r.add("memberId", m.get("id"));
            r.addProperty("memberCode", str(m, "memberCode"));
            r.addProperty("memberName", str(m, "name"));
            r.addProperty("reqType", product ? "product" : "milk");
            r.addProperty("reqDate", need(req, "date", "Please select date."));
            String shift = str(req, "shift").trim().toLowerCase();
            if (!shift.equals("morning") && !shift.equals("evening")) throw new ApiError("Please select shift.");
            r.addProperty("reqShift", shift);
            r.addProperty("comment", str(req, "comment"));
            r.addProperty("qty", "0");
            r.add("productCode", JsonNull.INSTANCE);
            r.addProperty("productName", "");
            if (product) {
                JsonObject p = null;
                for (JsonObject o : d.table("products")) {
                    if (str(o, "productCode").equals(str(req, "productCode").trim()) && !str(o, "productCode").isEmpty()) p = o;
                }
                if (p == null) throw new ApiError("Please select product.");
                if (!str(req, "qty").trim().matches("0*[1-9][0-9]{0,5}")) throw new ApiError("Please enter qty.");
                r.addProperty("qty", String.valueOf(Integer.parseInt(str(req, "qty").trim())));
                r.addProperty("productCode", str(p, "productCode"));
                r.addProperty("productName", str(p, "productName"));
            }
            r.addProperty("status", "upcoming");
            r.addProperty("isDeliverd", 0);
            r.addProperty("isSeen", "0");
            r.add("response", JsonNull.INSTANCE);
            r.add("response_at", JsonNull.INSTANCE);
            r.addProperty("created_at", DairyServer.now());
            d.insert("requests", r);
            return ok("Your request has been sent.", null);
        });
        s.on("memMilkReqList", req -> ok(ownRequests(s, req, "milk")));
        s.on("memProdReqList", req -> ok(ownRequests(s, req, "product")));
        s.on("milkRequestList", req -> ok(requests(s.dairyOf(req), "milk")));
        s.on("productDlvryReqList", req -> ok(requests(s.dairyOf(req), "product")));
        s.on("requestComplete", req -> {
            JsonObject r = s.dairyOf(req).find("requests", str(req, "reqId").trim());
            if (r == null) throw new ApiError("No such request.");
            if (!str(r, "status").equals("upcoming")) throw new ApiError("This request is already " + str(r, "status") + ".");
            boolean complete = str(req, "action").equalsIgnoreCase("complete");
            if (!complete && !str(req, "action").equalsIgnoreCase("decline")) throw new ApiError("Unknown action.");
            r.addProperty("status", complete ? "delivered" : "rejected");
            r.addProperty("isDeliverd", complete ? 1 : 0);
            r.addProperty("response", complete ? "Delivered" : "Declined");
            r.addProperty("response_at", DairyServer.now());
            return ok(complete ? "Request marked as delivered." : "Request declined.", null);
        });
    }

    /** The member of the dairy with the request's memberCode (trimmed, any case). */
    private static JsonObject member(Dairy d, JsonObject req) throws ApiError {
        String code = need(req, "memberCode", "Please enter member code.");
        for (JsonObject m : d.table("members")) {
            if (str(m, "memberCode").trim().equalsIgnoreCase(code)) return m;
        }
        throw new ApiError("No member found with code " + code + ".");
    }

    /** The collection entry dailyTransactionId of member m. */
    private static JsonObject entry(Dairy d, JsonObject m, JsonObject req) throws ApiError {
        JsonObject c = d.find("collections", str(req, "dailyTransactionId").trim());
        if (c == null || !str(c, "memberId").equals(str(m, "id"))) throw new ApiError("No such milk collection entry.");
        return c;
    }

    private static String cardType(Dairy d, JsonObject member) {
        String t = str(member, "rateCardType");
        return t.isEmpty() ? str(d.conf.getAsJsonObject("rateChart"), "rateCardType") : t;
    }

    /** {milkType, price per litre} for the request's fat and snf; see the header. */
    private static Object[] price(Dairy d, JsonObject member, JsonObject req) throws ApiError {
        JsonObject chart = d.conf.getAsJsonObject("rateChart");
        boolean fatCard = cardType(d, member).equalsIgnoreCase("fat");
        double fat = num(req, "fat"), snf = num(req, "snf");
        if (fat <= 0) throw new ApiError("Please enter milk fat.");
        if (!fatCard && snf <= 0) throw new ApiError("Please enter milk SNF.");
        String type = fat >= chart.getAsJsonObject("buffalo").getAsJsonArray("fat").get(0).getAsDouble() ? "buffalo" : "cow";
        JsonObject c = chart.getAsJsonObject(type);
        int i = step(c.getAsJsonArray("fat"), fat), j = fatCard ? 0 : step(c.getAsJsonArray("snf"), snf);
        if (i < 0 || j < 0) throw new ApiError("Fat or SNF is below the rate chart.");
        return new Object[]{type, c.getAsJsonArray("price").get(i).getAsJsonArray().get(j).getAsDouble()};
    }

    /** Prices entry c from the request's quantity, fat and snf. */
    private static void price(JsonObject c, Dairy d, JsonObject m, JsonObject req) throws ApiError {
        double qty = num(req, "quantity");
        if (qty <= 0) throw new ApiError("Please enter milk quantity.");
        Object[] r = price(d, m, req);
        c.addProperty("milkType", (String) r[0]);
        c.add("fat", number(num(req, "fat")));
        c.add("snf", str(req, "snf").trim().isEmpty() ? new JsonPrimitive("") : number(num(req, "snf")));
        c.add("rate", number((double) r[1]));
        c.add("qty", number(qty));
        c.add("amount", number(qty * (double) r[1]));
    }

    /** Index of the largest step <= v, or -1. */
    private static int step(JsonArray steps, double v) {
        int i = -1;
        while (i + 1 < steps.size() && steps.get(i + 1).getAsDouble() <= v) i++;
        return i;
    }

    /** The request's date ("2024-3-5" or padded) as yyyy-MM-dd. */
    private static String date(JsonObject req, String key) throws ApiError {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(str(req, key).trim()));
        } catch (ParseException e) {
            throw new ApiError("Please select date.");
        }
    }

    private static long rupees(JsonObject req, String key) throws ApiError {
        String v = str(req, key).trim();
        if (!v.matches("[0-9]{1,9}")) throw new ApiError("Please enter " + (key.equals("amount") ? "amount." : "paid amount."));
        return Long.parseLong(v);
    }

    /** A collection row as DailyTransactionsItem / TransactionsItem (id an int, qty as milkQuality). */
    private static JsonObject item(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("id", Integer.parseInt(str(c, "id")));
        o.add("milkQuality", c.get("qty"));
        o.addProperty("status", "1");
        return o;
    }

    private static JsonArray plants(JsonArray all) {
        JsonArray list = new JsonArray();
        for (JsonElement p : all) {
            JsonObject o = new JsonObject();
            o.add("id", p.getAsJsonObject().get("id"));
            o.add("plantName", p.getAsJsonObject().get("plantName"));
            list.add(o);
        }
        return list;
    }

    private static JsonArray ownRequests(DairyServer s, JsonObject req, String type) throws ApiError {
        Dairy d = s.anyDairyOf(req);
        JsonObject m = s.memberOf(req);
        JsonArray list = new JsonArray();
        for (JsonObject r : d.table("requests")) {
            if (str(r, "memberId").equals(str(m, "id")) && str(r, "reqType").equals(type)) list.add(r.deepCopy());
        }
        return list;
    }

    /** {upcoming, delivered, rejected} of the dairy's requests of type, ids as ints. */
    private static JsonObject requests(Dairy d, String type) {
        JsonObject data = new JsonObject();
        for (String k : new String[]{"upcoming", "delivered", "rejected"}) data.add(k, new JsonArray());
        for (JsonObject r : d.table("requests")) {
            if (!str(r, "reqType").equals(type)) continue;
            JsonObject o = r.deepCopy();
            o.addProperty("id", Integer.parseInt(str(r, "id")));
            data.getAsJsonArray(str(r, "status")).add(o);
        }
        return data;
    }
}
