/*
 * One payment made against an order, read from JSON. The amount and type can also be changed
 * through setters after parsing.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentMade implements Serializable{
    /**
     * The field and its JSON key are both "isFirstPayment", while the getter is isFirstPayment()
     * and returns this field.
     */
    @SerializedName("isFirstPayment")
    private boolean isFirstPayment;
    @SerializedName("type")
    private int type;
    /**
     * BigDecimal keeps the amount exact; it is null when the key is missing.
     */
    @SerializedName("paymentAmount")
    private BigDecimal paymentAmount;
    @SerializedName("paymentTime")
    private String paymentTime;

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public int getType() {
        return type;
    }

    public boolean isFirstPayment() {
        return isFirstPayment;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
