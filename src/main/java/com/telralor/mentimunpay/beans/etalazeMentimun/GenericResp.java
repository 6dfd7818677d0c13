/*
 * Base Gson response carrying an integer status and a message. Many response types in this package
 * extend it, so their JSON is also read for these two keys.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericResp implements Serializable {
    @SerializedName("responseStatus")
    private int responseStatus;
    @SerializedName("responseMessage")
    private String responseMessage;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
