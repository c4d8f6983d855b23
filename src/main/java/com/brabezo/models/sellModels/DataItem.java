/*
 * Represents one sale record parsed by Gson from JSON, pairing the party's type, code and name
 * with the product and the money involved. Field types follow the JSON: amount, quantity, price
 * per unit and final amount are Strings, while discount, paidAmount and id are ints, so code
 * combining them must parse the strings first. Gson writes the fields from the keys in the
 * @SerializedName annotations, leaving absent strings null and absent ints 0.
 */
package com.brabezo.models.sellModels;

import com.google.gson.annotations.SerializedName;

public class DataItem {

    @SerializedName("amountType")
    private String amountType;

    @SerializedName("amount")
    private String amount;

    /**
     * Unlike the text amounts beside it, discount is an int: a JSON value with a fraction such as
     * 2.5 fails parsing rather than being rounded, and a missing key reads as 0, the same as no
     * discount.
     */
    @SerializedName("discount")
    private int discount;

    @SerializedName("saleDate")
    private String saleDate;

    @SerializedName("partyType")
    private String partyType;

    /**
     * Quantity and unit price arrive as text, so a total such as 3 times "40" giving 120 must be
     * computed by the caller after parsing; no method here does arithmetic.
     */
    @SerializedName("productQuantity")
    private String productQuantity;

    @SerializedName("productPricePerUnit")
    private String productPricePerUnit;

    @SerializedName("finalAmount")
    private String finalAmount;

    @SerializedName("partyCode")
    private String partyCode;

    @SerializedName("partyName")
    private String partyName;

    @SerializedName("id")
    private int id;

    /**
     * Also an int while amount and finalAmount are Strings, so setting paidAmount 100 against
     * amount "150" means parsing the string before a balance of 50 can be worked out.
     */
    @SerializedName("paidAmount")
    private int paidAmount;

    @SerializedName("productType")
    private String productType;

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

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setPartyType(String partyType) {
        this.partyType = partyType;
    }

    public String getPartyType() {
        return partyType;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductPricePerUnit(String productPricePerUnit) {
        this.productPricePerUnit = productPricePerUnit;
    }

    public String getProductPricePerUnit() {
        return productPricePerUnit;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setPartyCode(String partyCode) {
        this.partyCode = partyCode;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPaidAmount(int paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Lists all thirteen fields in declaration order, each wrapped in single quotes whatever its
     * type.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "amountType = '" + amountType + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",discount = '" + discount + '\'' +
                        ",saleDate = '" + saleDate + '\'' +
                        ",partyType = '" + partyType + '\'' +
                        ",productQuantity = '" + productQuantity + '\'' +
                        ",productPricePerUnit = '" + productPricePerUnit + '\'' +
                        ",finalAmount = '" + finalAmount + '\'' +
                        ",partyCode = '" + partyCode + '\'' +
                        ",partyName = '" + partyName + '\'' +
                        ",id = '" + id + '\'' +
                        ",paidAmount = '" + paidAmount + '\'' +
                        ",productType = '" + productType + '\'' +
                        "}";
    }
}
