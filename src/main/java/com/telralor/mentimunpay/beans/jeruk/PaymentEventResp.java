/*
 * Payment result holding balance, pocket and reference number as strings on top of GenericResp's
 * failure flag and errors, with a getter only for refNum.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentEventResp extends GenericResp implements Serializable {


    /**
     * balance :
     * pocket :
     * refNum :
     */

    @SerializedName("balance")
    private String balance;
    @SerializedName("pocket")
    private String pocket;
    @SerializedName("refNum")
    private String refNum;

    public String getRefNum() {
        return refNum;
    }
}
