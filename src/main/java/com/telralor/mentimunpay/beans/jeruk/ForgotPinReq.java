/*
 * Request body for setting a new password without the old one: it carries the account, issuer, new
 * password and a reference number, each filled through a setter and written to JSON by Gson.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPinReq implements Serializable {


    /**
     * account :
     * issuer :
     * newPassword :
     */

    @SerializedName("account")
    private String account;
    @SerializedName("issuer")
    private String issuer;
    @SerializedName("newPassword")
    private String newPassword;
    /**
     * Sent under the key "referenceNumber"; it stays null and, with Gson's default settings, is
     * omitted when setReferenceNumber is not called.
     */
    @SerializedName("referenceNumber")
    private String referenceNumber;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
