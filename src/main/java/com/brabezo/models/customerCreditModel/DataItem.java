/*
 * Carries one customer row with an opening balance: code, mobile number, id, name, balance and
 * balance type. Gson binds each private field by the camelCase key in its annotation; a key absent
 * from the JSON leaves the field null rather than empty. Every value, the balance included, is a
 * string, so any sum or comparison needs an explicit parse first.
 */
package com.brabezo.models.customerCreditModel;

import com.google.gson.annotations.SerializedName;

public class DataItem {

    @SerializedName("customerCode")
    private String customerCode;

    @SerializedName("customerMobileNumber")
    private String customerMobileNumber;

    @SerializedName("id")
    private String id;

    /**
     * Kept as text: a reply value "250.00" stays "250.00", and Double.parseDouble on it gives
     * 250.0 but throws on null or on non-numeric text.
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
     * Lists all six fields in declaration order, each in single quotes.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "customerCode = '" + customerCode + '\'' +
                        ",customerMobileNumber = '" + customerMobileNumber + '\'' +
                        ",id = '" + id + '\'' +
                        ",openingBalance = '" + openingBalance + '\'' +
                        ",openingBalanceType = '" + openingBalanceType + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        "}";
    }
}
