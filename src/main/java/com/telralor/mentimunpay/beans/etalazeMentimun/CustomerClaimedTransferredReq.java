/*
 * Write-only request body whose id, senderName, vaNumber, bankAccountNumber and
 * customerClaimedTransferred flag are set through setters and mapped to JSON keys of the same
 * names.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * send customer claimed transferred
 */
public class CustomerClaimedTransferredReq implements Serializable {

    /**
     * A primitive int, so an id that is never set stays 0 and is still sent as 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * String fields that are never set stay null.
     */
    @SerializedName("senderName")
    private String senderName;

    @SerializedName("vaNumber")
    private String vaNumber;

    @SerializedName("bankAccountNumber")
    private String bankAccountNumber;

    /**
     * A flag that is never set stays false.
     */
    @SerializedName("customerClaimedTransferred")
    private boolean customerClaimedTransferred;


    public void setId(int id) {
        this.id = id;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setVaNumber(String vaNumber) {
        this.vaNumber = vaNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setCustomerClaimedTransferred(boolean customerClaimedTransferred) {
        this.customerClaimedTransferred = customerClaimedTransferred;
    }
}
