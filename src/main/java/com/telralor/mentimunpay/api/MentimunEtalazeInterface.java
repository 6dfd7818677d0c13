/*
 * Declares one POST that sends the request object as a Gson JSON body. The path has no leading
 * slash, so it is appended to the store host root that ApiClientModule sets as the etalaze base.
 */
package com.telralor.mentimunpay.api;

import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousAllPaymentMethodListReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousAllPaymentMethodListResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MentimunEtalazeInterface {

    @POST("rest-api/mpay/inquireOrderAsynchronousAllPaymentMethodList")
    Call<InquireOrderAsynchronousAllPaymentMethodListResp> getAllPaymentMethodList(
            @Body InquireOrderAsynchronousAllPaymentMethodListReq inquireOrderAsynchronousAllPaymentMethodListReq);
}
