/*
 * Robolectric tests of the milk collection, milk plant, plant sale, member request and advance
 * screens, driven as a user would: open, type, pick, tap, then wait for the in-process server's
 * reply on the main looper. Members, products and suppliers are inserted with unique codes.
 * Results are checked on screen and in the server's tables through rows(), which filters a table
 * by memberCode under the server's lock. Rates come from the server's chart, as the checks show:
 * fat 4.0 with SNF 8.5 gives 34.5 a litre, fat 4.5 with SNF 9.0 gives 38.5, and fat 3.0 with SNF
 * 8.0 gives 28.
 */
package com.brabezo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.*;

import com.brabezo.activities.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.str;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MilkTest extends AppTest {
    /**
     * Unpadded, so a single-digit month or day stays one digit; the server stores the padded form,
     * as the saved entry check shows.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-M-d").format(new Date()); // as the list sends it

    @Test
    public void collectionListShowsTheShiftsEntriesAndTotals() {
        // A fresh member with a zero balance, so only this test's entries touch its rows.
        JsonObject m = member("0");
        // The shift is sent in lower case while the list picks "Evening"; the test relies on the
        // list still showing the entry.
        api("api/milkCollection", json("device_token", loginAsAdmin(), "date", TODAY, "memberCode", str(m, "memberCode"),
                "quantity", "4", "dailyShift", "evening", "fat", "4.0", "snf", "8.5"));
        MilkCollection_List_Activity a = listFor("Evening");
        // Rows load asynchronously, so the test waits for this member's row before reading it.
        waitUntil(() -> row(a, R.id.memberCodeTxt, str(m, "memberCode")) != null);
        View r = row(a, R.id.memberCodeTxt, str(m, "memberCode"));
        // 4 l at 34.5 a litre comes to 138.
        assertEquals("34.5 ₹ 138", text(r, R.id.rate_txt) + " " + text(r, R.id.total_amount_txt));
        // Recomputes the evening total from every member's collections on this date, since other
        // tests add to the same table. The date is taken from this member's stored row so that its
        // padded form matches.
        double evening = server.dairies.get(0).table("collections").stream().filter(c -> str(c, "date").equals(str(
                rows("collections", m).get(0), "date")) && str(c, "shift").equals("evening")).mapToDouble(c -> num(c, "qty")).sum();
        assertEquals("Evening Shift Collection: " + evening, text(a, R.id.eveningShiftTxt));
    }

    @Test
    public void entryKeepsTheShiftPricesByTheChartAndCreditsTheMember() {
        loginAsAdmin();
        // A balance of -25 is shown as 25 with (Debit).
        JsonObject m = member("-25");
        MilkCollection_List_Activity list = listFor("Evening");
        // The add button starts the entry screen; opening it with that started intent carries the
        // list's date and shift across.
        list.findViewById(R.id.add_expense).performClick();
        Milk_Collection_Activity a = open(Milk_Collection_Activity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Evening", text(a, R.id.shift_mode_edit));
        type(a, R.id.memberCodeedit, str(m, "memberCode"));
        // Looking up by code fills in the name and shows the balance.
        a.findViewById(R.id.codeImg).performClick();
        waitUntil(() -> text(a, R.id.memberNameedit).equals(str(m, "name")));
        assertTrue(text(a, R.id.avlBalamount_txt).matches("Avl Bal. ₹ 25\\s+\\(Debit\\)"));
        fill(a, "10", "4.0", "8.5");
        // The rate appears only after fat and SNF are typed, so the test waits for it; 10 l at
        // 34.5 makes the 345 checked next.
        waitUntil(() -> text(a, R.id.milk_rateTxt).equals("Rate: 34.5"));
        assertEquals("Milk Type: cow Total Amount : ₹ 345", text(a, R.id.milkType_txt) + " " + text(a, R.id.milkamount_txt));
        a.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Milk collection saved successfully.".equals(dialogText()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Ok on the saved dialog is expected to close the form.
        assertTrue(a.isFinishing());
        // The new member has exactly one collection, this one.
        JsonObject c = rows("collections", m).get(0);
        // The entry is stored with a zero-padded date and the shift in lower case, unlike the
        // list's own date form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " evening", str(c, "date") + " " + str(c, "shift"));
        // -25 + 345 = 320. m is the row that insert returned, so this sees the server's update
        // only if that row is the stored object.
        assertEquals(320, num(m, "balance"), 0.001);
    }

    @Test
    public void entryIsEditedThenDeletedAndTheNextSaveAddsANewOne() {
        JsonObject m = member("0");
        // 5 l at fat 4.0 and SNF 8.5, worth 172.5 to the member.
        api("api/milkCollection", json("device_token", loginAsAdmin(), "date", TODAY, "memberCode", str(m, "memberCode"),
                "quantity", "5", "dailyShift", "evening", "fat", "4.0", "snf", "8.5"));
        // Looking up this member by name opens the dialog of its existing entries for the date and
        // shift.
        Milk_Collection_Activity a = entryScreen(m);
        // Quantity and rate share the cell on two lines.
        assertEquals("5\n(34.5)", text(entryRow(), R.id.qty_txt));
        // Editing loads the entry into the form, so the next save updates it instead of adding a
        // new one.
        entryRow().findViewById(R.id.editImg).performClick();
        fill(a, "6", "4.5", "9.0");
        // Waiting for the new rate before saving makes the saved amount follow the new fat and
        // SNF.
        waitUntil(() -> text(a, R.id.milk_rateTxt).equals("Rate: 38.5"));
        a.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Milk collection updated successfully.".equals(dialogText()));
        assertEquals(231, num(m, "balance"), 0.001); // 6 l at 38.5, replacing 5 l at 34.5

        // A second entry screen; d is its entries dialog, which is expected to close once the
        // entry is deleted.
        Milk_Collection_Activity b = entryScreen(m);
        Dialog d = dialogWith(R.id.entryInfo);
        // Delete asks for confirmation, and its positive button sends the request.
        entryRow().findViewById(R.id.deleteImg).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Milk collection deleted successfully.".equals(lastToast()));
        assertFalse(d.isShowing());
        // The member has no collections left after the delete.
        assertTrue(rows("collections", m).isEmpty());
        // b's form was never put into edit mode, so this save adds a new entry.
        fill(b, "2", "3.0", "8.0");
        b.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Milk collection saved successfully.".equals(dialogText()));
        assertEquals(1, rows("collections", m).size());
        // 2 l at 28 a litre is 56; a balance of exactly 56 means the delete took the 231 back off.
        assertEquals(56, num(m, "balance"), 0.001);

        Milk_Collection_Activity c = entryScreen(m); // an entry picked, then another member looked up
        // The entry is picked for editing before the member changes.
        entryRow().findViewById(R.id.editImg).performClick();
        JsonObject other = member("0");
        // Looking up another member by name replaces the code, so the save must go to that member
        // as a new entry.
        type(c, R.id.memberNameedit, str(other, "name"));
        c.findViewById(R.id.nameImg).performClick();
        waitUntil(() -> text(c, R.id.memberCodeedit).equals(str(other, "memberCode")));
        fill(c, "2", "3.0", "8.0");
        c.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> !rows("collections", other).isEmpty()); // b's saved dialog still shows the same text
        assertEquals(1, rows("collections", other).size());
        // m's entry is untouched: switching member dropped the edit instead of moving the picked
        // entry.
        assertEquals(1, rows("collections", m).size());
    }

    @Test
    public void aSubPlantIsLinkedOnceThroughThePickers() {
        loginAsAdmin();
        // The test expects the list screen to open the plant picker dialog by itself once plants
        // arrive.
        MilkPlant_List_Activity a = open(MilkPlant_List_Activity.class, new Intent());
        waitUntil(() -> dialogWith(R.id.mainPlnt_spinner) != null);
        Dialog d = dialogWith(R.id.mainPlnt_spinner);
        // The sub plant spinner follows the main plant spinner's selection.
        Spinner sub = d.findViewById(R.id.submainPlnt_spinner);
        // The first main plant is selected at the start, so the sub list begins with that plant's
        // first sub plant.
        waitUntil(() -> sub.getAdapter() != null && sub.getAdapter().getItem(0).equals("Nadiad Chilling Centre"));
        ((Spinner) d.findViewById(R.id.mainPlnt_spinner)).setSelection(1);
        idle();
        // Selecting the second main plant refills the sub list with that plant's sub plants.
        waitUntil(() -> sub.getAdapter().getItem(0).equals("Visnagar Chilling Centre"));
        // Picks the second sub plant of the second main plant.
        sub.setSelection(1);
        idle();
        d.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Milk plant added successfully.".equals(lastToast()));
        waitUntil(() -> row(a, R.id.plantName_txt, "Unjha Chilling Centre") != null);
        // The list row shows the linked plant's head person beside its name.
        assertEquals("Dinesh Modi", text(row(a, R.id.plantName_txt, "Unjha Chilling Centre"), R.id.headName_txt));
        // Reopens the picker, which the test reuses as d with the same selection, so saving
        // repeats the same link and is refused.
        a.findViewById(R.id.add_plant).performClick();
        d.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "This milk plant is already added.".equals(lastToast()));
    }

    @Test
    public void plantPickersStartAfreshOnEachReply() throws Exception {
        loginAsAdmin();
        // The id is 9 followed by a unique mobile, so it differs on each run.
        JsonObject empty = json("id", "9" + uniqueMobile(), "plantName", "Empty Main Plant");
        empty.add("subPlants", new JsonArray());
        // The seed's plant list is changed in place under the server lock and restored in finally,
        // so later tests never see the empty plant.
        JsonArray plants = server.seed.getAsJsonArray("plants");
        synchronized (server) {
            plants.add(empty);
        }
        try {
            MilkPlant_List_Activity a = open(MilkPlant_List_Activity.class, new Intent());
            waitUntil(() -> dialogWith(R.id.mainPlnt_spinner) != null);
            Dialog first = dialogWith(R.id.mainPlnt_spinner);
            new Instrumentation().callActivityOnResume(a); // back to the screen: a new picker replaces it
            waitUntil(() -> dialogWith(R.id.mainPlnt_spinner) != first);
            // The old picker must be dismissed, not left stacked under the new one.
            assertFalse(first.isShowing());
            Dialog d = dialogWith(R.id.mainPlnt_spinner);
            Spinner sub = d.findViewById(R.id.submainPlnt_spinner);
            // The sub list starts filled for the first main plant.
            waitUntil(() -> sub.getAdapter() != null && sub.getAdapter().getCount() > 0);
            pick(d.findViewById(R.id.mainPlnt_spinner), "Empty Main Plant");
            // Picking a main plant with no sub plants must empty the sub list instead of keeping
            // the previous entries.
            waitUntil(() -> sub.getAdapter().getCount() == 0);
            d.findViewById(R.id.saveBtn).performClick();
            // With no sub plant selected, save is refused.
            waitUntil(() -> "Please select milk plant.".equals(lastToast()));
            // Reopens the picker before the failing reply arrives.
            a.findViewById(R.id.add_plant).performClick();
            // Requests now get HTTP 500; the next test's setup points them back at the real
            // server.
            serverFails();
            new Instrumentation().callActivityOnResume(a); // a reply without plants drops the picker
            waitUntil(() -> !d.isShowing());
            a.findViewById(R.id.add_plant).performClick();
            // After the failed reply no picker is kept, so the add button shows nothing.
            assertNull(dialogWith(R.id.mainPlnt_spinner));
        } finally {
            synchronized (server) {
                plants.remove(empty);
            }
        }
    }

    @Test
    public void plantSaleIsSavedAndListed() {
        loginAsAdmin();
        for (JsonElement p : server.seed.getAsJsonArray("plants")) { // link Nadiad, if no other test did
            // Links the first sub plant of each main plant; the reply is ignored, so a link
            // already made by another test does no harm.
            String id = str(p.getAsJsonObject().getAsJsonArray("subPlants").get(0).getAsJsonObject(), "id");
            api("api/addMilkPlantToDairy", json("device_token", token(), "plant", id));
        }
        Add_PlantSell_Activity a = open(Add_PlantSell_Activity.class, new Intent());
        // Each pick waits until the spinner offers the linked plant or the product type.
        pick(a, R.id.plant_spinner, "Nadiad Chilling Centre");
        pick(a, R.id.productType_spinner, "Buffalo Milk");
        a.findViewById(R.id.saveBtn).performClick();
        // Checked without waiting: an empty quantity is refused before any request is sent.
        assertEquals("Please enter quantity.", lastToast());
        // The last five digits of a unique mobile plus .5 (7012345678 gives 45678.5), so the list
        // row can be found by its quantity.
        String qty = uniqueMobile().substring(5) + ".5";
        type(a, R.id.quantity_edit, qty);
        type(a, R.id.amount_edit, "2450");
        // 2000 of the 2450 is paid, and the list row is expected to show the paid 2000.
        type(a, R.id.paid_amount_edit, "2000");
        a.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Plant sale saved successfully.".equals(lastToast()));
        // Saving starts the plant sale list, which is opened here with the intent the form
        // started.
        PlantSell_List_Activity list = open(PlantSell_List_Activity.class, shadowOf(a).getNextStartedActivity());
        waitUntil(() -> row(list, R.id.qtyTxt, qty) != null);
        View r = row(list, R.id.qtyTxt, qty);
        assertEquals("Nadiad Chilling Centre Buffalo Milk ₹ 2000",
                text(r, R.id.pantNametxt) + " " + text(r, R.id.producTypeTxt) + " " + text(r, R.id.amountTtx));
    }

    @Test
    public void memberSendsMilkAndProductRequestsAndSeesThem() {
        JsonObject m = member("0"), p = product();
        // Members sign in with their mobile number as both username and password.
        login(str(m, "mobileNumber"), str(m, "mobileNumber"));
        // post 1 opens the milk request form; post 0 opens the product form.
        Milk_Request_Activity a = open(Milk_Request_Activity.class, new Intent().putExtra("post", 1));
        // On the milk form, the spinner chooses the shift.
        pick(a, R.id.partyType_spinner, "Evening");
        // amount_edit carries the comment on the milk form, and the list later finds the request
        // by this text.
        type(a, R.id.amount_edit, "Two litres extra");
        a.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Your request has been sent.".equals(dialogText()));
        // Opening the screen again lists the member's milk requests.
        Milk_Request_Activity milk = open(Milk_Request_Activity.class, new Intent().putExtra("post", 1));
        waitUntil(() -> row(milk, R.id.commenttxt, "Two litres extra") != null);
        // A milk request shows "milk" as its product name.
        assertEquals("milk", text(row(milk, R.id.commenttxt, "Two litres extra"), R.id.prodctNameTxt));

        Milk_Request_Activity b = open(Milk_Request_Activity.class, new Intent().putExtra("post", 0));
        // On the product form, the spinner lists product names and the shift box keeps its Morning
        // default.
        pick(b, R.id.partyType_spinner, str(p, "productName"));
        assertEquals("Morning", text(b, R.id.shit_mode_edit));
        b.findViewById(R.id.saveBtn).performClick();
        // Refused before any request is sent when qty is empty.
        assertEquals("Please enter qty.", lastToast());
        type(b, R.id.expense_desc_edit, "2");
        b.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Your request has been sent.".equals(dialogText()));
        synchronized (server) { // a request made at 12:30 (24-hour time from the server)
            // rows() keeps table order, so index 1 is the product request, which was sent second;
            // the edit changes the server's stored row directly.
            rows("requests", m).get(1).addProperty("created_at", "2024-03-05 12:30:00");
        }
        Milk_Request_Activity prod = open(Milk_Request_Activity.class, new Intent().putExtra("post", 0));
        waitUntil(() -> row(prod, R.id.prodctNameTxt, str(p, "productName")) != null);
        View r = row(prod, R.id.prodctNameTxt, str(p, "productName"));
        // The stored 24-hour time is shown in 12-hour form with AM/PM, after the quantity.
        assertEquals("Qty: 2 05 Mar,2024 12:30 PM", text(r, R.id.qtyTxt) + " " + text(r, R.id.reqTimeTxt));
    }

    @Test
    public void requestScreensSayWhenARequestFails() throws Exception {
        JsonObject m = member("0");
        product();
        login(str(m, "mobileNumber"), str(m, "mobileNumber"));
        Milk_Request_Activity a = open(Milk_Request_Activity.class, new Intent().putExtra("post", 1));
        type(a, R.id.amount_edit, "One litre");
        // Once with nothing listening and once with HTTP 500, the save must toast the
        // request-failed message.
        saysWhenItFails(() -> a.findViewById(R.id.saveBtn).performClick());
        // Opening the product form loads its data, and that load must also report each failure.
        saysWhenItFails(() -> open(Milk_Request_Activity.class, new Intent().putExtra("post", 0)));
    }

    @Test
    public void adminCompletesAMilkRequestAndDeclinesAProductAndAMilkRequest() {
        // m2 is a second member whose milk request is declined at the end.
        JsonObject m = member("0"), p = product(), m2 = member("0");
        // Each login overwrites the stored session, but the request calls use the returned tokens
        // directly.
        String mt2 = login(str(m2, "mobileNumber"), str(m2, "mobileNumber"));
        // This milk request carries no qty, and its quantity is later shown as 0.
        api("api/memMilkProdReqSend", json("device_token", mt2, "date", "05-03-2024", "shift", "morning", "type", "milk"));
        String code = str(m, "memberCode"), mt = login(str(m, "mobileNumber"), str(m, "mobileNumber"));
        api("api/memMilkProdReqSend", json("device_token", mt, "date", "05-03-2024", "shift", "morning", "type", "milk"));
        api("api/memMilkProdReqSend", json("device_token", mt, "date", "05-03-2024", "shift", "evening", "qty", "3",
                "type", "product", "productCode", str(p, "productCode")));
        // The admin's session is stored last, so the screens act as admin.
        loginAsAdmin();
        Milk_Collection_Request_Activity a = open(Milk_Collection_Request_Activity.class, new Intent());
        // Completing moves m's milk request from the open tab to tab 1.
        decide(a, code, R.id.completBtn, "Request marked as delivered.", 1);
        // A milk request shows "milk" with an empty second line for its type.
        assertEquals("milk\n", text(row(a, R.id.member_name_txt, code), R.id.typeTxt));
        Delveriy_Collection_Request_Activity b = open(Delveriy_Collection_Request_Activity.class, new Intent());
        // The product request appears on this screen and moves to tab 2 when declined.
        decide(b, code, R.id.declineBtn, "Request declined.", 2);
        // The product row shows qty 3 above the product's name.
        assertEquals("3\n" + str(p, "productName"), text(row(b, R.id.member_name_txt, code), R.id.qty_txt));
        Milk_Collection_Request_Activity c = open(Milk_Collection_Request_Activity.class, new Intent());
        decide(c, str(m2, "memberCode"), R.id.declineBtn, "Request declined.", 2);
        // A milk request without qty shows 0 above an empty line.
        assertEquals("0\n", text(row(c, R.id.member_name_txt, str(m2, "memberCode")), R.id.qty_txt));
    }

    @Test
    public void advanceLooksUpASupplierByName() {
        loginAsAdmin();
        // Code S plus a unique mobile, which is new in the shared store.
        String sc = "S" + uniqueMobile();
        // Inserted straight into the table with a balance of -40.5.
        insert("suppliers", "supplierCode", sc, "supplierFirmName", "Firm " + sc, "supplierPersonName", "Seller", "balance", "-40.5");
        AdavceAdd_Activity a = open(AdavceAdd_Activity.class, new Intent());
        // The spinner's label is spelled Suppiler, so the pick must use that spelling.
        pick(a, R.id.partyType_spinner, "Suppiler");
        // The name is typed in lower case, so the look-up must ignore case to find the stored firm
        // name.
        type(a, R.id.partyName_edit, "firm " + sc.toLowerCase());
        a.findViewById(R.id.nameImg).performClick();
        waitUntil(() -> text(a, R.id.partyCode_edit).equals(sc));
        // -40.5 is shown as 40.5 with (Debit).
        assertTrue(text(a, R.id.avlBalamount_txt).matches("Avl Bal. ₹ 40.5\\s+\\(Debit\\)"));
    }

    @Test
    public void collectionFormRefusesMissingFieldsAndUnknownMembers() {
        loginAsAdmin();
        // Opened with date and shift as the list passes them, so no picker is needed.
        Milk_Collection_Activity a = open(Milk_Collection_Activity.class, new Intent().putExtra("date", TODAY).putExtra("shift", "morning"));
        // Each empty look-up or save is refused with a toast at once, before any request, so no
        // wait is needed.
        a.findViewById(R.id.codeImg).performClick();
        assertEquals("Please enter member code.", lastToast());
        a.findViewById(R.id.nameImg).performClick();
        assertEquals("Please enter member name.", lastToast());
        a.findViewById(R.id.saveBtn).performClick();
        // Save checks quantity first, then fat.
        assertEquals("Please enter milk quantity", lastToast());
        type(a, R.id.quantity_edit, "5");
        a.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please enter milk fat", lastToast());
        // An unknown code is looked up on the server and answered with a toast, so this check
        // waits.
        type(a, R.id.memberCodeedit, "NOPE");
        a.findViewById(R.id.codeImg).performClick();
        waitUntil(() -> "No member found with this code.".equals(lastToast()));
        // Fat 2.5 with SNF 8.5 is expected to fall below the rate chart.
        type(a, R.id.fat_edit, "2.5");
        type(a, R.id.memberCodeedit, str(member("0"), "memberCode"));
        type(a, R.id.snf_edit, "8.5");
        // With fat, SNF and a known code all set, the rate check runs without a save; since no
        // rate is found, the price section stays hidden.
        waitUntil(() -> "Fat or SNF is below the rate chart.".equals(lastToast()));
        assertEquals(View.GONE, a.findViewById(R.id.priceLayout).getVisibility());
    }

    // ---- helpers ----

    private MilkCollection_List_Activity listFor(String shift) {
        SystemClock.setCurrentTimeMillis(new Date().getTime()); // the date picker's max date is "now"
        MilkCollection_List_Activity a = open(MilkCollection_List_Activity.class, new Intent());
        // The list opens with a dialog that asks for date and shift.
        Dialog d = dialogWith(R.id.fetchBtn);
        pick(d.findViewById(R.id.shiftSpinner), shift);
        d.findViewById(R.id.fetchBtn).performClick();
        // The header confirms the fetch for the chosen shift.
        waitUntil(() -> text(a, R.id.shiftTxt).equals("Shift: " + shift));
        return a;
    }

    /** The entry screen as the list opens it, after a look-up by name. */
    private Milk_Collection_Activity entryScreen(JsonObject m) {
        // Today's date and the lower-case shift, as the list passes them.
        Milk_Collection_Activity a = open(Milk_Collection_Activity.class, new Intent().putExtra("date", TODAY).putExtra("shift", "evening"));
        type(a, R.id.memberNameedit, str(m, "name"));
        a.findViewById(R.id.nameImg).performClick();
        // A name look-up for a member with existing entries opens the entries dialog.
        waitUntil(() -> dialogWith(R.id.entryInfo) != null);
        return a;
    }

    private static View entryRow() {
        // The entries dialog's list uses the same list view id as the screens.
        ListView lv = dialogWith(R.id.entryInfo).findViewById(R.id.expenseListView);
        // Each call builds a new view for the first row, bound to the adapter's current data.
        return lv.getAdapter().getView(0, null, lv);
    }

    private void decide(Activity a, String code, int button, String message, int tab) {
        // Waits for the request's row on the tab shown first.
        waitUntil(() -> row(a, R.id.member_name_txt, code) != null);
        row(a, R.id.member_name_txt, code).findViewById(button).performClick();
        // The toast and the row leaving the tab together show that the decision was applied.
        waitUntil(() -> message.equals(lastToast()) && row(a, R.id.member_name_txt, code) == null);
        ((TabLayout) a.findViewById(R.id.requestTabs)).getTabAt(tab).select();
        // The row must then show on the chosen tab.
        waitUntil(() -> row(a, R.id.member_name_txt, code) != null);
    }

    private static void fill(Activity a, String qty, String fat, String snf) {
        type(a, R.id.quantity_edit, qty, R.id.fat_edit, fat, R.id.snf_edit, snf);
    }

    private static JsonObject member(String balance) {
        // Code and mobile come from separate unique calls; the mobile also serves as the member's
        // password at login.
        String code = "M" + uniqueMobile();
        // The balance is given as a string, as the screens send it.
        return insert("members", "memberCode", code, "name", "Milker " + code, "mobileNumber", uniqueMobile(), "balance", balance);
    }

    private static JsonObject product() {
        String code = "P" + uniqueMobile();
        // No supplier; bought at 400, sold at 450, with 9 in stock.
        return insert("products", "productCode", code, "productName", "Ghee " + code, "supplierCode", "", "supplierFirmName", "",
                "purchaseAmount", "400", "sellingPrice", "450", "stock", "9");
    }

    private static List<JsonObject> rows(String table, JsonObject m) {
        // Reads under the server lock so no request changes the table mid-stream; the list is new,
        // but its rows are the stored objects.
        synchronized (server) {
            return server.dairies.get(0).table(table).stream()
                    .filter(c -> str(c, "memberCode").equals(str(m, "memberCode"))).collect(Collectors.toList());
        }
    }
}
