/*
 * Robolectric tests for the sale, product, stock and purchase-history screens, run against the
 * in-process test server, checking both the text on screen and the rows the server stores. Each
 * test logs in as admin and seeds rows with the party, supplier and product helpers. It then opens
 * an activity, types and clicks, and waits for a toast or dialog. Where a save starts a list
 * screen, the test opens the next started intent and polls with waitRow until the row appears.
 * Balance and stock are asserted on the objects the seeding helpers returned, after the save, so
 * the tests expect those objects to show the server's updates.
 */
package com.brabezo;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.brabezo.activities.Add_Prodact_Details;
import com.brabezo.activities.Add_Sell_Activity;
import com.brabezo.activities.Add_Stock_Activity;
import com.brabezo.activities.LocalSell_List_Activity;
import com.brabezo.activities.Product_Acitvity;
import com.brabezo.activities.PurchaseHisList_Activity;
import com.brabezo.activities.PurchaseList_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SalesTest extends AppTest {

    @Test
    public void localSaleAtTheBuffaloRateLowersThePartysBalance() {
        loginAsAdmin();
        JsonObject m = party("members", "memberCode", "name", uniqueMobile());
        Add_Sell_Activity a = open(Add_Sell_Activity.class, new Intent().putExtra("type", "Local"));
        // The rate line fills in asynchronously, so the test waits for it before typing anything.
        waitUntil(() -> text(a, R.id.milkPriceTxt).equals("@ 48 per Ltr"));
        type(a, R.id.partyCode_edit, str(m, "memberCode"));
        // Tapping the code icon asks the server for the party, and the name field fills in only
        // when the reply arrives.
        click(a, R.id.codeImg);
        waitUntil(() -> text(a, R.id.partyName_edit).equals(str(m, "name")));
        assertTrue(text(a, R.id.avlBalamount_txt).startsWith("Avl Bal."));
        // Here expense_desc_edit carries the quantity: 2 litres with buffalo picked gives 128,
        // which is 64 a litre rather than the 48 shown first.
        click(a, R.id.buffaloMilkradio);
        type(a, R.id.expense_desc_edit, "2");
        assertEquals("Total Amount 128", text(a, R.id.milkamount_txt));
        type(a, R.id.discount_edit, "8", R.id.amount_edit, "100");
        click(a, R.id.saveBtn);
        waitUntil(() -> "Local sale added successfully.".equals(lastToast()));
        // The save starts the local-sale list, and that started intent is what opens the list
        // screen here.
        View r = waitRow(open(LocalSell_List_Activity.class, shadowOf(a).getNextStartedActivity()),
                R.id.memberCodeTxt, str(m, "memberCode"));
        assertEquals(str(m, "name") + " ₹ 128", text(r, R.id.memberNametxt) + " " + text(r, R.id.stockTxt));
        assertEquals(-20, num(m, "balance"), 0.001); // 128 - 8 - 100 left unpaid
    }

    @Test
    public void productSaleToACustomerReducesStock() {
        loginAsAdmin();
        JsonObject c = party("customers", "customerCode", "customerName", uniqueMobile()), p = product("10");
        // The product helper sells at 25 a unit, so 4 units give the total of 100 checked next.
        Add_Sell_Activity a = productSale(p, c);
        type(a, R.id.expense_desc_edit, "4");
        assertEquals("Total Amount 100", text(a, R.id.milkamount_txt));
        type(a, R.id.amount_edit, "30");
        click(a, R.id.saveBtn);
        waitUntil(() -> "Product sale added successfully.".equals(lastToast()));
        assertEquals("₹ 100", text(waitRow(open(LocalSell_List_Activity.class, shadowOf(a).getNextStartedActivity()),
                R.id.memberCodeTxt, str(c, "customerCode")), R.id.stockTxt));
        // Stock 10 less the 4 sold leaves 6, and the customer's balance is 100 billed less 30
        // paid, which is -70.
        assertEquals(6, num(p, "stock"), 0.001);
        assertEquals(-70, num(c, "balance"), 0.001);
    }

    @Test
    public void saleChecksAndRefusals() {
        loginAsAdmin();
        JsonObject c = party("customers", "customerCode", "customerName", uniqueMobile()), p = product("3");
        // With a null party nothing is typed into the party fields, so the first save trips the
        // party-code check.
        Add_Sell_Activity a = productSale(p, null);
        // The checks run in a fixed order: party code first, then paid amount, both on the device;
        // then the server's customer lookup, then its stock check.
        click(a, R.id.saveBtn);
        assertEquals("Please enter party code.", lastToast());
        type(a, R.id.partyCode_edit, "NONE", R.id.partyName_edit, "Shop", R.id.expense_desc_edit, "2");
        click(a, R.id.saveBtn);
        assertEquals("Please enter paid amount.", lastToast());
        // A paid amount of 0 passes the local check, so the unknown code NONE reaches the server
        // and is refused there.
        type(a, R.id.amount_edit, "0");
        click(a, R.id.saveBtn);
        waitUntil(() -> "No customer found with code NONE.".equals(lastToast()));
        // Asking for 5 when only 3 are in stock is refused, and the asserts after it show that
        // neither stock nor balance changed.
        type(a, R.id.partyCode_edit, str(c, "customerCode"), R.id.expense_desc_edit, "5");
        click(a, R.id.saveBtn);
        waitUntil(() -> ("Only 3 of " + str(p, "productName") + " in stock.").equals(lastToast()));
        assertEquals(3, num(p, "stock"), 0.001);
        assertEquals(0, num(c, "balance"), 0.001);
    }

    @Test
    public void addListAndEditAProduct() {
        loginAsAdmin();
        // The extra supplier means the spinner holds more than one firm, so the pick below has to
        // match by name.
        supplier();
        JsonObject s = supplier();
        String code = "P" + uniqueMobile();
        Add_Prodact_Details a = open(Add_Prodact_Details.class, new Intent());
        pick(a, R.id.supplier_spinner, str(s, "supplierFirmName"));
        // The adapter instance is kept so that a new instance after the restart proves the
        // supplier list was reloaded.
        Object before = ((Spinner) a.findViewById(R.id.supplier_spinner)).getAdapter();
        new Instrumentation().callActivityOnRestart(a); // back from another app: the list reloads
        waitUntil(() -> ((Spinner) a.findViewById(R.id.supplier_spinner)).getAdapter() != before);
        // The chosen firm has to survive the reload, still shown in the supplier text field.
        assertEquals(str(s, "supplierFirmName"), text(a, R.id.suppiler_edit));
        type(a, R.id.product_code_edit, code, R.id.product_name_edit, "Ghee", R.id.product_unit_edit, "12",
                R.id.product_purPrice_edit, "20", R.id.product_sellPrice_edit, "30");
        click(a, R.id.saveBtn);
        // The paid amount is the last required field, and saving without it is refused before any
        // request is sent.
        assertEquals("Please enter product paid amount.", lastToast());
        type(a, R.id.product_paidAmount_edit, "100");
        click(a, R.id.saveBtn);
        waitUntil(() -> "Product added successfully.".equals(lastToast()));
        Product_Acitvity list = open(Product_Acitvity.class, shadowOf(a).getNextStartedActivity());
        View r = waitRow(list, R.id.memberCodeTxt, code);
        assertEquals("12", text(r, R.id.stockTxt));
        click(r, R.id.editImg);
        // The edit icon starts the product form again, prefilled from the list row; the test waits
        // for the selling price before changing it.
        Add_Prodact_Details e = open(Add_Prodact_Details.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> text(e, R.id.product_sellPrice_edit).equals("30"));
        type(e, R.id.product_sellPrice_edit, "35");
        click(e, R.id.saveBtn);
        waitUntil(() -> "Product updated successfully.".equals(dialogText()));
        // The app created this product, so its stored row is found by code in the first dairy's
        // products table.
        JsonObject p = server.dairies.get(0).table("products").stream()
                .filter(x -> str(x, "productCode").equals(code)).findFirst().get();
        assertEquals("35 " + str(s, "supplierFirmName"), str(p, "sellingPrice") + " " + str(p, "supplierFirmName"));
        assertEquals(140, num(s, "balance"), 0.001); // 12 x 20 bought, 100 paid
    }

    @Test
    public void addStockToAnEmptyProduct() {
        loginAsAdmin();
        JsonObject s = supplier(), p = product("0");
        Product_Acitvity list = open(Product_Acitvity.class, new Intent());
        View r = waitRow(list, R.id.memberCodeTxt, str(p, "productCode"));
        // A product with zero stock shows "Add Stock" in place of a count, and tapping it opens
        // the stock form with the code already filled in.
        assertEquals("Add Stock", text(r, R.id.stockTxt));
        click(r, R.id.stockTxt);
        Add_Stock_Activity a = open(Add_Stock_Activity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(str(p, "productCode"), text(a, R.id.plant_name_edit));
        pick(a, R.id.suppiler_spinner, str(s, "supplierFirmName"));
        type(a, R.id.qty_edit, "5", R.id.ptotal_pur_edit, "250");
        click(a, R.id.saveBtn);
        assertEquals("Please enter paid amount.", lastToast());
        type(a, R.id.paidtotal_pur_edit, "200");
        click(a, R.id.saveBtn);
        waitUntil(() -> "Stock added successfully.".equals(dialogText()));
        // Stock goes from 0 to 5, and the supplier's balance is 250 billed less 200 paid, which is
        // 50.
        assertEquals(5, num(p, "stock"), 0.001);
        assertEquals(50, num(s, "balance"), 0.001);
    }

    @Test
    public void memberSeesOwnPurchasesInTheChosenRange() {
        String admin = loginAsAdmin(), mobile = uniqueMobile();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject m = party("members", "memberCode", "name", mobile), p = product("10");
        // The sale is made through the API as admin, before logging in as the member, so the
        // member screen only has to show it.
        api("productSale", json("date", today, "partyCode", str(m, "memberCode"),
                "partyType", "member", "quantity", "2", "paidAmount", "50", "discount", "",
                "product", str(p, "productCode"), "device_token", admin));
        login(mobile, mobile);
        PurchaseList_Activity a = open(PurchaseList_Activity.class, new Intent());
        // Offset 0 confirms a range of just today, which holds the sale.
        confirmRange(a, 0);
        View r = waitRow(a, R.id.product_name_txt, str(p, "productName"));
        assertEquals(str(p, "productName") + "\n" + today, text(r, R.id.product_name_txt));
        assertEquals("2 ₹ 50", text(r, R.id.qty_txt) + " " + text(r, R.id.total_amount_txt));
        // The settings menu item shows the date-range picker again, and idle lets it attach before
        // confirmRange looks it up.
        shadowOf(a).clickMenuItem(R.id.action_settings);
        idle();
        // Offset -1 picks only yesterday, so the list is empty and the no-record text shows.
        confirmRange(a, -1);
        waitUntil(() -> a.findViewById(R.id.no_txt_record).getVisibility() == View.VISIBLE);
    }

    @Test
    public void adminSeesStockPurchases() {
        String admin = loginAsAdmin(), code = "P" + uniqueMobile();
        JsonObject s = supplier();
        api("productAdd", json("productCode", code, "productName", "Paneer",
                "stock", "8", "purchasePrice", "15", "sellingPrice", "20",
                "supplierId", str(s, "id"), "paidAmount", "100", "device_token", admin));
        PurchaseHisList_Activity a = open(PurchaseHisList_Activity.class, new Intent());
        View r = waitRow(a, R.id.productCodeTxt, "(" + code + ")");
        // The total is 8 units at 15, which is 120; the paid amount is 100.
        assertEquals(str(s, "supplierFirmName") + " 8 ₹ 120 ₹ 100", text(r, R.id.suppilerNameTxt) + " "
                + text(r, R.id.qtyTxt) + " " + text(r, R.id.totalAmountTxt) + " " + text(r, R.id.paidAmountTxt));
        Calendar c = Calendar.getInstance();
        // Months are zero-based, as in Calendar, so this is the whole of 2000, a range with no
        // purchases.
        a.onDateRangeSelected(1, 0, 2000, 31, 11, 2000);
        waitUntil(() -> a.findViewById(R.id.no_txt_record).getVisibility() == View.VISIBLE);
        // Today's date, built from the same Calendar fields, brings the row back and hides the
        // no-record text.
        a.onDateRangeSelected(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR),
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
        waitUntil(() -> a.findViewById(R.id.no_txt_record).getVisibility() == View.GONE);
        waitRow(a, R.id.productCodeTxt, "(" + code + ")");
    }

    @Test
    public void productScreensSayWhenARequestFails() throws Exception {
        loginAsAdmin();
        JsonObject s = supplier();
        Add_Prodact_Details a = open(Add_Prodact_Details.class, new Intent());
        pick(a, R.id.supplier_spinner, str(s, "supplierFirmName"));
        type(a, R.id.product_code_edit, "P" + uniqueMobile(), R.id.product_name_edit, "Butter", R.id.product_unit_edit, "2",
                R.id.product_purPrice_edit, "20", R.id.product_sellPrice_edit, "30", R.id.product_paidAmount_edit, "0");
        saysWhenItFails(() -> click(a, R.id.saveBtn));
        serverDown(); // no product list: typing a quantity leaves the total alone
        Add_Sell_Activity sale = open(Add_Sell_Activity.class, new Intent().putExtra("type", "Product"));
        type(sale, R.id.expense_desc_edit, "2");
        assertEquals(View.GONE, sale.findViewById(R.id.milkamount_txt).getVisibility());
    }

    // helpers

    private static JsonObject party(String table, String codeKey, String nameKey, String mobile) {
        // Code and name are built from the unique mobile, so repeated calls never clash; balance
        // starts as the string "0".
        return insert(table, codeKey, "C" + mobile, nameKey, "Buyer " + mobile, "mobileNumber", mobile, "balance", "0");
    }

    private static JsonObject supplier() {
        String code = "S" + uniqueMobile();
        return insert("suppliers", "supplierCode", code, "supplierFirmName", "Firm " + code, "balance", "0");
    }

    /**
     * Every product sells at 25 and is bought at 20; only the stock varies, passed as a string.
     */
    private static JsonObject product(String stock) {
        String code = "P" + uniqueMobile();
        return insert("products", "productCode", code, "productName", "Curd " + code, "supplierCode", "",
                "supplierFirmName", "", "purchaseAmount", "20", "sellingPrice", "25", "stock", stock, "created_at", "");
    }

    private Add_Sell_Activity productSale(JsonObject p, JsonObject c) {
        Add_Sell_Activity a = open(Add_Sell_Activity.class, new Intent().putExtra("type", "Product"));
        // The price line must show the seeded price and stock before the party type is set.
        pick(a, R.id.productCode_spinner, str(p, "productName"));
        assertEquals("₹ 25 per unit  (stock: " + str(p, "stock") + ")", text(a, R.id.milkPriceTxt));
        ((Spinner) a.findViewById(R.id.partyType_spinner)).setSelection(1);
        // Index 1 of the party-type spinner is the customer type, as the "No customer found"
        // refusal shows; idle lets its listener run.
        idle();
        if (c != null) type(a, R.id.partyCode_edit, str(c, "customerCode"), R.id.partyName_edit, str(c, "customerName"));
        return a;
    }

    /**
     * The range picker must already be showing under the tag "datePicker"; both ends are set to
     * the same day, today plus the given offset.
     */
    private void confirmRange(PurchaseList_Activity a, int days) {
        View v = a.getSupportFragmentManager().findFragmentByTag("datePicker").getView();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        for (int id : new int[]{R.id.startDatePicker, R.id.endDatePicker}) {
            ((DatePicker) v.findViewById(id)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        click(v, R.id.okBtn);
        idle();
    }

    /**
     * The row is looked up once more after the wait, because waitUntil returns only a flag.
     */
    private View waitRow(Activity a, int id, String text) {
        waitUntil(() -> row(a, id, text) != null);
        return row(a, id, text);
    }
}
