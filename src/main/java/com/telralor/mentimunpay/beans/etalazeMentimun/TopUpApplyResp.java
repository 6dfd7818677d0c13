/*
 * Response that Gson fills with an amount and an order id on top of what GenericResp maps,
 * readable only through getters.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUpApplyResp extends GenericResp implements Serializable {
    /**
     * The amount is a Double and may stay null if absent from the JSON, while orderId is a
     * primitive int and defaults to 0.
     */
    @SerializedName("amount")
    private Double amount;
    @SerializedName("orderId")
    private int orderId;

    public Double getAmount() {
        return amount;
    }

    public int getOrderId() {
        return orderId;
    }
}
