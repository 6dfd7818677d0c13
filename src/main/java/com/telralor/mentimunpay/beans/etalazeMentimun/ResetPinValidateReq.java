/*
 * Holds three string request fields, a handphone number, a key and a unique id, each serialized by
 * Gson under its annotated name. Only setters exist, so the caller fills the object and its values
 * are read back only through serialization.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPinValidateReq implements Serializable {
    @SerializedName("handphoneNumber")
    private String handphoneNumber;
    @SerializedName("key")
    private String key;
    @SerializedName("uniqueId")
    private String uniqueId;

    public void setHandphoneNumber(String handphoneNumber) {
        this.handphoneNumber = handphoneNumber;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
