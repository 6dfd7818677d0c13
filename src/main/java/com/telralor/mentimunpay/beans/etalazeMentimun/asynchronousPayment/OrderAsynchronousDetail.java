/*
 * Plain model of one order's id, number, total and item list, with getters only. Its fields carry
 * no SerializedName, so under Gson's default naming their JSON keys are the field names
 * themselves.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import java.util.ArrayList;

public class OrderAsynchronousDetail {
    private long orderId;
    /**
     * The total is a double, unlike the BigDecimal amounts in the payment requests.
     */
    private double totalAmount;
    private ArrayList<ListOrderItem> items;
    private long orderNumber;

    public long getOrderId() {
        return orderId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public ArrayList<ListOrderItem> getItems() {
        return items;
    }

    public long getOrderNumber() {
        return orderNumber;
    }
}
