/*
 * Login request body carrying account, issuer, password, security key, a gcmId and an app name,
 * each filled through its own setter and written by Gson under its annotated key. With Gson's
 * default settings, any field left null is dropped from the JSON instead of being sent as null.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginReq implements Serializable {


    /**
     * account :
     * gcmId :
     * issuer :
     * password :
     * securityKey :
     */

    @SerializedName("account")
    private String account;
    /**
     * Spelled gcmId here, while RegisterReq uses gcmID, so the two requests send different JSON
     * keys.
     */
    @SerializedName("gcmId")
    private String gcmId;
    @SerializedName("issuer")
    private String issuer;
    @SerializedName("password")
    private String password;
    @SerializedName("securityKey")
    private String securityKey;
    @SerializedName("appName")
    private String appName;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
