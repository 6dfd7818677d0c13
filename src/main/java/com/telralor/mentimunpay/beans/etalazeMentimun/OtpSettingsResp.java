/*
 * Response carrying OTP settings as two ints, a count and a timeout, alongside the common status
 * and message. Absent keys read as 0.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtpSettingsResp extends GenericResp implements Serializable {
    @SerializedName("mpayCountOTP")
    private int mpayCountOTP;
    @SerializedName("mpayTimeoutOTP")
    private int mpayTimeoutOTP;

    public int getMpayCountOTP() {
        return mpayCountOTP;
    }

    public int getMpayTimeoutOTP() {
        return mpayTimeoutOTP;
    }
}
