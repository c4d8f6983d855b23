/*
 * Carries a subscription's plan state as Gson reads it from JSON: plan name and type, the amount,
 * the subscribe, payment, trial-end and expiry dates, and a payment flag. All dates are kept as
 * unparsed Strings, so any comparison, such as checking whether expiryDate has passed, needs
 * parsing in the caller with a format this class does not record. The getters and setters store
 * and return values with no checks.
 */
package com.brabezo.models.subscritionModel;

import com.google.gson.annotations.SerializedName;

public class Subscription {

    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("dateOfPayment")
    private String dateOfPayment;

    /**
     * A flag held as an int rather than a boolean; nothing here gives its values a meaning, and a
     * missing key leaves it 0, so callers decide what 0 and other values stand for.
     */
    @SerializedName("isPaymentDone")
    private int isPaymentDone;

    @SerializedName("amount")
    private int amount;

    @SerializedName("planType")
    private String planType;

    @SerializedName("trialEndDate")
    private String trialEndDate;

    @SerializedName("dateOfSubscribe")
    private String dateOfSubscribe;

    @SerializedName("planName")
    private String planName;

    /**
     * Numeric id read straight from the JSON; it stays 0 when the key is absent.
     */
    @SerializedName("dairyId")
    private int dairyId;

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setDateOfPayment(String dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
    }

    public String getDateOfPayment() {
        return dateOfPayment;
    }

    public void setIsPaymentDone(int isPaymentDone) {
        this.isPaymentDone = isPaymentDone;
    }

    public int getIsPaymentDone() {
        return isPaymentDone;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanType() {
        return planType;
    }

    public void setTrialEndDate(String trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    public String getTrialEndDate() {
        return trialEndDate;
    }

    public void setDateOfSubscribe(String dateOfSubscribe) {
        this.dateOfSubscribe = dateOfSubscribe;
    }

    public String getDateOfSubscribe() {
        return dateOfSubscribe;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setDairyId(int dairyId) {
        this.dairyId = dairyId;
    }

    public int getDairyId() {
        return dairyId;
    }

    /**
     * Prints all nine fields in declaration order, quoting the int ones as well, so an
     * isPaymentDone of 1 appears as '1'.
     */
    @Override
    public String toString() {
        return
                "Subscription{" +
                        "expiryDate = '" + expiryDate + '\'' +
                        ",dateOfPayment = '" + dateOfPayment + '\'' +
                        ",isPaymentDone = '" + isPaymentDone + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",planType = '" + planType + '\'' +
                        ",trialEndDate = '" + trialEndDate + '\'' +
                        ",dateOfSubscribe = '" + dateOfSubscribe + '\'' +
                        ",planName = '" + planName + '\'' +
                        ",dairyId = '" + dairyId + '\'' +
                        "}";
    }
}
