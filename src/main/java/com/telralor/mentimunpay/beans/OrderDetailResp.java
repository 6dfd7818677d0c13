/*
 * Order summary read from JSON. The money fields use BigDecimal, so exact decimal amounts from the
 * server are kept without double rounding. Only the name, order amount, order number, outstanding
 * amount and paid flag can be read back.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailResp implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * firstPaymentAmount, firstPaymentPaid and paymentMethod are filled from JSON but have no
     * getters in this class.
     */
    @SerializedName("firstPaymentAmount")
    private BigDecimal firstPaymentAmount;
    @SerializedName("firstPaymentPaid")
    private boolean firstPaymentPaid;
    @SerializedName("orderAmount")
    private BigDecimal orderAmount;
    @SerializedName("orderNumber")
    private long orderNumber;
    /**
     * A primitive, so it is false when the JSON has no "orderPaid" key.
     */
    @SerializedName("orderPaid")
    private boolean orderPaid;
    @SerializedName("outstandingBillingAmount")
    private BigDecimal outstandingBillingAmount;
    @SerializedName("paymentMethod")
    private int paymentMethod;

    public String getName() {
        return name;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public BigDecimal getOutstandingBillingAmount() {
        return outstandingBillingAmount;
    }

    public boolean isOrderPaid() {
        return orderPaid;
    }
}
