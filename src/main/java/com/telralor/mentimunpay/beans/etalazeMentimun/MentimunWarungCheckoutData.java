/*
 * Checkout record read by Gson, holding the order id and number, a creation string, a BigDecimal
 * amount, a first-payment flag and a name. ListOrderCOD's copying constructor takes every one of
 * these except orderId.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class MentimunWarungCheckoutData implements Serializable {
    @SerializedName("orderId")
    private long orderId ;

    @SerializedName("orderNumber")
    private long orderNumber ;

    @SerializedName("orderCreated")
    private String orderCreated ;

    @SerializedName("amount")
    private BigDecimal amount ;

    /**
     * Gson fills this from the isFirstPayment key by field name. It never calls the
     * isFirstPayment() accessor, so renaming the method has no effect on parsing.
     */
    @SerializedName("isFirstPayment")
    private boolean isFirstPayment ;

    @SerializedName("name")
    private String name;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getOrderCreated() {
        return orderCreated;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public boolean isFirstPayment() {
        return isFirstPayment;
    }
}
