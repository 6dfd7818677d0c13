/*
 * Request body for a payment inquiry. Each field is written through a setter and goes out as JSON
 * under its @SerializedName key. There are no getters, so the object is only filled in and
 * serialized.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquirePaymentReq implements Serializable {
    @SerializedName("orderId")
    private long orderId;

    @SerializedName("userId")
    private long userId;

    /**
     * Unlike the other fields this one is package-private, but Gson still serializes it under the
     * "orderNumber" key.
     */
    @SerializedName("orderNumber")
    long orderNumber;

    @SerializedName("account")
    private String account;

    @SerializedName("pocket")
    private String pocket;

    /**
     * The amount is a double, so decimal fractions can be off by a small rounding error; the order
     * DTOs keep amounts as BigDecimal.
     */
    @SerializedName("amount")
    private double amount;

    /**
     * Sent with the rest of the body; nothing here changes or checks its value.
     */
    @SerializedName("securityKey")
    private String securityKey;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }


    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

}
