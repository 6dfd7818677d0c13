/*
 * Result of an order payment, read from JSON. Besides the failure flag and message it nests an
 * OrderDetailResp, an OrderAsynchronousDetail and a list of PaymentMade entries. Each nested part
 * and the list are null when their keys are missing.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.OrderAsynchronousDetail;

import java.io.Serializable;
import java.util.List;

public class PaymentOrderResp implements Serializable {

    @SerializedName("failure")
    private boolean failure;
    @SerializedName("message")
    private String message;
    @SerializedName("refNum")
    private String refNum;
    /**
     * pocket and balance are filled from JSON but have no getters here.
     */
    @SerializedName("pocket")
    private String pocket;
    @SerializedName("balance")
    private double balance;
    @SerializedName("orderDetails")
    private OrderDetailResp orderDetails;
    @SerializedName("orderAsynchronousDetail")
    private OrderAsynchronousDetail orderAsynchronousDetail;
    /**
     * Gson builds this as a List of PaymentMade; an empty JSON array gives an empty list and a
     * missing key gives null.
     */
    @SerializedName("paymentMade")
    private List<PaymentMade> paymentMade;


    public String getMessage() {
        return message;
    }

    public OrderAsynchronousDetail getOrderAsynchronousDetail() {
        return orderAsynchronousDetail;
    }

    public OrderDetailResp getOrderDetails() {
        return orderDetails;
    }


    public List<PaymentMade> getPaymentMade() {
        return paymentMade;
    }

    public String getRefNum() {
        return refNum;
    }

    public boolean isFailure() {
        return failure;
    }

}
