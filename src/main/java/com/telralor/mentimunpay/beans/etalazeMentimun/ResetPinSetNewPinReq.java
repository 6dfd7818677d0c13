/*
 * Holds the request fields for setting a new PIN: an account, an issuer and a new password. Gson
 * writes each field under its annotated JSON name, and the class has only setters, so callers fill
 * it before it is serialized.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPinSetNewPinReq implements Serializable {
    @SerializedName("account")
    private String account;
    @SerializedName("issuer")
    private String issuer;
    @SerializedName("newPassword")
    private String newPassword;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
