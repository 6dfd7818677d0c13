/*
 * One entry of the errors list in GenericResp, holding a code, a text and a type as strings; code
 * and text have getters, and type is filled only by Gson.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Inside this package the simple name Error resolves to this class, not java.lang.Error, which is
 * why GenericResp can declare List<Error> without an import.
 */
public class Error implements Serializable {

    /**
     * code :
     * text :
     * type :
     */

    @SerializedName("code")
    private String code;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private String type;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
