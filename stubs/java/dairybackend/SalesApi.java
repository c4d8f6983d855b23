// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static dairybackend.DairyServer.need;
import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.number;
import static dairybackend.DairyServer.ok;
import static dairybackend.DairyServer.str;

/*
 * Local milk sales, product sales, products, stock purchases, purchase histories. Rules chosen:
 * - Tables "localSales" and "productSales": rows with the sellModels.DataItem keys id, partyCode,
 *   partyName, partyType ("member"/"customer"), saleDate (yyyy-MM-dd; the app's dd-MM-yyyy is
 *   turned into it), productQuantity, productPricePerUnit (the milk type's price from the seed's
 *   "milkPrice", or the product's sellingPrice), amount = quantity x price, discount,
 *   finalAmount = amount - discount, paidAmount, amountType ("Cash" if fully paid, else "Credit"),
 *   productType (milkType, or the product's name); plus partyId, and productCode/productName on
 *   product sales. Lists round discount and paidAmount to whole numbers (the model's int fields).
 * - A sale moves the party's balance by paidAmount - finalAmount: what is left unpaid lowers it.
 * - Table "products": productModels.DataItem keys; productAdd's purchasePrice is the price of one
 *   unit, kept as purchaseAmount. A product sale beyond the stock is refused.
 * - Table "stockPurchases": purchaseModel.DataItem keys (supplierName, productName, productCode,
 *   quantity, purchaseType "New product"/"Stock added", amount, paidAmount) plus date and
 *   supplierId; made by productAdd (amount = stock x purchasePrice) and productStockAdd (amount =
 *   purchaseAmount, the total). The supplier's balance rises by amount - paidAmount.
 * - productPurchaseHistory: the dairy's stock purchases dated in [from, to] (empty = open).
 * - memPurchaseHistory: the member's product sales with saleDate in [from, to] (empty = open).
 */
final class SalesApi {
    static void register(DairyServer s) {
        s.on("getMilkPrice", req -> ok(s.dairyOf(req).conf("milkPrice").deepCopy()));
        s.on("localSale", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject price = d.conf("milkPrice").getAsJsonObject();
            double rate = num(price, str(req, "milkType").startsWith("cow") ? "cowMilkPrice" : "buffaloMilkPrice");
            sale(d, req, "localSales", rate, str(req, "milkType"));
            return ok("Local sale added successfully.", null);
        });
        s.on("productSale", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject p = byCode(d, str(req, "product").trim());
            if (p == null) throw new ApiError("Please select a product.");
            double left = num(p, "stock") - num(req, "quantity");
            if (left < 0) throw new ApiError("Only " + number(num(p, "stock")) + " of " + str(p, "productName") + " in stock.");
            JsonObject row = sale(d, req, "productSales", num(p, "sellingPrice"), str(p, "productName"));
            row.add("productCode", p.get("productCode"));
            row.add("productName", p.get("productName"));
            p.add("stock", number(left));
            return ok("Product sale added successfully.", null);
        });
        s.on("localSaleList", req -> ok(list(s.dairyOf(req), "localSales", req)));
        s.on("productSaleList", req -> ok(list(s.dairyOf(req), "productSales", req)));
        s.on("productList", req -> {
            JsonArray a = new JsonArray();
            s.anyDairyOf(req).table("products").forEach(p -> a.add(p.deepCopy()));
            return ok(a);
        });
        s.on("productAdd", req -> {
            Dairy d = s.dairyOf(req);
            String code = need(req, "productCode", "Please enter product code.");
            if (byCode(d, code) != null) throw new ApiError("Product code " + code + " already exists.");
            JsonObject sup = supplier(d, req);
            JsonObject p = new JsonObject();
            p.addProperty("productCode", code);
            p.addProperty("productName", need(req, "productName", "Please enter product name."));
            p.add("supplierCode", sup.get("supplierCode"));
            p.add("supplierFirmName", sup.get("supplierFirmName"));
            p.add("purchaseAmount", number(num(req, "purchasePrice")));
            p.add("sellingPrice", number(num(req, "sellingPrice")));
            p.add("stock", number(num(req, "stock")));
            p.addProperty("created_at", DairyServer.now());
            d.insert("products", p);
            purchase(d, sup, p, num(req, "stock"), num(req, "stock") * num(req, "purchasePrice"), num(req, "paidAmount"), "New product");
            return ok("Product added successfully.", null);
        });
        s.on("productDetail", req -> ok(product(s.dairyOf(req), str(req, "productId")).deepCopy()));
        s.on("productEdit", req -> {
            JsonObject p = product(s.dairyOf(req), str(req, "id"));
            p.addProperty("productName", need(req, "productName", "Please enter product name."));
            p.add("stock", number(num(req, "stock")));
            p.add("purchaseAmount", number(num(req, "purchaseAmount")));
            p.add("sellingPrice", number(num(req, "sellingPrice")));
            return ok("Product updated successfully.", null);
        });
        s.on("productStockAdd", req -> {
            Dairy d = s.dairyOf(req);
            JsonObject p = product(d, str(req, "productId"));
            double qty = num(req, "quantity");
            if (qty <= 0) throw new ApiError("Please enter product qty.");
            JsonObject sup = supplier(d, req);
            p.add("stock", number(num(p, "stock") + qty));
            if (num(req, "sellingPrice") > 0) p.add("sellingPrice", number(num(req, "sellingPrice")));
            purchase(d, sup, p, qty, num(req, "purchaseAmount"), num(req, "paidAmount"), "Stock added");
            return ok("Stock added successfully.", null);
        });
        s.on("productPurchaseHistory", req -> {
            JsonArray a = new JsonArray();
            String from = str(req, "from").trim(), to = str(req, "to").trim();
            s.dairyOf(req).table("stockPurchases").forEach(r -> {
                if (inRange(str(r, "date"), from, to)) a.add(r.deepCopy());
            });
            return ok(a);
        });
        s.on("memPurchaseHistory", req -> {
            String id = str(s.memberOf(req), "id");
            String from = str(req, "from").trim(), to = str(req, "to").trim();
            JsonArray a = new JsonArray();
            for (JsonObject r : s.anyDairyOf(req).table("productSales")) {
                if (!Dairy.partyTable(str(r, "partyType")).equals("members") || !str(r, "partyId").equals(id)
                        || !inRange(str(r, "saleDate"), from, to)) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "productName", "saleDate", "discount", "finalAmount",
                        "paidAmount", "amount", "amountType", "productType"}) o.add(k, r.get(k));
                o.add("qty", r.get("productQuantity"));
                o.add("rate", r.get("productPricePerUnit"));
                o.addProperty("saleType", "product_sale");
                a.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("date", from + " to " + to);
            data.add("purchaseHistory", a);
            return ok(data);
        });
    }

    /** Records a sale of quantity at rate to the party named by partyType + partyCode. */
    private static JsonObject sale(Dairy d, JsonObject req, String table, double rate, String type) throws ApiError {
        String partyType = str(req, "partyType").trim().toLowerCase();
        String code = need(req, "partyCode", "Please enter party code.");
        boolean member = partyType.startsWith("mem");
        JsonObject party = null;
        for (JsonObject o : member || partyType.startsWith("cus") ? d.table(Dairy.partyTable(partyType)) : new ArrayList<JsonObject>()) {
            if (str(o, member ? "memberCode" : "customerCode").trim().equalsIgnoreCase(code)) party = o;
        }
        if (party == null) throw new ApiError("No " + partyType + " found with code " + code + ".");
        double qty = num(req, "quantity");
        if (qty <= 0) throw new ApiError("Please enter quantity.");
        double amount = qty * rate, fin = amount - num(req, "discount"), paid = num(req, "paidAmount");
        JsonObject r = new JsonObject();
        r.add("partyCode", party.get(member ? "memberCode" : "customerCode"));
        r.add("partyName", party.get(member ? "name" : "customerName"));
        r.addProperty("partyType", partyType);
        r.add("partyId", party.get("id"));
        r.addProperty("saleDate", isoDate(need(req, "date", "Please enter date.")));
        r.add("productQuantity", number(qty));
        r.add("productPricePerUnit", number(rate));
        r.add("amount", number(amount));
        r.add("discount", number(num(req, "discount")));
        r.add("finalAmount", number(fin));
        r.add("paidAmount", number(paid));
        r.addProperty("amountType", paid >= fin ? "Cash" : "Credit");
        r.addProperty("productType", type);
        d.moveBalance(partyType, str(party, "id"), paid - fin);
        return d.insert(table, r);
    }

    private static JsonArray list(Dairy d, String table, JsonObject req) {
        JsonArray a = new JsonArray();
        for (JsonObject r : d.table(table)) {
            if (!inRange(str(r, "saleDate"), str(req, "from").trim(), str(req, "to").trim())) continue;
            JsonObject o = r.deepCopy();
            o.addProperty("discount", Math.round(num(r, "discount")));
            o.addProperty("paidAmount", Math.round(num(r, "paidAmount")));
            a.add(o);
        }
        return a;
    }

    private static void purchase(Dairy d, JsonObject sup, JsonObject p, double qty, double amount, double paid, String type)
            throws ApiError {
        JsonObject r = new JsonObject();
        r.add("supplierName", sup.get("supplierFirmName"));
        r.add("supplierId", sup.get("id"));
        r.add("productName", p.get("productName"));
        r.add("productCode", p.get("productCode"));
        r.add("quantity", number(qty));
        r.addProperty("purchaseType", type);
        r.add("amount", number(amount));
        r.add("paidAmount", number(paid));
        r.addProperty("date", DairyServer.now().substring(0, 10));
        d.insert("stockPurchases", r);
        d.moveBalance("supplier", str(sup, "id"), amount - paid);
    }

    private static JsonObject supplier(Dairy d, JsonObject req) throws ApiError {
        JsonObject sup = d.find("suppliers", str(req, "supplierId").trim());
        if (sup == null) throw new ApiError("Please select a supplier.");
        return sup;
    }

    private static JsonObject product(Dairy d, String id) throws ApiError {
        JsonObject p = d.find("products", id.trim());
        if (p == null) throw new ApiError("No such product.");
        return p;
    }

    private static JsonObject byCode(Dairy d, String code) {
        for (JsonObject p : d.table("products")) {
            if (str(p, "productCode").trim().equalsIgnoreCase(code)) return p;
        }
        return null;
    }

    /** "dd-MM-yyyy" or "yyyy-MM-dd" as "yyyy-MM-dd". */
    private static String isoDate(String date) throws ApiError {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        iso.setLenient(false);
        try {
            Date t = date.matches("\\d{2}-\\d{2}-\\d{4}") ? new SimpleDateFormat("dd-MM-yyyy").parse(date) : iso.parse(date);
            return iso.format(t);
        } catch (ParseException e) {
            throw new ApiError("Please enter a valid date.");
        }
    }

    private static boolean inRange(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
    }
}
