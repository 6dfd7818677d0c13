/*
 * Response to the cashout request, parsed by Gson into GenericResp's failure flag and errors plus
 * balance, pocket and a reference number; only refNum has a getter.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashoutResp extends GenericResp implements Serializable {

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
