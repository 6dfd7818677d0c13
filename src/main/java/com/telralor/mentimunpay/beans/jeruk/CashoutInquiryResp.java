/*
 * Cashout inquiry response read by Gson: on top of GenericResp's failure flag and errors it
 * carries the destination customer name and a transaction id, and exposes only the id.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashoutInquiryResp extends GenericResp implements Serializable {

    /**
     * destinationCustName :
     * trxId :
     */

    @SerializedName("destinationCustName")
    private String destinationCustName;
    /**
     * Read from the same "trxId" key that CashoutReq writes.
     */
    @SerializedName("trxId")
    private String trxId;

    public String getTrxId() {
        return trxId;
    }
}
