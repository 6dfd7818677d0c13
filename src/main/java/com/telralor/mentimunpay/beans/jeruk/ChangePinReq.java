/*
 * Request body for a password change that sends the account and issuer together with both the
 * current password and the new one, plus a security key. Every field is private and has no getter,
 * so the object is built with setters and then handed to Gson, which emits the five annotated
 * keys.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePinReq implements Serializable {

    /**
     * account :
     * issuer :
     * newPassword :
     * password :
     * securityKey :
     */

    @SerializedName("account")
    private String account;
    @SerializedName("issuer")
    private String issuer;
    @SerializedName("newPassword")
    private String newPassword;
    @SerializedName("password")
    private String password;
    @SerializedName("securityKey")
    private String securityKey;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    /**
     * Works with setPassword: the one object carries the old value and the new value at once,
     * under separate keys.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
