/*
 * Carries five member head counts from the summary reply: total, active, inactive, credit and
 * debit. All are primitive ints, so a missing key reads as 0 and a non-integer value makes Gson
 * decoding fail.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class DairySummary {

    @SerializedName("debitMembers")
    private int debitMembers;

    /**
     * Stored as sent; no rule here ties it to activeMembers plus inactiveMembers, so for 10 active
     * and 2 inactive the reply alone decides whether this is 12.
     */
    @SerializedName("totalMembers")
    private int totalMembers;

    @SerializedName("activeMembers")
    private int activeMembers;

    @SerializedName("inactiveMembers")
    private int inactiveMembers;

    /**
     * Separate from CreditDebit.creditMemberCount; both come from the reply and nothing here keeps
     * them equal.
     */
    @SerializedName("creditMembers")
    private int creditMembers;

    public void setDebitMembers(int debitMembers) {
        this.debitMembers = debitMembers;
    }

    public int getDebitMembers() {
        return debitMembers;
    }

    public void setTotalMembers(int totalMembers) {
        this.totalMembers = totalMembers;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public void setActiveMembers(int activeMembers) {
        this.activeMembers = activeMembers;
    }

    public int getActiveMembers() {
        return activeMembers;
    }

    public void setInactiveMembers(int inactiveMembers) {
        this.inactiveMembers = inactiveMembers;
    }

    public int getInactiveMembers() {
        return inactiveMembers;
    }

    public void setCreditMembers(int creditMembers) {
        this.creditMembers = creditMembers;
    }

    public int getCreditMembers() {
        return creditMembers;
    }

    /**
     * Ints print inside quotes, for example totalMembers = '12'.
     */
    @Override
    public String toString() {
        return
                "DairySummary{" +
                        "debitMembers = '" + debitMembers + '\'' +
                        ",totalMembers = '" + totalMembers + '\'' +
                        ",activeMembers = '" + activeMembers + '\'' +
                        ",inactiveMembers = '" + inactiveMembers + '\'' +
                        ",creditMembers = '" + creditMembers + '\'' +
                        "}";
    }
}
