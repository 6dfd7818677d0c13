/*
 * Carries a user id, token and handphone number under the JSON keys given by SerializedName. The
 * fields are private and the class has only setters, so the values leave it only through
 * reflective serialization such as Gson's.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquireListOrderAsynchronousPaymentReq implements Serializable {
    @SerializedName("userId")
    private int userId;
    @SerializedName("token")
    private String token;
    @SerializedName("handphoneNumber")
    private String handphoneNumber;

    public InquireListOrderAsynchronousPaymentReq() {
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHandphoneNumber(String handphoneNumber) {
        this.handphoneNumber = handphoneNumber;
    }
}
