/*
 * Holds one supplier entry from the creditSupplier list: a person name and a firm name, mobile
 * number, code, id and an opening balance with its type. Every value is a string bound by the JSON
 * key in its annotation, so a key absent from the reply leaves that field null. This class is not
 * used for the debitSupplier list in CreditDebitDetailed, which keeps untyped objects.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class CreditSupplierItem {

    /**
     * Name of the contact person, held apart from supplierFirmName; either may be null on its own.
     */
    @SerializedName("supplierPersonName")
    private String supplierPersonName;

    @SerializedName("supplierMobileNumber")
    private String supplierMobileNumber;

    @SerializedName("id")
    private String id;

    @SerializedName("supplierCode")
    private String supplierCode;

    @SerializedName("supplierFirmName")
    private String supplierFirmName;

    /**
     * Raw amount text, such as "800"; convert it before adding it to other balances, and treat
     * null as a missing key.
     */
    @SerializedName("openingBalance")
    private String openingBalance;

    @SerializedName("openingBalanceType")
    private String openingBalanceType;

    public void setSupplierPersonName(String supplierPersonName) {
        this.supplierPersonName = supplierPersonName;
    }

    public String getSupplierPersonName() {
        return supplierPersonName;
    }

    public void setSupplierMobileNumber(String supplierMobileNumber) {
        this.supplierMobileNumber = supplierMobileNumber;
    }

    public String getSupplierMobileNumber() {
        return supplierMobileNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierFirmName(String supplierFirmName) {
        this.supplierFirmName = supplierFirmName;
    }

    public String getSupplierFirmName() {
        return supplierFirmName;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalanceType(String openingBalanceType) {
        this.openingBalanceType = openingBalanceType;
    }

    public String getOpeningBalanceType() {
        return openingBalanceType;
    }

    /**
     * Seven quoted fields in declaration order, nulls printed as 'null'.
     */
    @Override
    public String toString() {
        return
                "CreditSupplierItem{" +
                        "supplierPersonName = '" + supplierPersonName + '\'' +
                        ",supplierMobileNumber = '" + supplierMobileNumber + '\'' +
                        ",id = '" + id + '\'' +
                        ",supplierCode = '" + supplierCode + '\'' +
                        ",supplierFirmName = '" + supplierFirmName + '\'' +
                        ",openingBalance = '" + openingBalance + '\'' +
                        ",openingBalanceType = '" + openingBalanceType + '\'' +
                        "}";
    }
}
