/*
 * Request body carrying a single order number, kept as a String here where other requests in this
 * package use a long.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchOrderWarungOrderCODReq implements Serializable {
    @SerializedName("orderNumber")
    private String orderNumber;

    public SearchOrderWarungOrderCODReq() {
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
