/*
 * Request body with five values: customer id, user id, a payment-method string, handphone number
 * and token, each written under its SerializedName key. It has a public no-argument constructor,
 * one setter per field and no getters. The caller fills the fields one by one, and only
 * serialization reads them. Unset numbers go out as 0 and unset strings stay null.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquireOrderAsynchronousAllPaymentMethodListReq implements Serializable {
    @SerializedName("customerId")
    private long customerId;
    /**
     * The user id is a long here, while the other order-inquiry requests in this package use int.
     */
    @SerializedName("userId")
    private long userId;
    /**
     * A plain String, so nothing here checks the value; whatever the caller passes is sent as is.
     */
    @SerializedName("warungPaymentMethodEnum")
    private String warungPaymentMethodEnum;
    @SerializedName("handphoneNumber")
    private String handphoneNumber;
    @SerializedName("token")
    private String token;

    public InquireOrderAsynchronousAllPaymentMethodListReq() {
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWarungPaymentMethodEnum(String warungPaymentMethodEnum) {
        this.warungPaymentMethodEnum = warungPaymentMethodEnum;
    }

    public void setHandphoneNumber(String handphoneNumber) {
        this.handphoneNumber = handphoneNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
