/*
 * Request body with a user id, token and order number. It has the same shape as
 * InquireOrderDataAfterPaymentReq but sends orderNumber instead of orderId.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquireSearchListOrderAsynchronousPaymentReq implements Serializable {
    @SerializedName("userId")
    private int userId;
    @SerializedName("token")
    private String token;
    /**
     * A long here, while SearchOrderWarungOrderCODReq carries its order number as a String.
     */
    @SerializedName("orderNumber")
    private long orderNumber;

    public InquireSearchListOrderAsynchronousPaymentReq() {
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }
}
