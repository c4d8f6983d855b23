/*
 * Wraps the subscription details and the list of past payments that Gson reads from one JSON
 * object, mapping the snake_case key payment_history onto the camelCase field paymentHistory.
 */
package com.brabezo.models.subscritionModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("subscription")
    private Subscription subscription;

    @SerializedName("payment_history")
    private List<PaymentHistoryItem> paymentHistory;

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setPaymentHistory(List<PaymentHistoryItem> paymentHistory) {
        this.paymentHistory = paymentHistory;
    }

    public List<PaymentHistoryItem> getPaymentHistory() {
        return paymentHistory;
    }

    /**
     * The label printed for the list is the JSON key payment_history rather than the field name,
     * and both nested values print through their own toString.
     */
    @Override
    public String toString() {
        return
                "Data{" +
                        "subscription = '" + subscription + '\'' +
                        ",payment_history = '" + paymentHistory + '\'' +
                        "}";
    }
}
