/*
 * Response exposing a transaction id under "trxId", the same key PaymentEventReq sends, alongside
 * GenericResp's failure flag and errors.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquiryEventResp extends GenericResp implements Serializable {

    /**
     * trxId :
     */

    @SerializedName("trxId")
    private String trxId;

    public String getTrxId() {
        return trxId;
    }
}
