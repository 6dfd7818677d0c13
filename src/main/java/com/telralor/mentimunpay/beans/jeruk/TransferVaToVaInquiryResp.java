/*
 * Transfer inquiry result with a name and a transaction id, both readable through getters, on top
 * of GenericResp's failure flag and errors.
 */
package com.telralor.mentimunpay.beans.jeruk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferVaToVaInquiryResp extends GenericResp implements Serializable {

    /**
     * name :
     * trxId :
     */

    @SerializedName("name")
    private String name;
    @SerializedName("trxId")
    private String trxId;

    public String getName() {
        return name;
    }

    public String getTrxId() {
        return trxId;
    }
}
