/*
 * Wraps the micro API's order-lookup and payment calls and turns each Retrofit result into an
 * event on the injected Otto bus, so callers start a request and get its outcome through bus
 * subscribers instead of a return value. Each method enqueues one call and returns at once, and
 * its callback then posts exactly one event. A transport error, a non-2xx status or an empty body
 * posts NetworkFailure; anything else posts a success or failure event. The constructor fills both
 * dependency fields through the application component, so they are set before any request method
 * can run.
 */
package com.telralor.mentimunpay.api;

import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.beans.InquirePaymentResp;
import com.telralor.mentimunpay.beans.PaymentOrderResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquirePaymentWarungOrderCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.PayOrderWarungCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.SearchOrderWarungOrderCODReq;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MentimunMicroHelper {

    /**
     * Supplies the Retrofit service whose calls every method below enqueues.
     */
    @Inject
    ApiClientModule apiClientModule;
    /**
     * Receives every outcome event; subscribers tell requests apart by the VolleyRequestTag inside
     * each wrapper event, or by the bean type when a response is posted bare.
     */
    @Inject
    Bus bus;

    public MentimunMicroHelper() {
        // Injection has to happen here because the fields are used without null checks; it also
        // needs the MentimunPayController singleton and its component to exist when the helper is
        // built.
        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Posts ResponseSuccess tagged INQUIRE_ORDER_WARUNG_COD for any non-null 2xx body; unlike
     * inquirePayment and payOrder, the body is not checked for a business failure, so the
     * subscriber has to judge that.
     */
    public void inquireOrder(InquireOrderWarungOrderCODReq inquireOrderWarungOrderCODReq) {

        apiClientModule.getMicroApi().inquireOrder(inquireOrderWarungOrderCODReq)
                .enqueue(new Callback<InquireOrderWarungOrderCODResp>() {
                    @Override
                    public void onResponse(Call<InquireOrderWarungOrderCODResp> call, Response<InquireOrderWarungOrderCODResp> response) {
                        // isSuccessful is true only for HTTP 2xx, so a 4xx or 5xx reply is
                        // reported the same way as a lost connection.
                        if (response.isSuccessful()) {
                            InquireOrderWarungOrderCODResp inquireOrderWarungOrderCODResp = response.body();
                            // A 2xx reply can still have no body (for example a 204), and that is
                            // reported as a network failure rather than passed on as null.
                            if (inquireOrderWarungOrderCODResp == null) {
                                bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_ORDER_WARUNG_COD));
                            } else {
                                bus.post(new ResponseSuccess(VolleyRequestTag.INQUIRE_ORDER_WARUNG_COD, inquireOrderWarungOrderCODResp));
                            }
                        } else {
                            bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_ORDER_WARUNG_COD));
                        }
                    }

                    @Override
                    public void onFailure(Call<InquireOrderWarungOrderCODResp> call, Throwable t) {
                        // Reached when the request could not be sent or the body could not be
                        // converted; the Throwable is not carried in the event.
                        bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_ORDER_WARUNG_COD));
                    }
                });
    }

    /**
     * Has the same response type and endpoint path as inquireOrder and differs only in the request
     * body, so the INQUIRE_SEARCH_ORDER_WARUNG_COD tag is the only thing that separates search
     * results from inquiries.
     */
    public void searchOrder(SearchOrderWarungOrderCODReq searchOrderWarungOrderCODReq) {

        apiClientModule.getMicroApi().searchOrder(searchOrderWarungOrderCODReq)
                .enqueue(new Callback<InquireOrderWarungOrderCODResp>() {
                    @Override
                    public void onResponse(Call<InquireOrderWarungOrderCODResp> call, Response<InquireOrderWarungOrderCODResp> response) {
                        if (response.isSuccessful()) {
                            InquireOrderWarungOrderCODResp inquireOrderWarungOrderCODResp = response.body();
                            if (inquireOrderWarungOrderCODResp == null) {
                                bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_SEARCH_ORDER_WARUNG_COD));
                            } else {
                                bus.post(new ResponseSuccess(VolleyRequestTag.INQUIRE_SEARCH_ORDER_WARUNG_COD, inquireOrderWarungOrderCODResp));
                            }
                        } else {
                            bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_SEARCH_ORDER_WARUNG_COD));
                        }
                    }

                    @Override
                    public void onFailure(Call<InquireOrderWarungOrderCODResp> call, Throwable t) {
                        bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_SEARCH_ORDER_WARUNG_COD));
                    }
                });
    }

    /**
     * Has three outcomes: NetworkFailure as above, ResponseFailure wrapping the bean when
     * isFailure() flags a failure inside a 2xx reply, or the bean posted bare, so success
     * subscribers must subscribe to InquirePaymentResp itself.
     */
    public void inquirePayment(InquirePaymentWarungOrderCODReq inquirePaymentWarungOrderCODReq) {

        apiClientModule.getMicroApi().inquirePayment(inquirePaymentWarungOrderCODReq)
                .enqueue(new Callback<InquirePaymentResp>() {
                    @Override
                    public void onResponse(Call<InquirePaymentResp> call, Response<InquirePaymentResp> response) {
                        if (response.isSuccessful()) {
                            InquirePaymentResp inquirePaymentResp = response.body();
                            if (inquirePaymentResp == null) {
                                bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_PAYMENT_WARUNG_COD));
                            } else {
                                // A 2xx status alone does not count as success here; the bean's
                                // own failure flag decides.
                                if (inquirePaymentResp.isFailure()) {
                                    bus.post(new ResponseFailure(VolleyRequestTag.INQUIRE_PAYMENT_WARUNG_COD, inquirePaymentResp));
                                } else {
                                    bus.post(inquirePaymentResp);
                                }
                            }
                        } else {
                            bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_PAYMENT_WARUNG_COD));
                        }
                    }

                    @Override
                    public void onFailure(Call<InquirePaymentResp> call, Throwable t) {
                        bus.post(new NetworkFailure(VolleyRequestTag.INQUIRE_PAYMENT_WARUNG_COD));
                    }
                });
    }

    /**
     * Has the same three outcomes as inquirePayment, tagged PAY_ORDER_WARUNG_COD, and a successful
     * PaymentOrderResp is posted unwrapped.
     */
    public void payOrder(PayOrderWarungCODReq payOrderWarungCODReq) {

        apiClientModule.getMicroApi().payOrder(payOrderWarungCODReq)
                .enqueue(new Callback<PaymentOrderResp>() {
                    @Override
                    public void onResponse(Call<PaymentOrderResp> call, Response<PaymentOrderResp> response) {
                        if (response.isSuccessful()) {
                            PaymentOrderResp paymentOrderResp = response.body();
                            if (paymentOrderResp == null) {
                                bus.post(new NetworkFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD));
                            } else {
                                if (paymentOrderResp.isFailure()) {
                                    bus.post(new ResponseFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD, paymentOrderResp));
                                } else {
                                    bus.post(paymentOrderResp);
                                }
                            }
                        } else {
                            bus.post(new NetworkFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD));
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentOrderResp> call, Throwable t) {
                        bus.post(new NetworkFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD));
                    }
                });
    }

    /**
     * Sends orderId as the orderNumber query value of a GET and handles the reply exactly like
     * payOrder, with the same PAY_ORDER_WARUNG_COD tag and bare PaymentOrderResp event, so payment
     * subscribers receive history results too and cannot tell them apart by type or tag.
     */
    public void fetchOrderHistory(long orderId) {
        apiClientModule.getMicroApi().getOrderHistory(orderId)
                .enqueue(new Callback<PaymentOrderResp>() {
                    @Override
                    public void onResponse(Call<PaymentOrderResp> call, Response<PaymentOrderResp> response) {
                        if (response.isSuccessful()) {
                            PaymentOrderResp paymentOrderResp = response.body();
                            if (paymentOrderResp == null) {
                                bus.post(new NetworkFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD));
                            } else {
                                if (paymentOrderResp.isFailure()) {
                                    bus.post(new ResponseFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD, paymentOrderResp));
                                } else {
                                    bus.post(paymentOrderResp);
                                }
                            }
                        } else {
                            bus.post(new NetworkFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD));
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentOrderResp> call, Throwable t) {
                        bus.post(new NetworkFailure(VolleyRequestTag.PAY_ORDER_WARUNG_COD));
                    }
                });
    }

}
