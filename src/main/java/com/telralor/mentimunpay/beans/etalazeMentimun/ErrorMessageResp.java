/*
 * Holds a version number and an errors map from string keys to string values, and does not extend
 * GenericResp.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ErrorMessageResp implements Serializable {

    @SerializedName("version")
    private int version;

    @SerializedName("errors")
    private Map<String, String> errors;


    public Map<String, String> getErrors() {
        return errors;
    }

    public int getVersion() {
        return version;
    }


}
