/*
 * Exercises the screens for members, customers, suppliers and managers: adding through a form,
 * reloading the list, editing and deleting, plus each form's first validation message. addThenEdit
 * is the shared path. It opens the form from the list's add button, lets the caller fill it, picks
 * a state and district, and saves. It then waits for the row, opens the edit form and checks that
 * the state and district come back. The list stays paused and stopped while a form is in front and
 * is restarted after saving, so it reloads as it would on return. Codes and mobiles are built from
 * uniqueMobile with a letter prefix, so reruns do not collide.
 */
package com.brabezo;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.brabezo.activities.ActiveInMember_List_Activity;
import com.brabezo.activities.Add_Manager_Activity;
import com.brabezo.activities.Customer_List_Activity;
import com.brabezo.activities.Customer_Setup_Activity;
import com.brabezo.activities.MainActivity;
import com.brabezo.activities.Manager_List_Activity;
import com.brabezo.activities.Member_List_Activity;
import com.brabezo.activities.Member_Setup_Activity;
import com.brabezo.activities.Suppiler_List_Activity;
import com.brabezo.activities.Suppiler_Setup_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PeopleTest extends AppTest {

    @Test
    public void memberIsAddedEditedAndDeleted() {
        loginAsAdmin();
        // The two uniqueMobile calls give the code and the mobile separate values.
        String code = "M" + uniqueMobile(), mobile = uniqueMobile();
        ActivityController<Member_List_Activity> list = Robolectric.buildActivity(Member_List_Activity.class).setup();
        Member_Setup_Activity e = addThenEdit(list, Member_Setup_Activity.class, code, f -> {
            type(f, R.id.member_code_edit, code);
            type(f, R.id.member_name_edit, "Ravi");
            type(f, R.id.member_mobile_edit, mobile);
            type(f, R.id.accountNo_edit, "12345");
            ((CheckBox) f.findViewById(R.id.emailcheckBox)).setChecked(true);
            type(f, R.id.customer_bal_edit, "500");
            ((Spinner) f.findViewById(R.id.bal_spinner)).setSelection(1);
        }, "Gujarat", "Anand", R.id.member_state_edit, R.id.member_district_edit);
        assertEquals(mobile, text(e, R.id.member_mobile_edit));
        assertEquals("12345", text(e, R.id.accountNo_edit));
        assertTrue(((CheckBox) e.findViewById(R.id.emailcheckBox)).isChecked());
        type(e, R.id.member_name_edit, "Ravi Patel");
        save(e, null);
        list.restart().resume();
        waitUntil(() -> row(list.get(), R.id.memberNametxt, "Ravi Patel"::equals) != null);
        // Member rows are expected with a space after the rupee sign ("₹ 500"), while customer and
        // supplier rows are expected without one.
        assertEquals("₹ 500\nDebit", text(row(list.get(), R.id.memberCodeTxt, code::equals), R.id.typeBal));
        row(list.get(), R.id.memberCodeTxt, code::equals).findViewById(R.id.deleteImg).performClick();
        waitUntil(() -> row(list.get(), R.id.memberCodeTxt, code::equals) == null);
        assertEquals("Member deleted successfully.", lastToast());
        // Besides the row vanishing and the toast, the member list from the API must no longer
        // mention the code.
        assertFalse(api("api/memberList", json("device_token", token())).toString().contains(code));
    }

    @Test
    public void homeCardsListActiveAndInactiveMembers() {
        loginAsAdmin();
        // Only the "on" member gets a collection dated today, so it should be listed as active and
        // the other as inactive.
        String on = "A" + uniqueMobile(), off = "I" + uniqueMobile();
        for (String c : new String[]{on, off}) {
            api("api/memberAdd", json("device_token", token(), "memberCode", c, "name", c, "mobileNumber", uniqueMobile()));
        }
        insert("collections", "memberCode", on, "date", LocalDate.now().toString());
        MainActivity home = open(MainActivity.class, null);
        home.findViewById(R.id.activememberLayout).performClick();
        ActiveInMember_List_Activity active = next(home, ActiveInMember_List_Activity.class);
        home.findViewById(R.id.inactivememberLayout).performClick();
        ActiveInMember_List_Activity inactive = next(home, ActiveInMember_List_Activity.class);
        // Both lists load asynchronously, so the test polls until each shows its own member before
        // checking that neither shows the other.
        waitUntil(() -> row(active, R.id.memberCodeTxt, on::equals) != null && row(inactive, R.id.memberCodeTxt, off::equals) != null);
        assertNull(row(active, R.id.memberCodeTxt, off::equals));
        assertNull(row(inactive, R.id.memberCodeTxt, on::equals));
    }

    @Test
    public void customerIsAddedAndEdited() {
        loginAsAdmin();
        String code = "C" + uniqueMobile();
        ActivityController<Customer_List_Activity> list = Robolectric.buildActivity(Customer_List_Activity.class).setup();
        Customer_Setup_Activity e = addThenEdit(list, Customer_Setup_Activity.class, code, f -> {
            type(f, R.id.customer_code_edit, code);
            type(f, R.id.cutomer_name_edit, "Asha");
            type(f, R.id.customer_mobile_edit, uniqueMobile());
            type(f, R.id.customer_email_edit, "asha@mail.in");
            type(f, R.id.customer_bal_edit, "200");
        }, "Kerala", "Kozhikode", R.id.customer_state_edit, R.id.customer_district_edit);
        assertEquals("Asha", text(e, R.id.cutomer_name_edit));
        assertEquals("asha@mail.in", text(e, R.id.customer_email_edit));
        type(e, R.id.cutomer_name_edit, "Asha K");
        save(e, null);
        list.restart().resume();
        waitUntil(() -> row(list.get(), R.id.memberNametxt, "Asha K"::equals) != null);
        // No balance side is chosen on the customer form, and the row is expected to read Credit
        // for the 200.
        assertEquals("₹200\nCredit", text(row(list.get(), R.id.memberCodeTxt, code::equals), R.id.typeBal));
    }

    @Test
    public void supplierIsAddedAndEdited() {
        loginAsAdmin();
        String code = "S" + uniqueMobile();
        ActivityController<Suppiler_List_Activity> list = Robolectric.buildActivity(Suppiler_List_Activity.class).setup();
        Suppiler_Setup_Activity e = addThenEdit(list, Suppiler_Setup_Activity.class, code, f -> {
            // The supplier helper fills the code, firm, contact and a new mobile, and this test
            // then adds the city, pincode and balance.
            supplier(f, code);
            type(f, R.id.suppiler_city_edit, "Sanand");
            type(f, R.id.suppiler_pincode_edit, "382110");
            type(f, R.id.customer_bal_edit, "300");
        }, "Punjab", "Patiala", R.id.suppiler_state_edit, R.id.suppiler_district_edit);
        assertEquals("Sanand", text(e, R.id.suppiler_city_edit));
        assertEquals("382110", text(e, R.id.suppiler_pincode_edit));
        type(e, R.id.suppiler_contant_name_edit, "Gopal");
        save(e, null);
        list.restart().resume();
        // The supplier list shows the contact name in the name field, so the edited contact
        // "Gopal" is what the row must show.
        waitUntil(() -> row(list.get(), R.id.memberNametxt, "Gopal"::equals) != null);
        assertEquals("₹300\nCredit", text(row(list.get(), R.id.memberCodeTxt, code::equals), R.id.typeBal));
    }

    @Test
    public void managerIsAddedAndListed() {
        loginAsAdmin();
        String mobile = uniqueMobile();
        ActivityController<Manager_List_Activity> list = Robolectric.buildActivity(Manager_List_Activity.class).setup();
        list.get().findViewById(R.id.add_expense).performClick();
        Add_Manager_Activity f = next(list.get(), Add_Manager_Activity.class);
        type(f, R.id.manager_name_edit, "Kiran");
        type(f, R.id.manager_email_edit, "kiran@mail.in");
        type(f, R.id.manager_mobile_edit, mobile);
        // The list is paused and stopped before saving, like in addThenEdit, so the restart below
        // reloads it.
        list.pause().stop();
        save(f, null);
        list.restart().resume();
        // Manager rows have no code, so the row is found by its unique mobile number.
        waitUntil(() -> row(list.get(), R.id.mobileNoTxt, mobile::equals) != null);
        assertEquals("Kiran", text(row(list.get(), R.id.mobileNoTxt, mobile::equals), R.id.managerNameTxt));
    }

    @Test
    public void formsNameTheFirstEmptyFieldAndRefuseATakenCode() {
        loginAsAdmin();
        String code = "D" + uniqueMobile();
        Member_Setup_Activity m = open(Member_Setup_Activity.class, null);
        assertToast(m, "Please enter member code.");
        type(m, R.id.member_code_edit, code);
        type(m, R.id.member_name_edit, "Dup");
        type(m, R.id.member_mobile_edit, uniqueMobile());
        // The code, name and mobile are filled, so the opening balance is the next field the
        // member form asks for.
        assertToast(m, "Please enter member's opening balance amount.");
        // The same code is stored through the API first, so the completed form must be refused as
        // a duplicate.
        api("api/memberAdd", json("device_token", token(), "memberCode", code, "name", "First", "mobileNumber", uniqueMobile()));
        type(m, R.id.customer_bal_edit, "0");
        m.findViewById(R.id.saveBtn).performClick();
        // The duplicate check needs an answer from the server, so this toast is polled rather than
        // read at once.
        waitUntil(() -> ("Member code " + code + " already exists.").equals(lastToast()));
        assertToast(open(Customer_Setup_Activity.class, null), "Please enter customer code.");
        Suppiler_Setup_Activity s = open(Suppiler_Setup_Activity.class, null);
        assertToast(s, "Please enter suppiler's code.");
        // The supplier now has everything except the opening balance, which is the next message
        // expected.
        supplier(s, code);
        assertToast(s, "Please enter suppiler's opening balance amount.");
        assertToast(open(Add_Manager_Activity.class, null), "Please enter manager's name.");
    }

    /**
     * Fills every supplier field the save checks ask for except the opening balance. The supplier
     * test and the validation test share it.
     */
    private void supplier(Activity f, String code) {
        type(f, R.id.suppiler_code_edit, code);
        type(f, R.id.supplier_frim_edit, "Feeds Co");
        type(f, R.id.suppiler_contant_name_edit, "Gopi");
        type(f, R.id.suppiler_mobile_edit, uniqueMobile());
    }

    /**
     * From a list screen: adds through its form (fill, then state and district chosen), sees the
     * new row after returning, opens its edit form and checks it shows the state and district.
     */
    private <L extends Activity, F extends Activity> F addThenEdit(ActivityController<L> list, Class<F> form,
            String code, Consumer<F> fill, String state, String district, int stateEdit, int districtEdit) {
        list.get().findViewById(R.id.add_expense).performClick();
        F f = next(list.get(), form);
        fill.accept(f);
        // The district spinner id is the same on all three setup forms that use this method.
        Spinner districts = f.findViewById(R.id._district_spinner);
        waitUntil(() -> districts.getCount() > 0); // the first state's districts, loaded on opening
        ((Spinner) f.findViewById(R.id.state_spinner)).setSelection(
                Arrays.asList(f.getResources().getStringArray(R.array.india_states)).indexOf(state));
        // The districts for the newly picked state load asynchronously, so the test waits until
        // the wanted district is present before selecting it.
        waitUntil(() -> index(districts, district) >= 0);
        districts.setSelection(index(districts, district));
        list.pause().stop();
        save(f, null);
        list.restart().resume();
        waitUntil(() -> row(list.get(), R.id.memberCodeTxt, code::equals) != null);
        row(list.get(), R.id.memberCodeTxt, code::equals).findViewById(R.id.editImg).performClick();
        F e = next(list.get(), form);
        // The list is stopped again while the edit form is in front, so the caller's restart makes
        // it reload after the edit is saved.
        list.pause().stop();
        // The edit form fills its fields after loading the record, so the test waits for the
        // district before reading the state.
        waitUntil(() -> text(e, districtEdit).equals(district));
        assertEquals(state, text(e, stateEdit));
        return e;
    }

    /** Clicks save on a form and expects message. */
    private void assertToast(Activity a, String message) {
        a.findViewById(R.id.saveBtn).performClick();
        // idle runs any work the click posted, so a toast shown from posted work is already there
        // when it is read.
        idle();
        assertEquals(message, lastToast());
    }
}
