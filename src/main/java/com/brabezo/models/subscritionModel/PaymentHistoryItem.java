/*
 * Holds one payment record from the subscription payment history, filled by Gson from JSON keys
 * that mix snake_case (status_message, trans_date) with camelCase (invoiceFile).
 */
package com.brabezo.models.subscritionModel;

import com.google.gson.annotations.SerializedName;

public class PaymentHistoryItem {

    @SerializedName("status_message")
    private String statusMessage;

    /**
     * The transaction date is stored as the raw JSON text; no parsing or format check happens in
     * this class.
     */
    @SerializedName("trans_date")
    private String transDate;

    /**
     * Amount is an int here, so a fractional JSON value fails parsing, and a missing key reads as
     * 0.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("invoiceFile")
    private String invoiceFile;

    public String getInvoiceFile() {
        return invoiceFile;
    }

    public void setInvoiceFile(String invoiceFile) {
        this.invoiceFile = invoiceFile;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Labels use the JSON key names, so status_message and trans_date appear in the output as they
     * do in the response.
     */
    @Override
    public String toString() {
        return
                "PaymentHistoryItem{" +
                        "status_message = '" + statusMessage + '\'' +
                        ",trans_date = '" + transDate + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
