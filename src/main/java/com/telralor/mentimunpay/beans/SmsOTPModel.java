/*
 * SMS message body of a phone number and a message, built in one step by the constructor.
 */
package com.telralor.mentimunpay.beans;

import com.google.gson.annotations.SerializedName;

public class SmsOTPModel {

    @SerializedName("phone")
    private String phone;
    @SerializedName("message")
    private String message;

    /**
     * The only constructor, so both values must be known when the object is created; there are no
     * setters.
     */
    public SmsOTPModel(String phone, String message) {
        this.phone = phone;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
