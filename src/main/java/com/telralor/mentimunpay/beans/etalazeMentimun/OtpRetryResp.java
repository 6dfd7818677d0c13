/*
 * Micro response that adds pocket number and transaction id keys to the failure flag, code and
 * message it inherits.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtpRetryResp extends GenericMicroResp implements Serializable {
    @SerializedName("pocketNo")
    private String pocketNo ;

    @SerializedName("trxId")
    private String trxId ;
}
