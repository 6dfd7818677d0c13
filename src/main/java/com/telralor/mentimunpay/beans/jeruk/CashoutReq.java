/*
 * Request body with issuer, one-time code, security key, transaction id and a numeric user id,
 * each filled through a setter and written to JSON under the key in its annotation.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashoutReq implements Serializable {

    /**
     * trxId :
     * issuer :
     * otp :
     * securityKey :
     */

    @SerializedName("issuer")
    private String issuer;
    @SerializedName("otp")
    private String otp;
    @SerializedName("securityKey")
    private String securityKey;
    @SerializedName("trxId")
    private String trxId;
    /**
     * A primitive int, so it is always present in the JSON and goes out as 0 if setUserId is never
     * called.
     */
    @SerializedName("userId")
    private int userId;

    public void setIssuer(String issuer) {
        this.issuer = issuer;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
