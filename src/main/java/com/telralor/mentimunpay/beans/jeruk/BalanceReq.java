/*
 * Request body that carries an account, a pocket and a security key; each value is filled through
 * its own setter and read only when Gson turns the object into JSON, since the class has no
 * getters.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceReq implements Serializable {

    /**
     * account :
     * pocket :
     * securityKey :
     */

    @SerializedName("account")
    private String account;
    @SerializedName("pocket")
    private String pocket;
    @SerializedName("securityKey")
    private String securityKey;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
