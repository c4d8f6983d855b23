/*
 * Summarizes credit and debit positions for three parties, members, customers and suppliers, as
 * six amounts and six head counts decoded by Gson. Amounts are strings and counts are ints, so the
 * two kinds behave differently when a key is missing: an amount becomes null, while a count
 * becomes 0 and cannot be told apart from a real zero. The class only stores what the JSON gives;
 * it neither adds amounts nor checks counts against any list in CreditDebitDetailed.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class CreditDebit {

    /**
     * Amount kept as raw text; for example "4500.75" must be parsed before it can be added to
     * memberDebit or customerDebit.
     */
    @SerializedName("supplierDebit")
    private String supplierDebit;

    /**
     * Primitive int, so Gson needs a whole number here; a value such as 3 decodes fine, while text
     * that is not an integer makes decoding fail.
     */
    @SerializedName("debitMemberCount")
    private int debitMemberCount;

    @SerializedName("creditSupplierCount")
    private int creditSupplierCount;

    @SerializedName("debitCustomerCount")
    private int debitCustomerCount;

    @SerializedName("memberDebit")
    private String memberDebit;

    @SerializedName("customerDebit")
    private String customerDebit;

    /**
     * Credit counterpart of supplierDebit; the two amounts arrive separately and no net value is
     * computed here.
     */
    @SerializedName("supplierCredit")
    private String supplierCredit;

    @SerializedName("debitSupplierCount")
    private int debitSupplierCount;

    @SerializedName("creditCustomerCount")
    private int creditCustomerCount;

    /**
     * Count of members on the credit side; it is stored on its own, with nothing tying it to the
     * size of creditMembers in CreditDebitDetailed.
     */
    @SerializedName("creditMemberCount")
    private int creditMemberCount;

    @SerializedName("memberCredit")
    private String memberCredit;

    @SerializedName("customerCredit")
    private String customerCredit;

    public void setSupplierDebit(String supplierDebit) {
        this.supplierDebit = supplierDebit;
    }

    public String getSupplierDebit() {
        return supplierDebit;
    }

    public void setDebitMemberCount(int debitMemberCount) {
        this.debitMemberCount = debitMemberCount;
    }

    public int getDebitMemberCount() {
        return debitMemberCount;
    }

    public void setCreditSupplierCount(int creditSupplierCount) {
        this.creditSupplierCount = creditSupplierCount;
    }

    public int getCreditSupplierCount() {
        return creditSupplierCount;
    }

    public void setDebitCustomerCount(int debitCustomerCount) {
        this.debitCustomerCount = debitCustomerCount;
    }

    public int getDebitCustomerCount() {
        return debitCustomerCount;
    }

    public void setMemberDebit(String memberDebit) {
        this.memberDebit = memberDebit;
    }

    public String getMemberDebit() {
        return memberDebit;
    }

    public void setCustomerDebit(String customerDebit) {
        this.customerDebit = customerDebit;
    }

    public String getCustomerDebit() {
        return customerDebit;
    }

    public void setSupplierCredit(String supplierCredit) {
        this.supplierCredit = supplierCredit;
    }

    public String getSupplierCredit() {
        return supplierCredit;
    }

    public void setDebitSupplierCount(int debitSupplierCount) {
        this.debitSupplierCount = debitSupplierCount;
    }

    public int getDebitSupplierCount() {
        return debitSupplierCount;
    }

    public void setCreditCustomerCount(int creditCustomerCount) {
        this.creditCustomerCount = creditCustomerCount;
    }

    public int getCreditCustomerCount() {
        return creditCustomerCount;
    }

    public void setCreditMemberCount(int creditMemberCount) {
        this.creditMemberCount = creditMemberCount;
    }

    public int getCreditMemberCount() {
        return creditMemberCount;
    }

    public void setMemberCredit(String memberCredit) {
        this.memberCredit = memberCredit;
    }

    public String getMemberCredit() {
        return memberCredit;
    }

    public void setCustomerCredit(String customerCredit) {
        this.customerCredit = customerCredit;
    }

    public String getCustomerCredit() {
        return customerCredit;
    }

    /**
     * Quotes every value, including the int counts, so a count of 4 prints as debitMemberCount =
     * '4' just like a string amount.
     */
    @Override
    public String toString() {
        return
                "CreditDebit{" +
                        "supplierDebit = '" + supplierDebit + '\'' +
                        ",debitMemberCount = '" + debitMemberCount + '\'' +
                        ",creditSupplierCount = '" + creditSupplierCount + '\'' +
                        ",debitCustomerCount = '" + debitCustomerCount + '\'' +
                        ",memberDebit = '" + memberDebit + '\'' +
                        ",customerDebit = '" + customerDebit + '\'' +
                        ",supplierCredit = '" + supplierCredit + '\'' +
                        ",debitSupplierCount = '" + debitSupplierCount + '\'' +
                        ",creditCustomerCount = '" + creditCustomerCount + '\'' +
                        ",creditMemberCount = '" + creditMemberCount + '\'' +
                        ",memberCredit = '" + memberCredit + '\'' +
                        ",customerCredit = '" + customerCredit + '\'' +
                        "}";
    }
}
