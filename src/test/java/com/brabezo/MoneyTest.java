/*
 * Drives the money screens (advances, credits, expense heads, expenses and the member passbook)
 * under Robolectric. Each test seeds its own rows, or calls the API directly where the screen path
 * is not what is being tested. It then logs in, builds an activity, types and clicks, and polls
 * with waitUntil until the last toast or the flattened list rows show the expected result. party
 * makes codes and mobiles unique per test, so tests do not clash on stored data. rows and texts
 * turn a ListView into text, so assertions can look for fragments like "code | name | ₹ 30".
 */
package com.brabezo;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabezo.activities.AdavceAdd_Activity;
import com.brabezo.activities.Add_Expense_Activity;
import com.brabezo.activities.Advace_List_Activity;
import com.brabezo.activities.Credit_List_Activity;
import com.brabezo.activities.ExpenseHead_List_Activity;
import com.brabezo.activities.MainActivity;
import com.brabezo.activities.MemberPassbook_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static dairybackend.DairyServer.num;
import static dairybackend.DairyServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTest {

    /** Adds a party row as the People screens store it (code and mobile unique). */
    private static JsonObject party(String table, String codeKey, String nameKey, String name, String balance) {
        // The party code is "P" followed by the mobile without its first four characters, so the
        // code stays unique with the mobile; a ten-character mobile gives "P" plus its last six
        // characters.
        String m = uniqueMobile();
        return insert(table, codeKey, "P" + m.substring(4), nameKey, name,
                "mobileNumber", m, "balance", balance);
    }

    /** The texts of all rows of the screen's list, one row per line. */
    private static String rows(Activity a) {
        // The row id is expenseListView on every screen this file reads, including the passbook
        // and the daily list.
        ListView list = a.findViewById(R.id.expenseListView);
        StringBuilder b = new StringBuilder();
        // The adapter null check runs on every pass, so a list whose adapter is not set yet gives
        // an empty string instead of throwing, and waitUntil can keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build a fresh view for each
            // position, so rows that are not laid out on screen are still read.
            b.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    private static int count(Activity a) {
        // ListView.getCount counts the adapter's items, whether or not their views exist; the
        // passbook test polls it until the load finishes.
        return ((ListView) a.findViewById(R.id.expenseListView)).getCount();
    }

    /**
     * Walks the view tree depth-first, and each TextView adds its text plus " | ". A row made of
     * code, name and amount TextViews reads "code | name | ₹ 30 | ", and views that are neither a
     * TextView nor a group add nothing.
     */
    private static String texts(View v) {
        // EditText and Button are TextView subclasses, so their text shows up in the flattened row
        // too.
        if (v instanceof TextView) return ((TextView) v).getText() + " | ";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void advanceLooksUpPartySavesAndLists() {
        // The member starts at 100, and saving an advance of 30 is expected to leave 70.
        JsonObject m = party("members", "memberCode", "name", "Asha Adv", "100");
        String code = str(m, "memberCode");
        loginAsAdmin();
        ActivityController<Advace_List_Activity> list = Robolectric.buildActivity(Advace_List_Activity.class).setup();
        idle();
        list.get().findViewById(R.id.add_expense).performClick();
        AdavceAdd_Activity form = next(list.get(), AdavceAdd_Activity.class);
        idle();
        type(form, R.id.partyCode_edit, code);
        form.findViewById(R.id.codeImg).performClick();
        TextView bal = form.findViewById(R.id.avlBalamount_txt);
        // The balance line only becomes visible once the code lookup has answered, so its text is
        // read only after that.
        waitUntil(() -> bal.getVisibility() == View.VISIBLE);
        // The comparison ignores case, so only the wording and the amount have to match.
        assertTrue(bal.getText().toString().equalsIgnoreCase("Avl Bal. ₹ 100 (credit)"));
        assertEquals("Asha Adv", ((EditText) form.findViewById(R.id.partyName_edit)).getText().toString());
        type(form, R.id.amount_edit, "30");
        type(form, R.id.expense_desc_edit, "festival");
        save(form, "Advance saved successfully.");
        // Cycling the list through pause, stop and restart runs the same callbacks as coming back
        // from the form, and the new row is then polled for.
        list.pause().stop().restart();
        waitUntil(() -> rows(list.get()).contains(code + " | Asha Adv | ₹ 30"));
        assertEquals(70, num(m, "balance"), 0);
    }

    @Test
    public void creditForSuppilerSavesAndLists() {
        // The supplier starts at -20, and a credit of 45 is expected to bring it to 25 (-20 + 45).
        JsonObject sup = party("suppliers", "supplierCode", "supplierFirmName", "Ravi Sup", "-20");
        String code = str(sup, "supplierCode");
        loginAsAdmin();
        ActivityController<Credit_List_Activity> list = Robolectric.buildActivity(Credit_List_Activity.class).setup();
        idle();
        list.get().findViewById(R.id.add_expense).performClick();
        AdavceAdd_Activity form = next(list.get(), AdavceAdd_Activity.class);
        // The credit flow reuses the advance form class, and only the action bar title tells the
        // two apart.
        assertEquals("Credit", form.getSupportActionBar().getTitle());
        ((Spinner) form.findViewById(R.id.partyType_spinner)).setSelection(2);
        // idle lets the spinner's selection callback run before the code is typed.
        idle();
        type(form, R.id.partyCode_edit, code);
        // The list row is expected to show the stored firm name "Ravi Sup", not this hand-typed
        // name.
        type(form, R.id.partyName_edit, "typed by hand");
        type(form, R.id.amount_edit, "45");
        type(form, R.id.expense_desc_edit, "milk dues");
        save(form, "Credit saved successfully.");
        list.pause().stop().restart();
        waitUntil(() -> rows(list.get()).contains(code + " | Ravi Sup | ₹ 45"));
        assertEquals(25, num(sup, "balance"), 0);
    }

    @Test
    public void debitCustomersCardListsCustomerAfterAdvance() {
        JsonObject c = party("customers", "customerCode", "customerName", "Mira Cust", "0");
        String code = str(c, "customerCode");
        String token = loginAsAdmin();
        // Sends the advance straight to the API with the admin's device token, so only the home
        // card and the debit list go through the screens.
        JsonObject adv = json("device_token", token, "date", "2024-03-01", "partyType", "customer",
                "partyCode", code, "remarks", "r", "amount", "40");
        assertEquals("200", str(api("api/advanceAdd", adv), "status_code"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.customerDebitSideLayout).performClick();
        Activity debit = next(home, com.brabezo.activities.CustomerCredit_Activity.class);
        assertEquals("List of Debit Customers", ((TextView) debit.findViewById(R.id.txtMsg)).getText().toString());
        // The code and the bracketed name share one text with a line break between them, and the
        // amount and "(debit)" share another.
        waitUntil(() -> rows(debit).contains(code + "\n(Mira Cust) | " + str(c, "mobileNumber") + " | ₹ 40\n(debit)"));
        // A credit of 100 moves the customer to the credit side with 60.
        adv.remove("amount");
        adv.addProperty("credit", "100");
        assertEquals("200", str(api("api/creditAdd", adv), "status_code"));
        assertFalse(api("api/debitCustomers", json("device_token", token)).toString().contains(code));
        assertTrue(api("api/creditCustomers", json("device_token", token)).toString().contains(code));
        assertEquals(60, num(c, "balance"), 0);
    }

    @Test
    public void advanceFormChecksAndRefusals() {
        loginAsAdmin();
        AdavceAdd_Activity form = Robolectric.buildActivity(AdavceAdd_Activity.class).setup().get();
        idle();
        type(form, R.id.partyName_edit, "x");
        type(form, R.id.amount_edit, "10");
        type(form, R.id.expense_desc_edit, "r");
        form.findViewById(R.id.saveBtn).performClick();
        // This is read straight after the click, so the empty-code refusal is expected before any
        // request is made.
        assertEquals("Please enter party code.", lastToast());
        type(form, R.id.partyCode_edit, "NO-SUCH");
        form.findViewById(R.id.saveBtn).performClick();
        // An unknown code needs an answer from the server, so this one is polled.
        waitUntil(() -> "No member with code NO-SUCH.".equals(lastToast()));
        // The member is created after the form is already open, so its code is only found through
        // a live lookup.
        String code = str(party("members", "memberCode", "name", "Zero", "5"), "memberCode");
        type(form, R.id.partyCode_edit, code);
        type(form, R.id.amount_edit, "0");
        form.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Please enter a valid amount.".equals(lastToast()));
        // A looked-up balance goes with the party when the party type changes.
        form.findViewById(R.id.codeImg).performClick();
        TextView bal = form.findViewById(R.id.avlBalamount_txt);
        waitUntil(() -> bal.getVisibility() == View.VISIBLE);
        ((Spinner) form.findViewById(R.id.partyType_spinner)).setSelection(1);
        idle();
        // After switching the party type, the balance shown for the old party is expected to be
        // hidden.
        assertEquals(View.GONE, bal.getVisibility());
    }

    @Test
    public void expenseHeadAddedFromDialogIsListedAndCodeIsUnique() {
        // Reruns of the test never hit an existing head code, because the mobile number is unique.
        String code = "H" + uniqueMobile();
        loginAsAdmin();
        ExpenseHead_List_Activity heads = Robolectric.buildActivity(ExpenseHead_List_Activity.class).setup().get();
        // Round 0 first tries saving without a code, then saves. Round 1 saves the same code again
        // and expects the duplicate refusal.
        for (int round = 0; round < 2; round++) {
            idle();
            heads.findViewById(R.id.add_expense).performClick();
            // Each click opens a new dialog, so the latest one is the dialog for this round.
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.expensheadnameEdit)).setText("Fuel");
            ((EditText) d.findViewById(R.id.descEdit)).setText("Diesel for van");
            if (round == 0) {
                d.findViewById(R.id.saveBtn).performClick();
                assertEquals("Please enter expense head code.", lastToast());
            }
            ((EditText) d.findViewById(R.id.expenseCodeEdit)).setText(code);
            d.findViewById(R.id.saveBtn).performClick();
            String msg = round == 0 ? "Expense head added successfully." : "Expense head code " + code + " already exists.";
            waitUntil(() -> msg.equals(lastToast()));
        }
        // The head is expected in the list once the dialog work is done, even though it was saved
        // only in round 0.
        waitUntil(() -> rows(heads).contains(code + " | Fuel | Diesel for van"));
    }

    @Test
    public void expenseSavedUnderHeadShowsInExpenseList() {
        String code = "X" + uniqueMobile();
        String token = loginAsAdmin();
        // The head is created through the API so the form's head spinner has a known entry to
        // pick.
        api("api/expenseHeadNew", json("device_token", token, "expenseCode", code, "expenseName", "Van " + code, "expenseDesc", "d"));
        Add_Expense_Activity form = Robolectric.buildActivity(Add_Expense_Activity.class).setup().get();
        Spinner heads = form.findViewById(R.id.expenseHead_spinner);
        // The head names arrive asynchronously, so the loop waits until the spinner's adapter has
        // items.
        waitUntil(() -> heads.getAdapter() != null && heads.getAdapter().getCount() > 0);
        for (int i = 0; i < heads.getAdapter().getCount(); i++) {
            // The entry is matched by head name; if no name matches, the spinner keeps its default
            // selection.
            if (heads.getAdapter().getItem(i).equals("Van " + code)) heads.setSelection(i);
        }
        type(form, R.id.date_edit, "2024-02-03");
        form.findViewById(R.id.saveBtn).performClick();
        // The date and head are set but the amount is not, so the amount refusal is the expected
        // toast.
        assertEquals("Please enter amount.", lastToast());
        type(form, R.id.amount_edit, "75");
        type(form, R.id.expense_desc_edit, "Tyre " + code);
        form.findViewById(R.id.saveBtn).performClick();
        // A successful save starts the daily transaction screen, so the test waits for that start
        // before following it.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity list = next(form, com.brabezo.activities.Daily_Transaction_Activity.class);
        // (?s) lets .* cross the line breaks between rows. The typed date 2024-02-03 is expected
        // as "03 Feb,2024" followed by a 12-hour time.
        waitUntil(() -> rows(list).matches("(?s).*Tyre " + code + " \\| 03 Feb,2024 \\d\\d:\\d\\d [AP]M \\| ₹ 75 .*"));
    }

    @Test
    public void moneyScreensSayWhenARequestFails() throws Exception {
        JsonObject m = party("members", "memberCode", "name", "Offline Adv", "0");
        loginAsAdmin();
        AdavceAdd_Activity form = Robolectric.buildActivity(AdavceAdd_Activity.class).setup().get();
        idle();
        type(form, R.id.partyCode_edit, str(m, "memberCode"));
        form.findViewById(R.id.codeImg).performClick();
        waitUntil(() -> form.findViewById(R.id.avlBalamount_txt).getVisibility() == View.VISIBLE);
        type(form, R.id.amount_edit, "30");
        type(form, R.id.expense_desc_edit, "festival");
        // Saving the advance while requests fail must show a message, and the assertion below
        // expects the member's balance of 0 to stay unchanged.
        saysWhenItFails(() -> form.findViewById(R.id.saveBtn).performClick());
        assertEquals(0, num(m, "balance"), 0);

        ExpenseHead_List_Activity heads = Robolectric.buildActivity(ExpenseHead_List_Activity.class).setup().get();
        idle();
        saysWhenItFails(() -> {
            heads.findViewById(R.id.add_expense).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.expenseCodeEdit)).setText("H" + uniqueMobile());
            ((EditText) d.findViewById(R.id.expensheadnameEdit)).setText("Fuel");
            ((EditText) d.findViewById(R.id.descEdit)).setText("Diesel");
            d.findViewById(R.id.saveBtn).performClick();
        });

        // Logs in as the member, using the mobile number for both arguments, because the passbook
        // screen belongs to a member session.
        login(str(m, "mobileNumber"), str(m, "mobileNumber"));
        // Setup alone loads the passbook, so building the activity is the failing action here.
        saysWhenItFails(() -> Robolectric.buildActivity(MemberPassbook_Activity.class).setup());
    }

    @Test
    public void passbookShowsMemberMilkForPickedRange() {
        JsonObject m = party("members", "memberCode", "name", "Passbook", "0");
        String code = str(m, "memberCode");
        // Three collections are seeded on 5 Jan, 20 Jan and 10 Feb, each 5 litres at 32.5, which
        // gives 162.5.
        for (String date : new String[]{"2024-01-05", "2024-01-20", "2024-02-10"}) {
            insert("collections", "memberId", str(m, "id"), "memberCode", code, "memberName", "Passbook", "date", date,
                    "shift", "morning", "milkType", "cow", "fat", "4.2", "snf", "8.5", "rate", "32.5", "qty", "5", "amount", "162.5");
        }
        login(str(m, "mobileNumber"), str(m, "mobileNumber"));
        MemberPassbook_Activity book = Robolectric.buildActivity(MemberPassbook_Activity.class).setup().get();
        waitUntil(() -> count(book) == 3);
        // The settings menu item opens the range picker fragment with the tag "datePicker"; idle
        // lets that fragment commit before it is looked up.
        shadowOf(book).clickMenuItem(R.id.action_settings);
        idle();
        DialogFragment picker = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("datePicker");
        ((DatePicker) picker.getView().findViewById(R.id.startDatePicker)).updateDate(2024, 0, 10);
        ((DatePicker) picker.getView().findViewById(R.id.endDatePicker)).updateDate(2024, 1, 10);
        picker.getView().findViewById(R.id.okBtn).performClick();
        // DatePicker months count from 0, so the range is 10 Jan to 10 Feb. That keeps the 20 Jan
        // and 10 Feb rows and drops 5 Jan, leaving 2.
        waitUntil(() -> count(book) == 2);
        // The first row is expected to be the 20 Jan collection, so the earlier of the two dates
        // in range comes first.
        assertTrue(rows(book).startsWith("morning\n2024-01-20 | cow\n4.2 | 5 | 32.5 | ₹ 162.5"));
    }
}
