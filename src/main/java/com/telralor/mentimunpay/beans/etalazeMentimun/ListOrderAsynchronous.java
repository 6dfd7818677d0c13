/*
 * One order row in an asynchronous order list, filled by Gson and read through getters. Money
 * amounts arrive as doubles and the order date as a long, while two booleans mark installment and
 * payability.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListOrderAsynchronous implements Serializable {
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("orderNumber")
    private long orderNumber;
    @SerializedName("orderDate")
    private long orderDate;
    @SerializedName("status")
    private String status;
    @SerializedName("customerName")
    private String customerName;
    /**
     * totalOrder and totalPaid are binary doubles, so decimal amounts such as 0.1 are not held
     * exactly.
     */
    @SerializedName("totalOrder")
    private double totalOrder;
    @SerializedName("totalPaid")
    private double totalPaid;
    @SerializedName("virtualAccount")
    private String virtualAccount;
    @SerializedName("installmentFlag")
    private boolean installmentFlag;
    /**
     * paidAble and installmentFlag default to false when their keys are missing from the JSON.
     */
    @SerializedName("paidAble")
    private boolean paidAble;

    public String getCustomerName() {
        return customerName;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public double getTotalOrder() {
        return totalOrder;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public boolean isInstallmentFlag() {
        return installmentFlag;
    }

    public boolean isPaidAble() {
        return paidAble;
    }
}
