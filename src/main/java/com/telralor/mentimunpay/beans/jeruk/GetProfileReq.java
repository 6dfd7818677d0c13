/*
 * Request body with account, issuer and security key. Its fields are public as well as settable,
 * so callers can assign them directly or through setters, and Gson writes both the same way.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetProfileReq implements Serializable {

    /**
     * account :
     * issuer :
     * securityKey :
     */

    @SerializedName("account")
    public String account;
    @SerializedName("issuer")
    public String issuer;
    @SerializedName("securityKey")
    public String securityKey;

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
