/*
 * Inquiry result read from JSON: a transaction id, an amount and an order id. All three are
 * read-only.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MentimunPayInquiryData implements Serializable {
    @SerializedName("trxId")
    private String trxId;
    @SerializedName("amount")
    private double amount;
    /**
     * A String here, while the request DTOs hold the order id as a long.
     */
    @SerializedName("orderId")
    private String orderId;

    public double getAmount() {
        return amount;
    }

    public String getTrxId() {
        return trxId;
    }

    public String getOrderId() {
        return orderId;
    }
}
