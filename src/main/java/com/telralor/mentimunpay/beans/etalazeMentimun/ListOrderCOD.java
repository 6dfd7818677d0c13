/*
 * Order row for a cash-on-delivery list. It is either filled by Gson from JSON or built from a
 * checkout-data object through the copying constructor. The amount is a BigDecimal, so decimal
 * values keep their exact scale.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class ListOrderCOD implements Serializable {

    public int getBillingSubmissionId() {
        return billingSubmissionId;
    }

    @SerializedName("billingSubmissionId")
    private int billingSubmissionId ;

    @SerializedName("expiryDate")
    private String expiryDate ;

    @SerializedName("mobileNumber")
    private String mobileNumber ;

    @SerializedName("vaNumber")
    private String vaNumber ;

    @SerializedName("orderNumber")
    private long orderNumber ;

    @SerializedName("orderCreated")
    private String orderCreated ;

    @SerializedName("amount")
    private BigDecimal amount ;

    @SerializedName("isFirstPayment")
    private boolean isFirstPayment ;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description ;

    /**
     * An explicit no-argument constructor is needed because the copying constructor is declared.
     * Without it, new ListOrderCOD() would not compile.
     */
    public ListOrderCOD() {
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getOrderCreated() {
        return orderCreated;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public boolean isFirstPayment() {
        return isFirstPayment;
    }

    /**
     * Copies only the order number, creation string, amount, first-payment flag and name.
     * billingSubmissionId, expiryDate, mobileNumber, vaNumber and description stay 0 or null. The
     * amount reference is shared, which does no harm because BigDecimal is immutable. A null
     * orderData throws NullPointerException at the first getter call.
     */
    public ListOrderCOD(MentimunWarungCheckoutData orderData) {
        orderNumber = orderData.getOrderNumber();
        orderCreated = orderData.getOrderCreated();
        amount = orderData.getAmount();
        isFirstPayment = orderData.isFirstPayment();
        name = orderData.getName();

    }
}
