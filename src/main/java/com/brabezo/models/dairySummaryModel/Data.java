/*
 * Top-level payload of the dairy summary reply, holding five sections: the credit-debit totals,
 * the member summary, the todaysSale and milkCollection sections, and the detailed credit-debit
 * lists. Gson decodes each section into its own class, and a section missing from the JSON leaves
 * its field null, so callers must check before reading a nested value.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The JSON key contains a hyphen, which no Java identifier can hold, so the annotation is
     * required to bind it to creditDebit.
     */
    @SerializedName("credit-debit")
    private CreditDebit creditDebit;

    @SerializedName("dairySummary")
    private DairySummary dairySummary;

    @SerializedName("todaysSale")
    private TodaysSale todaysSale;

    @SerializedName("milkCollection")
    private MilkCollection milkCollection;

    @SerializedName("creditDebitDetailed")
    private CreditDebitDetailed creditDebitDetailed;

    public void setCreditDebit(CreditDebit creditDebit) {
        this.creditDebit = creditDebit;
    }

    public CreditDebit getCreditDebit() {
        return creditDebit;
    }

    public void setDairySummary(DairySummary dairySummary) {
        this.dairySummary = dairySummary;
    }

    public DairySummary getDairySummary() {
        return dairySummary;
    }

    public void setTodaysSale(TodaysSale todaysSale) {
        this.todaysSale = todaysSale;
    }

    public TodaysSale getTodaysSale() {
        return todaysSale;
    }

    public void setMilkCollection(MilkCollection milkCollection) {
        this.milkCollection = milkCollection;
    }

    public MilkCollection getMilkCollection() {
        return milkCollection;
    }

    public void setCreditDebitDetailed(CreditDebitDetailed creditDebitDetailed) {
        this.creditDebitDetailed = creditDebitDetailed;
    }

    public CreditDebitDetailed getCreditDebitDetailed() {
        return creditDebitDetailed;
    }

    /**
     * Prints the raw key credit-debit and builds the rest from each section's own toString, so one
     * call dumps the whole nested tree.
     */
    @Override
    public String toString() {
        return
                "Data{" +
                        "credit-debit = '" + creditDebit + '\'' +
                        ",dairySummary = '" + dairySummary + '\'' +
                        ",todaysSale = '" + todaysSale + '\'' +
                        ",milkCollection = '" + milkCollection + '\'' +
                        ",creditDebitDetailed = '" + creditDebitDetailed + '\'' +
                        "}";
    }
}
