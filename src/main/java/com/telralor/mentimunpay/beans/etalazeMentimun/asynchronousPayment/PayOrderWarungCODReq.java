/*
 * Request body with eight values: order number, security key, transaction id, OTP, billing
 * submission id, amount, first-payment flag and phone number. Each field has a setter and no
 * getter, so the caller fills them one by one and serialization reads them under their
 * SerializedName keys. It shares orderNumber, securityKey, amount and isFirstPayment with
 * InquirePaymentWarungOrderCODReq.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayOrderWarungCODReq implements Serializable {
    @SerializedName("orderNumber")
    private long orderNumber;
    @SerializedName("securityKey")
    private String securityKey;
    @SerializedName("trxId")
    private String trxId;
    @SerializedName("otp")
    private String otp;
    /**
     * An int, so an unset id is serialized as 0 rather than left out.
     */
    @SerializedName("billingSubmissionId")
    private int billingSubmissionId;
    /**
     * A BigDecimal, so an amount such as 100000.75 is sent without floating-point rounding.
     */
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("isFirstPayment")
    private boolean isFirstPayment;
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public PayOrderWarungCODReq() {
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public void setBillingSubmissionId(int billingSubmissionId) {
        this.billingSubmissionId = billingSubmissionId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setIsFirstPayment(boolean isFirstPayment) {
        this.isFirstPayment = isFirstPayment;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
