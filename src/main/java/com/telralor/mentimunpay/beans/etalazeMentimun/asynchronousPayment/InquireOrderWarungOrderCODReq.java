/*
 * Request body holding only a phone number, sent under the key phoneNumber; if the setter is never
 * called the field stays null.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquireOrderWarungOrderCODReq implements Serializable {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public InquireOrderWarungOrderCODReq() {
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
