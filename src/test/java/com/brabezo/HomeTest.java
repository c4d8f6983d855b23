/*
 * Robolectric tests of the admin home, member home and balance screens, run against the in-process
 * server. Tests sign in and, where figures matter, build their own member with milk collections,
 * plus sales or expenses, through api(). They then compare what the screen shows with the amounts
 * those entries imply. Admin card figures are read before and after the new data and checked as
 * differences, because the shared store also holds other tests' rows. Drawer items and cards are
 * checked only by the intent each starts (its target class and exact extras), never by opening the
 * target screen.
 */
package com.brabezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;

import com.brabezo.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    /**
     * Card views in the order figures() reads them. The delta array of the admin cards test is
     * indexed the same way, so a change to one order must be made to the other as well.
     */
    private static final int[] CARDS = {R.id.totalMembertxt, R.id.activeMembertxt, R.id.inactiveMembertxt,
            R.id.creditMembertxt, R.id.debitMembertxt, R.id.cowMilktodaytxt, R.id.buffaloMilkYesTxt,
            R.id.localselltxt, R.id.memberCreditSideTxt};

    /** A new member (code, mobile): 10 L cow milk today (fat 4, SNF 8.5: 345) and 4 L buffalo yesterday (fat 6, SNF 9: 190). */
    private static String[] memberWithMilk(String token) {
        // The code reuses the last seven digits of the unique mobile; for example, mobile
        // 7012345678 gives code H2345678.
        String m = uniqueMobile(), code = "H" + m.substring(3);
        // The reply is ignored, so a failed add only shows up later, as missing milk or unchanged
        // figures.
        api("api/memberAdd", json("device_token", token, "memberCode", code, "name", "Home " + code, "mobileNumber", m));
        // ago 0 posts today's entry and ago 1 yesterday's, each with an unpadded year-month-day
        // date, so the member has milk on both days.
        for (int ago = 0; ago < 2; ago++) {
            api("api/milkCollection", json("device_token", token, "memberCode", code, "dailyShift", "Morning",
                    "date", LocalDate.now().minusDays(ago).format(DateTimeFormatter.ofPattern("yyyy-M-d")),
                    "quantity", ago == 0 ? "10" : "4", "fat", ago == 0 ? "4" : "6", "snf", ago == 0 ? "8.5" : "9"));
        }
        return new String[]{code, m};
    }

    /** A local sale of cow milk (48/L) to the member, as Add_Sell_Activity sends it. */
    private static void localSale(String token, String code, String qty, String paid) {
        // This date is day-month-year with padding, unlike the collection's format. At 48 a litre,
        // quantity 2 comes to 96.
        api("api/localSale", json("device_token", token, "partyCode", code, "partyType", "member", "quantity", qty,
                "paidAmount", paid, "discount", "0", "sale_type", "local_sale", "milkType", "cowMilk",
                "date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
    }

    /** Waits for the screen's request to be answered (its progress dialog closes). */
    private void loaded() {
        // Assumes a dialog has already been shown, with the screen's progress dialog as the latest
        // one.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static double[] figures(Activity a) {
        double[] f = new double[CARDS.length];
        // Strips the rupee sign and its space before parsing, so "₹ 96" reads as 96. A card
        // without the sign must hold a plain number, and any other text fails the test.
        for (int i = 0; i < f.length; i++) f[i] = Double.parseDouble(text(a, CARDS[i]).replace("\u20B9 ", ""));
        return f;
    }

    @Test
    public void adminHomeCardsMoveWithANewMembersMilkAndSale() {
        String token = loginAsAdmin();
        // Kept as a controller so the same screen can be paused and resumed later instead of being
        // rebuilt.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        loaded();
        // Figures taken before the new member exists; they already include whatever earlier tests
        // left in the shared store.
        double[] before = figures(c.get());
        String code = memberWithMilk(token)[0];
        localSale(token, code, "2", "0"); // 96 on credit: balance 345 + 190 - 96 = 439
        // Pausing and resuming the same screen is expected to fetch the figures again; the test
        // fails if the cards only load on creation.
        c.pause().resume();
        loaded();
        double[] after = figures(c.get());
        // Differences in CARDS order: one more member in total, active and on credit; none
        // inactive or on debit; 10 l cow milk today; 4 l buffalo milk yesterday; 96 of local
        // sales; and 439 on the member credit card.
        double[] delta = {1, 1, 0, 1, 0, 10, 4, 96, 439};
        // A failure names the card by its index, and the 0.001 tolerance absorbs rounding of the
        // parsed decimals.
        for (int i = 0; i < delta.length; i++) assertEquals("card " + i, before[i] + delta[i], after[i], 0.001);
        // the active count agrees with the active members' list
        int active = api("api/memberstatus", json("device_token", token, "status", "1")).getAsJsonArray("data").size();
        // The card shows the count as a bare integer string, so "" + active must match it exactly.
        assertEquals("" + active, text(c.get(), R.id.activeMembertxt));
    }

    @Test
    public void memberHomeShowsOwnMilkAndBalance() {
        // The member is made with the admin's token; its login then uses the mobile number as both
        // username and password.
        String mobile = memberWithMilk(loginAsAdmin())[1];
        login(mobile, mobile);
        Activity a = Robolectric.buildActivity(Member_Main_Activity.class).setup().get();
        loaded();
        // 10 l of cow milk is today's only entry, so the other three cow and buffalo cards follow
        // from the helper's two entries.
        assertEquals("10", text(a, R.id.cowMilktodaytxt));
        assertEquals("0", text(a, R.id.cowMilkYestxt));
        assertEquals("0", text(a, R.id.buffaloMilkTodaytxt));
        assertEquals("4", text(a, R.id.buffaloMilkYesTxt));
        // No sale was made, so the balance is the sum of both collections: 345 + 190 = 535.
        assertEquals("535", text(a, R.id.balanceTxt));
    }

    /** Each row {menu id or card view id, screen, extra key, value, ...}: selecting it starts that screen with exactly those extras. */
    private static void opens(Activity a, Object[][] rows) {
        // Drawer menu: an id found in it is treated as a drawer item, and any other id as a
        // clickable card view.
        Menu menu = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Pending intents from setup were drained by the loop above, so each row sees only the
        // intent its own tap starts.
        for (Object[] r : rows) {
            int id = (Integer) r[0];
            if (menu.findItem(id) != null) {
                // Items must already be visible, which is why the admin test expands the drawer
                // groups before calling this.
                assertTrue(menu.findItem(id).isVisible());
                drawer(a, id);
            } else {
                a.findViewById(id).performClick();
            }
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
            // Extras are counted exactly: a row of 4 elements expects 1 extra and a row of 2
            // expects none, so an unexpected extra also fails.
            assertEquals((r.length - 2) / 2, i.getExtras() == null ? 0 : i.getExtras().size());
            // Values are compared with equals, so "post", 0 needs an Integer extra; a String "0"
            // would fail.
            for (int k = 2; k < r.length; k += 2) assertEquals(r[k + 1], i.getExtras().get((String) r[k]));
        }
        // Logout is only asked for: the test checks the confirm dialog and never taps it, so the
        // stored session stays in place.
        drawer(a, R.id.nav_logout);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AlertDialog && d.isShowing());
        assertEquals("Are you sure, you want to logout?", text(d, android.R.id.message));
    }

    @Test
    public void adminDrawerItemsAndCardsOpenTheirScreens() {
        // t is the admin's token, which the web screens append to their URLs as device_token.
        String t = loginAsAdmin(), web = "https://dairy-portal.example/";
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Group items are selected first so the items under them are shown before opens() checks
        // their visibility.
        for (int group : new int[]{R.id.nav_dariy_setup, R.id.nav_sale, R.id.nav_advanCredit, R.id.nav_expense}) {
            drawer(a, group);
        }
        opens(a, new Object[][]{
                {R.id.nav_member_setup, Member_List_Activity.class}, {R.id.nav_suooiler_setup, Suppiler_List_Activity.class},
                {R.id.nav_customer_entry, Customer_List_Activity.class},
                {R.id.nav_localSell, Add_Sell_Activity.class, "type", "Local"}, {R.id.nav_plantSell, Add_PlantSell_Activity.class},
                {R.id.nav_productSell, Add_Sell_Activity.class, "type", "Product"},
                {R.id.nav_advance, Advace_List_Activity.class}, {R.id.nav_credit, Credit_List_Activity.class},
                {R.id.nav_expenseHead, ExpenseHead_List_Activity.class}, {R.id.nav_expenseadd, Add_Expense_Activity.class},
                {R.id.nav_rateCard, StateMent_Activity.class, "title", "RateCard", "url", web + "api/rateCardShow?device_token=" + t},
                {R.id.nav_validity, StateMent_Activity.class, "title", "Extend Validity", "url", web + "renewPage?device_token=" + t},
                {R.id.nav_milkcollection, MilkCollection_List_Activity.class},
                {R.id.nav_milkdeliveryrequest, Delveriy_Collection_Request_Activity.class},
                {R.id.nav_milkcollectionrequest, Milk_Collection_Request_Activity.class},
                {R.id.nav_prodct, Add_Prodact_Details.class}, {R.id.nav_history, PurchaseHisList_Activity.class},
                {R.id.nav_report, StateMent_Activity.class, "title", "Report", "url", web + "api/reports?device_token=" + t},
                {R.id.nav_balance, Balance_Activity.class}, {R.id.nav_manager, Manager_List_Activity.class},
                {R.id.nav_milkcplant, MilkPlant_List_Activity.class}, {R.id.nav_profile, ProfileActivity.class},
                {R.id.nav_subs, Subscrition_Activity.class}, {R.id.nav_contactus, ContactUs_Activity.class},
                {R.id.nav_changepassword, ChangePassword_Activity.class, "type", "dairy"},
                {R.id.activememberLayout, ActiveInMember_List_Activity.class, "type", "1"},
                {R.id.inactivememberLayout, ActiveInMember_List_Activity.class, "type", "0"},
                {R.id.memberCreditSideLayout, MemberCredit_Activity.class, "type", "credit"},
                {R.id.customerCreditSideLayout, CustomerCredit_Activity.class, "type", "credit"},
                {R.id.suppilerCreditSideLayout, SuppilerCredit_Activity.class, "type", "credit"},
                {R.id.memberDebitSideLayout, MemberCredit_Activity.class, "type", "debit"},
                {R.id.customerDebitSideLayout, CustomerCredit_Activity.class, "type", "debit"},
                {R.id.suppilerDebitSideLayout, SuppilerCredit_Activity.class, "type", "debit"}});
    }

    @Test
    public void memberDrawerItemsOpenTheirScreens() {
        // t is the member's own token, which appears in the statement URL.
        String mobile = memberWithMilk(loginAsAdmin())[1], t = login(mobile, mobile);
        Member_Main_Activity a = Robolectric.buildActivity(Member_Main_Activity.class).setup().get();
        // The member drawer has its own items; "post" 0 and 1 open the product and milk request
        // forms respectively.
        opens(a, new Object[][]{
                {R.id.nav_dariy_trns, MemberPassbook_Activity.class},
                {R.id.nav_pro_req, Milk_Request_Activity.class, "post", 0},
                {R.id.nav_milk_pro_req, Milk_Request_Activity.class, "post", 1},
                {R.id.nav_changepassword, ChangePassword_Activity.class, "type", "member"},
                {R.id.nav_contactus, ContactUs_Activity.class}, {R.id.nav_purchase_his, PurchaseList_Activity.class},
                {R.id.nav_statement, StateMent_Activity.class, "title", "Statement",
                        "url", "https://members.example/api/memStatement?device_token=" + t}});
    }

    @Test
    public void cashInHandMovesWithAPaidSaleAndAnExpense() {
        // The head code is built from the member code, so it is new in the shared store.
        String token = loginAsAdmin(), code = memberWithMilk(token)[0], head = "HX" + code;
        Activity a = Robolectric.buildActivity(Balance_Activity.class).setup().get();
        loaded();
        // Cash before the paid sale and the expense; other tests' data is already part of this
        // figure.
        double before = Double.parseDouble(text(a, R.id.currentcashTxt).replace("\u20B9 ", ""));
        localSale(token, code, "3", "100"); // 144, of which 100 paid in cash
        // The expense needs its head to exist, so the head is posted before the amount.
        api("api/expenseHeadNew", json("device_token", token, "expenseCode", head, "expenseName", "Fuel", "expenseDesc", ""));
        api("api/expenseAdd", json("device_token", token, "expenseHeadCode", head, "amount", "30",
                "expenseDesc", "diesel", "date", LocalDate.now().toString()));
        // A new screen is built rather than resumed, so the figure comes from a fresh request.
        a = Robolectric.buildActivity(Balance_Activity.class).setup().get();
        loaded();
        // Cash moves by the 100 paid minus the 30 spent, a net of +70; the 44 left unpaid on the
        // 144 sale does not count as cash.
        assertEquals(before + 70, Double.parseDouble(text(a, R.id.currentcashTxt).replace("\u20B9 ", "")), 0.001);
    }
}
