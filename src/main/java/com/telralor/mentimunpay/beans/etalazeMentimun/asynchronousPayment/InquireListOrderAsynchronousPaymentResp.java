/*
 * Response model that adds one field to the GenericResp fields: a list of ListOrderAsynchronous
 * entries read from the JSON key listOrderAsynchronous.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderAsynchronous;

import java.io.Serializable;
import java.util.ArrayList;

public class InquireListOrderAsynchronousPaymentResp extends GenericResp implements Serializable {
    @SerializedName("listOrderAsynchronous")
    private ArrayList<ListOrderAsynchronous> listOrderAsynchronous;

    public InquireListOrderAsynchronousPaymentResp() {
    }

    /**
     * Returns the stored list itself, not a copy. It stays null when the response had no
     * listOrderAsynchronous key, so a caller iterating it must check for null first.
     */
    public ArrayList<ListOrderAsynchronous> getListOrderAsynchronous() {
        return listOrderAsynchronous;
    }
}
