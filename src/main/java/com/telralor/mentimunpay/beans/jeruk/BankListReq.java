/*
 * Request body with a single signature value, written to JSON under the key "signature" and filled
 * only through its setter.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankListReq implements Serializable {


    /**
     * signature :
     */

    @SerializedName("signature")
    private String signature;

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
