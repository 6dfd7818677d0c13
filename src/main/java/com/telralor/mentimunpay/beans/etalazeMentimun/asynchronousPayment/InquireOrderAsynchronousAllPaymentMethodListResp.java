/*
 * Response model whose single added field takes the same listOrderAsynchronous JSON array as
 * InquireListOrderAsynchronousPaymentResp, parsed into ListOrderAsynchronous items.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderAsynchronous;

import java.io.Serializable;
import java.util.ArrayList;

public class InquireOrderAsynchronousAllPaymentMethodListResp extends GenericResp implements Serializable {
    /**
     * Gson matches the annotation key, not the Java field name orderList, so only the annotation
     * value has to agree with the incoming JSON.
     */
    @SerializedName("listOrderAsynchronous")
    private ArrayList<ListOrderAsynchronous> orderList;

    public InquireOrderAsynchronousAllPaymentMethodListResp() {
    }

    public ArrayList<ListOrderAsynchronous> getOrderList() {
        return orderList;
    }
}
