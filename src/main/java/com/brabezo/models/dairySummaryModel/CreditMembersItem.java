/*
 * Holds one member entry from the creditMembers list: member code, mobile, name, id, opening
 * balance and balance type, each a string bound by its JSON key. Unlike the customer items, the
 * phone key here is mobile, not customerMobileNumber, so a customer object decoded into this class
 * would leave mobile null. A key absent from the reply leaves its field null.
 */
package com.brabezo.models.dairySummaryModel;

import com.google.gson.annotations.SerializedName;

public class CreditMembersItem {

    @SerializedName("memberCode")
    private String memberCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("memberName")
    private String memberName;

    @SerializedName("id")
    private String id;

    /**
     * Amount as text; "0" and null differ, the second meaning the key was absent.
     */
    @SerializedName("openingBalance")
    private String openingBalance;

    @SerializedName("openingBalanceType")
    private String openingBalanceType;

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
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

    /**
     * Prints all six fields in declaration order, quoted.
     */
    @Override
    public String toString() {
        return
                "CreditMembersItem{" +
                        "memberCode = '" + memberCode + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",memberName = '" + memberName + '\'' +
                        ",id = '" + id + '\'' +
                        ",openingBalance = '" + openingBalance + '\'' +
                        ",openingBalanceType = '" + openingBalanceType + '\'' +
                        "}";
    }
}
