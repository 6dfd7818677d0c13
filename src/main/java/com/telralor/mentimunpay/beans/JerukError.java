/*
 * Error body with code, text and type fields; only the text can be read back.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JerukError implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private String type;

    public String getText() {
        return text;
    }
}
