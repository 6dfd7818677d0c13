/*
 * Response model adding one OrderAsynchronousDetail object, read from the orderAsynchronousDetail
 * key, to the GenericResp fields.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment;

import com.google.gson.annotations.SerializedName;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;

public class InquireOrderAsynchronousPaymentDetailResp extends GenericResp {
    @SerializedName("orderAsynchronousDetail")
    private OrderAsynchronousDetail orderAsynchronousDetail;

    public InquireOrderAsynchronousPaymentDetailResp() {
    }

    /**
     * Null when the response carried no orderAsynchronousDetail object.
     */
    public OrderAsynchronousDetail getOrderAsynchronousDetail() {
        return orderAsynchronousDetail;
    }
}
