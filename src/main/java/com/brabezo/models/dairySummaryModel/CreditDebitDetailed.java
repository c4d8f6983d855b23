/*
 * Groups the per-party entries behind the credit and debit totals into six lists: members,
 * customers and suppliers on each side. Gson builds each list from a JSON array, creating one
 * element of the list's declared type per array entry, and toString prints each list through its
 * items' own toString. A key missing from the reply leaves its list null, not empty, so callers
 * must check before iterating.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditDebitDetailed {

    @SerializedName("debitMembers")
    private List<DebitMembersItem> debitMembers;

    @SerializedName("creditCustomer")
    private List<CreditCustomerItem> creditCustomer;

    /**
     * Element type is Object, so Gson decodes each debit supplier entry into generic maps, lists,
     * strings or numbers instead of CreditSupplierItem, and getters such as getSupplierCode are
     * not available on them.
     */
    @SerializedName("debitSupplier")
    private List<Object> debitSupplier;

    @SerializedName("creditMembers")
    private List<CreditMembersItem> creditMembers;

    @SerializedName("debitCustomer")
    private List<DebitCustomerItem> debitCustomer;

    @SerializedName("creditSupplier")
    private List<CreditSupplierItem> creditSupplier;

    public void setDebitMembers(List<DebitMembersItem> debitMembers) {
        this.debitMembers = debitMembers;
    }

    public List<DebitMembersItem> getDebitMembers() {
        return debitMembers;
    }

    public void setCreditCustomer(List<CreditCustomerItem> creditCustomer) {
        this.creditCustomer = creditCustomer;
    }

    public List<CreditCustomerItem> getCreditCustomer() {
        return creditCustomer;
    }

    public void setDebitSupplier(List<Object> debitSupplier) {
        this.debitSupplier = debitSupplier;
    }

    public List<Object> getDebitSupplier() {
        return debitSupplier;
    }

    public void setCreditMembers(List<CreditMembersItem> creditMembers) {
        this.creditMembers = creditMembers;
    }

    public List<CreditMembersItem> getCreditMembers() {
        return creditMembers;
    }

    public void setDebitCustomer(List<DebitCustomerItem> debitCustomer) {
        this.debitCustomer = debitCustomer;
    }

    public List<DebitCustomerItem> getDebitCustomer() {
        return debitCustomer;
    }

    public void setCreditSupplier(List<CreditSupplierItem> creditSupplier) {
        this.creditSupplier = creditSupplier;
    }

    public List<CreditSupplierItem> getCreditSupplier() {
        return creditSupplier;
    }

    /**
     * Nested output: each list prints as [item, item] using the item classes' toString, and a null
     * list prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "CreditDebitDetailed{" +
                        "debitMembers = '" + debitMembers + '\'' +
                        ",creditCustomer = '" + creditCustomer + '\'' +
                        ",debitSupplier = '" + debitSupplier + '\'' +
                        ",creditMembers = '" + creditMembers + '\'' +
                        ",debitCustomer = '" + debitCustomer + '\'' +
                        ",creditSupplier = '" + creditSupplier + '\'' +
                        "}";
    }
}
