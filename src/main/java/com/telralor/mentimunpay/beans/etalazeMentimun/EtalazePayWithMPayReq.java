/*
 * Write-only request carrying orderId, trxId, securityKey and otp strings, each set by its own
 * setter and mapped to the JSON key of the same name.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * send etalaze pay with mpay
 */
public class EtalazePayWithMPayReq implements Serializable {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("trxId")
    private String trxId;
    /**
     * Nothing here forces any setter to be called, so an unset field stays null.
     */
    @SerializedName("securityKey")
    private String securityKey;
    @SerializedName("otp")
    private String otp;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }
}
