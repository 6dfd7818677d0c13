/*
 * Gson reads a response into this class when the result is given by a failure flag, a code string
 * and a message string. Subclasses such as OtpRetryResp add their own keys on top of these three.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericMicroResp implements Serializable {
    @SerializedName("failure")
    private boolean failure;
    @SerializedName("code")
    private String code ;
    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return failure;
    }
}
