/*
 * Holds the member dashboard figures: buffalo and cow milk quantities for today and yesterday plus
 * the current balance, each mapped by Gson from the key in its @SerializedName. Unlike the int
 * fields of MilkCollection, every value here is a String, so a caller that sums or compares
 * quantities must parse them first and handle null when a key is absent.
 */
package com.brabezo.models.memberDashboard;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("buffaloMilkTodayQty")
    private String buffaloMilkTodayQty;

    @SerializedName("cowMilkTodayQty")
    private String cowMilkTodayQty;

    @SerializedName("cowMilkYesterdayQty")
    private String cowMilkYesterdayQty;

    /**
     * Kept as text, e.g. "250.00" stays as those characters; sign and decimals are interpreted
     * only by whoever parses it.
     */
    @SerializedName("currentBalance")
    private String currentBalance;

    @SerializedName("buffaloMilkYesterdayQty")
    private String buffaloMilkYesterdayQty;

    public void setBuffaloMilkTodayQty(String buffaloMilkTodayQty) {
        this.buffaloMilkTodayQty = buffaloMilkTodayQty;
    }

    public String getBuffaloMilkTodayQty() {
        return buffaloMilkTodayQty;
    }

    public void setCowMilkTodayQty(String cowMilkTodayQty) {
        this.cowMilkTodayQty = cowMilkTodayQty;
    }

    public String getCowMilkTodayQty() {
        return cowMilkTodayQty;
    }

    public void setCowMilkYesterdayQty(String cowMilkYesterdayQty) {
        this.cowMilkYesterdayQty = cowMilkYesterdayQty;
    }

    public String getCowMilkYesterdayQty() {
        return cowMilkYesterdayQty;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setBuffaloMilkYesterdayQty(String buffaloMilkYesterdayQty) {
        this.buffaloMilkYesterdayQty = buffaloMilkYesterdayQty;
    }

    public String getBuffaloMilkYesterdayQty() {
        return buffaloMilkYesterdayQty;
    }

    @Override
    public String toString() {
        // Null fields print as 'null', so a dashboard whose keys were all absent shows every field
        // as 'null'.
        return
                "Data{" +
                        "buffaloMilkTodayQty = '" + buffaloMilkTodayQty + '\'' +
                        ",cowMilkTodayQty = '" + cowMilkTodayQty + '\'' +
                        ",cowMilkYesterdayQty = '" + cowMilkYesterdayQty + '\'' +
                        ",currentBalance = '" + currentBalance + '\'' +
                        ",buffaloMilkYesterdayQty = '" + buffaloMilkYesterdayQty + '\'' +
                        "}";
    }
}
