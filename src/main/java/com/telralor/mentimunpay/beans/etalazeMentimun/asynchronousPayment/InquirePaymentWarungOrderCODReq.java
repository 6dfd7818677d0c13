/*
 * Request body with six values: an order number, a pocket string, a security key, a BigDecimal
 * amount, an account string and a first-payment flag. Setters fill the fields one at a time, and
 * they leave the object only through serialization under their SerializedName keys.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class InquirePaymentWarungOrderCODReq implements Serializable {
    @SerializedName("orderNumber")
    private long orderNumber;
    @SerializedName("pocket")
    private String pocket;
    @SerializedName("securityKey")
    private String securityKey;
    /**
     * BigDecimal keeps the exact decimal amount, for example 12500.50, without the binary rounding
     * a double would add.
     */
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("account")
    private String account;
    @SerializedName("isFirstPayment")
    private boolean isFirstPayment;

    public InquirePaymentWarungOrderCODReq() {
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Named setIsFirstPayment to match the field; left unset, the flag serializes as false.
     */
    public void setIsFirstPayment(boolean isFirstPayment) {
        this.isFirstPayment = isFirstPayment;
    }
}
