/*
 * Holds one customer entry from the creditCustomer list of the detailed credit and debit
 * breakdown: code, mobile number, id, name, opening balance and balance type. The six JSON keys
 * and string types match DebitCustomerItem, so the same JSON object decodes into either class;
 * only the list that holds it tells the two apart. Gson fills the fields by annotation key and
 * leaves absent keys null.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class CreditCustomerItem {

    @SerializedName("customerCode")
    private String customerCode;

    @SerializedName("customerMobileNumber")
    private String customerMobileNumber;

    @SerializedName("id")
    private String id;

    /**
     * Text, not a number: "1200" reaches the caller as "1200", and an omitted key as null, so
     * parse with a null check before summing.
     */
    @SerializedName("openingBalance")
    private String openingBalance;

    @SerializedName("openingBalanceType")
    private String openingBalanceType;

    @SerializedName("customerName")
    private String customerName;

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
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

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Field order and quoting follow the declarations; nulls print as 'null'.
     */
    @Override
    public String toString() {
        return
                "CreditCustomerItem{" +
                        "customerCode = '" + customerCode + '\'' +
                        ",customerMobileNumber = '" + customerMobileNumber + '\'' +
                        ",id = '" + id + '\'' +
                        ",openingBalance = '" + openingBalance + '\'' +
                        ",openingBalanceType = '" + openingBalanceType + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        "}";
    }
}
