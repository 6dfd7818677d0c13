/*
 * Request body with account, issuer and security key, written by Gson under annotated keys; it has
 * the same fields as GetProfileReq, but here they are private, so callers fill them through
 * setters.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PocketReq implements Serializable {

    /**
     * account :
     * issuer :
     * securityKey :
     */

    @SerializedName("account")
    private String account;
    @SerializedName("issuer")
    private String issuer;
    @SerializedName("securityKey")
    private String securityKey;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
