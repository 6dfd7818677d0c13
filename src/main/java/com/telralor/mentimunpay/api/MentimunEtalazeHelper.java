/*
 * Sends the all-payment-method list inquiry through the etalaze Retrofit service and reports the
 * result as an event on the bus. Unlike JerukApiHelper, it checks the HTTP status first and has no
 * server failure branch. Any reply that is not a 2xx with a body becomes NetworkFailure.
 */
package com.telralor.mentimunpay.api;

import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousAllPaymentMethodListReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousAllPaymentMethodListResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the etalaze service. Each outcome ends in one bus.post call tagged
 * INQUIRE_ORDER_ALL_PAYMENT_TYPES.
 */
public class MentimunEtalazeHelper {

    /**
     * These fields are package-private so that MentimunEtalazeHelper_MembersInjector can set them
     * during the constructor's inject call.
     */
    ApiClientModule apiClientModule;
    Bus bus;

    public MentimunEtalazeHelper() {
        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    public void requestAllPaymentMethodList(InquireOrderAsynchronousAllPaymentMethodListReq req) {

        apiClientModule.getEtalazeApi().getAllPaymentMethodList(req).enqueue(new Callback<InquireOrderAsynchronousAllPaymentMethodListResp>() {

            @Override
            public void onResponse(Call<InquireOrderAsynchronousAllPaymentMethodListResp> call,
                                   Response<InquireOrderAsynchronousAllPaymentMethodListResp> response) {

                // A 404 reply fails this check and posts NetworkFailure.
                if(response.isSuccessful()) {

                    InquireOrderAsynchronousAllPaymentMethodListResp responseSuccess = response.body();

                    // A 2xx with an empty body, such as a 204, leaves body() null and is reported
                    // as a network failure.
                    if(responseSuccess == null) {
                        bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_ORDER_ALL_PAYMENT_TYPES));
                    } else {
                        GlobalLog.logMessage("Response", responseSuccess.toString());
                        // The response is posted wrapped in ResponseSuccess together with its tag,
                        // rather than posted as itself.
                        bus.post(new ResponseSuccess(VolleyRequestTag.INQUIRE_ORDER_ALL_PAYMENT_TYPES, responseSuccess));
                    }
                } else {
                    bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_ORDER_ALL_PAYMENT_TYPES));
                }
            }

            @Override
            public void onFailure(Call<InquireOrderAsynchronousAllPaymentMethodListResp> call, Throwable e) {
                // Covers I/O errors and bodies that Gson cannot convert.
                bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_ORDER_ALL_PAYMENT_TYPES));
            }
        });
    }
}
