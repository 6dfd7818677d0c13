/*
 * Request body naming a pocket, a security key and a transaction id; with no @SerializedName, Gson
 * keys each value by its field name under its naming policy.
 */
package com.telralor.mentimunpay.beans.jeruk;

import java.io.Serializable;

public class RequestOtpReq implements Serializable {

    /**
     * pocket :
     * securityKey :
     * trxId :
     */

    private String pocket;
    private String securityKey;
    private String trxId;

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }
}
