/*
 * Response model that maps the JSON key orderDataAfterPaymentViaMpay onto an OrderDataAfterPayment
 * field with a shorter Java name.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;

public class InquireOrderDataAfterPaymentResp extends GenericResp {
    @SerializedName("orderDataAfterPaymentViaMpay")
    private OrderDataAfterPayment orderDataAfterPayment;

    public InquireOrderDataAfterPaymentResp() {
    }

    /**
     * Null if that key was absent from the response.
     */
    public OrderDataAfterPayment getOrderDataAfterPayment() {
        return orderDataAfterPayment;
    }
}
