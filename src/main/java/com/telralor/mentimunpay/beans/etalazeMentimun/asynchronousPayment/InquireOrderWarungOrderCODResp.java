/*
 * Response model adding a list of ListOrderCOD entries, taken from the orderList JSON key, to the
 * GenericResp fields.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderCOD;

import java.io.Serializable;
import java.util.ArrayList;

public class InquireOrderWarungOrderCODResp extends GenericResp implements Serializable {
    @SerializedName("orderList")
    private ArrayList<ListOrderCOD> orderList;

    public InquireOrderWarungOrderCODResp() {
    }

    /**
     * Returns the held list itself, so a caller's changes show in this object; it is null when
     * orderList was missing.
     */
    public ArrayList<ListOrderCOD> getOrderList() {
        return orderList;
    }
}
