/*
 * Describes one supplier entry in a supplier list response: firm and contact person names, contact
 * details, address parts, tax number and an opening balance, all filled by Gson from the JSON keys
 * in the @SerializedName annotations. Only id is numeric; every other field, including the opening
 * balance and pin, stays as the raw JSON text, and keys absent from the JSON leave those fields
 * null. The getters and setters store and return values with no checks or conversion.
 */
package com.brabezo.models.suppilerListResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem {

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private String gender;

    @SerializedName("gstin")
    private String gstin;

    /**
     * The one int field; it is 0 when the key is absent, and a non-integer JSON value fails the
     * parse.
     */
    @SerializedName("id")
    private int id;

    /**
     * Text rather than a number, so a leading plus sign or zero in the JSON value survives
     * unchanged.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * Kept as text, so a balance such as "1500.00" is not a number until parsed; the separate
     * openingBalanceType string goes with it, and neither is checked against the other here.
     */
    @SerializedName("openingBalance")
    private String openingBalance;

    @SerializedName("openingBalanceType")
    private String openingBalanceType;

    /**
     * Stored as a String, so leading zeros in the JSON text are kept as sent, which an int field
     * would drop.
     */
    @SerializedName("pin")
    private String pin;

    @SerializedName("state")
    private String state;

    @SerializedName("supplierCode")
    private String supplierCode;

    @SerializedName("supplierFirmName")
    private String supplierFirmName;

    @SerializedName("supplierPersonName")
    private String supplierPersonName;

    @SerializedName("villageDistrict")
    private String villageDistrict;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVillageDistrict(String villageDistrict) {
        this.villageDistrict = villageDistrict;
    }

    public String getVillageDistrict() {
        return villageDistrict;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public String getGstin() {
        return gstin;
    }

    public void setOpeningBalanceType(String openingBalanceType) {
        this.openingBalanceType = openingBalanceType;
    }

    public String getOpeningBalanceType() {
        return openingBalanceType;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setSupplierPersonName(String supplierPersonName) {
        this.supplierPersonName = supplierPersonName;
    }

    public String getSupplierPersonName() {
        return supplierPersonName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Prints the fields in the order their setters are declared rather than the order of the field
     * declarations, from villageDistrict to email. Each value is in single quotes, and absent
     * strings print as null.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "villageDistrict = '" + villageDistrict + '\'' +
                        ",address = '" + address + '\'' +
                        ",gender = '" + gender + '\'' +
                        ",city = '" + city + '\'' +
                        ",mobileNumber = '" + mobileNumber + '\'' +
                        ",supplierCode = '" + supplierCode + '\'' +
                        ",gstin = '" + gstin + '\'' +
                        ",openingBalanceType = '" + openingBalanceType + '\'' +
                        ",pin = '" + pin + '\'' +
                        ",supplierPersonName = '" + supplierPersonName + '\'' +
                        ",state = '" + state + '\'' +
                        ",supplierFirmName = '" + supplierFirmName + '\'' +
                        ",openingBalance = '" + openingBalance + '\'' +
                        ",email = '" + email + '\'' +
                        "}";
    }
}
