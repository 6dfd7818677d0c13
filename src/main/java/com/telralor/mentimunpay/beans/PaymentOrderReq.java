/*
 * Request body that pays an order. It carries the order and user ids, a session token, a
 * transaction id, an amount, a security key, an OTP and a phone number. All values are set through
 * setters and sent under their @SerializedName keys.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentOrderReq implements Serializable {
    @SerializedName("orderId")
    private long orderId;

    @SerializedName("userId")
    private long userId;

    @SerializedName("token")
    private String token;

    /**
     * A String id, the same type that InquirePaymentResp.getTrxId and
     * MentimunPayInquiryData.getTrxId return.
     */
    @SerializedName("trxId")
    private String trxId;

    /**
     * A double, unlike the BigDecimal amounts in OrderDetailResp and PaymentMade.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("securityKey")
    private String securityKey;

    /**
     * Sent as text, so leading zeros in the code are kept.
     */
    @SerializedName("otp")
    private String otp;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
