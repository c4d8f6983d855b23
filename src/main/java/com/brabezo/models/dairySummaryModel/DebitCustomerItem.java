/*
 * Holds one customer entry from the debitCustomer list: code, mobile number, id, name, opening
 * balance and balance type, each a string bound by its JSON key. Its keys and types match
 * CreditCustomerItem, so the debit or credit side is known only from the list a caller took it
 * from, not from any field in the object. Absent keys leave their fields null.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class DebitCustomerItem {

    @SerializedName("customerCode")
    private String customerCode;

    @SerializedName("customerMobileNumber")
    private String customerMobileNumber;

    @SerializedName("id")
    private String id;

    @SerializedName("openingBalance")
    private String openingBalance;

    /**
     * Free text as sent by the reply; no set of allowed values is checked, so compare it as a
     * string.
     */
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
     * Same layout as CreditCustomerItem's string apart from the class name, so logs show which
     * list the entry came from.
     */
    @Override
    public String toString() {
        return
                "DebitCustomerItem{" +
                        "customerCode = '" + customerCode + '\'' +
                        ",customerMobileNumber = '" + customerMobileNumber + '\'' +
                        ",id = '" + id + '\'' +
                        ",openingBalance = '" + openingBalance + '\'' +
                        ",openingBalanceType = '" + openingBalanceType + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        "}";
    }
}
