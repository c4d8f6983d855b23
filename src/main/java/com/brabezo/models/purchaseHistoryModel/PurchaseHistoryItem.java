/*
 * Describes one purchase entry as Gson reads it from JSON, filling each field from the key named
 * in its @SerializedName annotation. Every value except id is kept as text, so amounts, rate,
 * quantity, discount and dates reach callers unparsed and must be converted wherever arithmetic is
 * needed. Keys missing from the JSON leave the String fields null and id at 0.
 */
package com.brabezo.models.purchaseHistoryModel;

import com.google.gson.annotations.SerializedName;

public class PurchaseHistoryItem {

    @SerializedName("amountType")
    private String amountType;

    /**
     * Held as a String, so a value like "12.50" keeps its exact text, but comparing two amounts as
     * strings would not compare them numerically.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("rate")
    private String rate;

    @SerializedName("finalAmount")
    private String finalAmount;

    @SerializedName("saleType")
    private String saleType;

    @SerializedName("qty")
    private String qty;

    @SerializedName("discount")
    private String discount;

    /**
     * The only numeric field: Gson needs a whole number here, and a missing key leaves it 0, which
     * a caller cannot tell apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("saleDate")
    private String saleDate;

    @SerializedName("paidAmount")
    private String paidAmount;

    @SerializedName("productType")
    private String productType;

    @SerializedName("productName")
    private String productName;

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate() {
        return rate;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getQty() {
        return qty;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Builds a one-line dump of all twelve fields in declaration order, quoting every value
     * including id and printing null for absent strings; Data.toString relies on it to print its
     * list.
     */
    @Override
    public String toString() {
        return
                "PurchaseHistoryItem{" +
                        "amountType = '" + amountType + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",rate = '" + rate + '\'' +
                        ",finalAmount = '" + finalAmount + '\'' +
                        ",saleType = '" + saleType + '\'' +
                        ",qty = '" + qty + '\'' +
                        ",discount = '" + discount + '\'' +
                        ",id = '" + id + '\'' +
                        ",saleDate = '" + saleDate + '\'' +
                        ",paidAmount = '" + paidAmount + '\'' +
                        ",productType = '" + productType + '\'' +
                        ",productName = '" + productName + '\'' +
                        "}";
    }
}
