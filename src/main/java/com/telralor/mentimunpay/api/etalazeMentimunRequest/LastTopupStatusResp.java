/*
 * A Gson-mapped response that adds one transaction, read from the JSON key "transaction", to the
 * GenericResp fields.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;

import java.io.Serializable;

public class LastTopupStatusResp extends GenericResp implements Serializable {
    @SerializedName("transaction")
    private TopupTrxList transaction;

    /**
     * A no-argument constructor for Gson.
     */
    public LastTopupStatusResp(){}

    public TopupTrxList getTransaction() {
        return transaction;
    }
}
