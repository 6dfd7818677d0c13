/*
 * Request body with a user id, token and order id under the keys userId, token and orderId. Its
 * fields match InquireOrderAsynchronousPaymentDetailReq except for the partial-payment flag.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquireOrderDataAfterPaymentReq implements Serializable {
    @SerializedName("userId")
    private int userId;
    @SerializedName("token")
    private String token;
    @SerializedName("orderId")
    private long orderId;

    public InquireOrderDataAfterPaymentReq() {
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * orderId is a long, so ids beyond the int range are kept unchanged.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
