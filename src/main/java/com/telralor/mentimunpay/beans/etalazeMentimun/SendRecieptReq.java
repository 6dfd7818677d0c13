/*
 * Holds the request fields for sending a receipt: a customer email, a customer phone number and a
 * transaction id as strings. Gson writes each under its annotated name, and only setters are
 * provided for filling them.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendRecieptReq implements Serializable {
    @SerializedName("custEmail")
    private String custEmail;
    @SerializedName("custPhoneNo")
    private String custPhoneNo;
    @SerializedName("trxId")
    private String trxId;

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public void setCustPhoneNo(String custPhoneNo) {
        this.custPhoneNo = custPhoneNo;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }
}
