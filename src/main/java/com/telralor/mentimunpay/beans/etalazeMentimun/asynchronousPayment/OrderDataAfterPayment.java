/*
 * Holds an order's items and a paid flag, with getters only; a missing paid value reads as false.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import java.util.List;

public class OrderDataAfterPayment {
    private List<ListOrderItem> items;
    private boolean paid;

    public List<ListOrderItem> getItems() {
        return items;
    }

    public boolean isPaid() {
        return paid;
    }
}
