/*
 * Gson fills three strings from the keys custPhoneNo, trxID (with a capital D) and text, alongside
 * whatever GenericMicroResp supplies.
 */
package com.telralor.mentimunpay.beans.PaymentFIF;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;

import java.io.Serializable;

public class InquiryFIFResponse extends GenericMicroResp implements Serializable {
    @SerializedName("custPhoneNo")
    private String custPhoneNo ;
    @SerializedName("trxID")
    private String trxID ;
    @SerializedName("text")
    private String text ;
}
