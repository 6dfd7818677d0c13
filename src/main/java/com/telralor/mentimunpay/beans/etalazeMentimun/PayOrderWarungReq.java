/*
 * Request body for paying a merchant order. A caller builds it through setters, and Gson then
 * serializes it under the annotated keys. There are no getters, so Java code can only write to it.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderWarungReq implements Serializable {

    @SerializedName("account")
    private String account ;

    /**
     * amount is sent as a string, so the caller decides its text format; nothing here parses or
     * checks it.
     */
    @SerializedName("amount")
    private String amount ;

    /**
     * merchantId is a primitive int, so if setMerchantId is never called, the serialized body
     * carries 0 for it rather than leaving it out.
     */
    @SerializedName("merchantId")
    private int merchantId ;

    @SerializedName("orderNumberMerchant")
    private String orderNumberMerchant ;

    @SerializedName("pocket")
    private String pocket ;

    @SerializedName("securityKey")
    private String securityKey ;

    @SerializedName("transactionIdMerchant")
    private String transactionIdMerchant ;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNumberMerchant(String orderNumberMerchant) {
        this.orderNumberMerchant = orderNumberMerchant;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setTransactionIdMerchant(String transactionIdMerchant) {
        this.transactionIdMerchant = transactionIdMerchant;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }
}
