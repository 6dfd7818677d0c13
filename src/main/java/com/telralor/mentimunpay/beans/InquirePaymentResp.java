/*
 * Reply to a payment inquiry, read from JSON: a failure flag, a message, a name and a transaction
 * id.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquirePaymentResp implements Serializable{

    /**
     * A primitive, so it stays false when the JSON has no "failure" key.
     */
    @SerializedName("failure")
    private boolean failure;

    @SerializedName("message")
    private String message;

    @SerializedName("name")
    private String name;

    @SerializedName("trxId")
    private String trxId;

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
    public String getTrxId() {
        return trxId;
    }
    public boolean isFailure() {
        return failure;
    }
}
