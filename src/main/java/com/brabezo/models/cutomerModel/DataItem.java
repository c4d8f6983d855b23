/*
 * Carries one full customer record as decoded by Gson: identity (id, code, ledger id), contact
 * (mobile number, email), address parts (address, district or village, city, state, pin), gender,
 * creation time and an opening balance with its type. Every field is a string, so dates, pins and
 * amounts arrive as raw text and are never parsed or validated here. Each field is bound by the
 * JSON key in its annotation, and any key missing from the reply leaves its field null.
 */
package com.brabezo.models.cutomerModel;

import com.google.gson.annotations.SerializedName;

public class DataItem {

    @SerializedName("address")
    private String address;

    @SerializedName("gender")
    private String gender;

    @SerializedName("city")
    private String city;

    /**
     * A string keeps leading zeros that a numeric type would drop, so a value such as "0987654321"
     * keeps its leading 0.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("customerCode")
    private String customerCode;

    /**
     * The only snake_case key in this class; the annotation maps created_at onto the camelCase
     * field, and the text is kept unparsed, with no date type applied.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("ledgerId")
    private String ledgerId;

    /**
     * Also a string, so a code with a leading zero, such as "012345", is not shortened to 12345.
     */
    @SerializedName("pin")
    private String pin;

    @SerializedName("customerEmail")
    private String customerEmail;

    @SerializedName("districtVillage")
    private String districtVillage;

    @SerializedName("id")
    private String id;

    @SerializedName("state")
    private String state;

    /**
     * Amount as text, as in the credit models; parse it before any arithmetic, and expect null
     * when the reply omits it.
     */
    @SerializedName("openingBalance")
    private String openingBalance;

    @SerializedName("openingBalanceType")
    private String openingBalanceType;

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getOpeningBalanceType() {
        return openingBalanceType;
    }

    public void setOpeningBalanceType(String openingBalanceType) {
        this.openingBalanceType = openingBalanceType;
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

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setLedgerId(String ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getLedgerId() {
        return ledgerId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setDistrictVillage(String districtVillage) {
        this.districtVillage = districtVillage;
    }

    public String getDistrictVillage() {
        return districtVillage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Prints thirteen of the fifteen fields in declaration order, from address to state;
     * openingBalance and openingBalanceType do not appear in this string.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "address = '" + address + '\'' +
                        ",gender = '" + gender + '\'' +
                        ",city = '" + city + '\'' +
                        ",mobileNumber = '" + mobileNumber + '\'' +
                        ",customerCode = '" + customerCode + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",ledgerId = '" + ledgerId + '\'' +
                        ",pin = '" + pin + '\'' +
                        ",customerEmail = '" + customerEmail + '\'' +
                        ",districtVillage = '" + districtVillage + '\'' +
                        ",id = '" + id + '\'' +
                        ",state = '" + state + '\'' +
                        "}";
    }
}
