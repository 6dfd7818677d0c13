/*
 * Request body naming one order by id for a user and token, plus a partial-payment flag serialized
 * as isPartialPayment.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquireOrderAsynchronousPaymentDetailReq implements Serializable {
    @SerializedName("userId")
    private int userId;
    @SerializedName("token")
    private String token;
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("isPartialPayment")
    private boolean isPartialPayment = false;

    public InquireOrderAsynchronousPaymentDetailReq() {
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
