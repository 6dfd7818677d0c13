/*
 * Reads a payment reply's responseMessage, numeric responseStatus and refNum; it does not extend
 * GenericResp, so its status comes from these fields.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * etalaze pay with mpay response
 */
public class EtalazePayWithMPayResp implements Serializable {

    @SerializedName("responseMessage")
    private String responseMessage;

    @SerializedName("responseStatus")
    private int responseStatus;

    /**
     * Held as a long, so reference numbers beyond int range still fit.
     */
    @SerializedName("refNum")
    private long refNum;

    public long getRefNum() {
        return refNum;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public int getResponseStatus() {
        return responseStatus;
    }
}
