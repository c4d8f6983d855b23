/*
 * Holds one date together with the purchase-history entries listed for it. Gson fills both fields
 * from the JSON keys in their @SerializedName annotations, and the getters and setters only store
 * and return the same references.
 */
package com.brabezo.models.purchaseHistoryModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("date")
    private String date;

    @SerializedName("purchaseHistory")
    private List<PurchaseHistoryItem> purchaseHistory;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setPurchaseHistory(List<PurchaseHistoryItem> purchaseHistory) {
        this.purchaseHistory = purchaseHistory;
    }

    public List<PurchaseHistoryItem> getPurchaseHistory() {
        return purchaseHistory;
    }

    @Override
    public String toString() {
        return
                "Data{" +
                        "date = '" + date + '\'' +
                        ",purchaseHistory = '" + purchaseHistory + '\'' +
                        "}";
    }
}
