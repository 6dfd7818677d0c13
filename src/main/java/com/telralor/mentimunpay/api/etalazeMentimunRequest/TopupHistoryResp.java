/*
 * Extends GenericResp with a list of TopupTrxList entries mapped from the JSON key trxList, which
 * stays null when that key is absent.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;

import java.io.Serializable;
import java.util.List;

public class TopupHistoryResp extends GenericResp implements Serializable {
    @SerializedName("trxList")
    private List<TopupTrxList> trxList = null;

    public List<TopupTrxList> getTrxList() {
        return trxList;
    }
}
