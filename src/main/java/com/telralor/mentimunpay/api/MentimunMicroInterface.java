package com.telralor.mentimunpay.api;

import com.telralor.mentimunpay.beans.InquirePaymentResp;
import com.telralor.mentimunpay.beans.PaymentOrderResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderWarungOrderCODResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquirePaymentWarungOrderCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.PayOrderWarungCODReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.SearchOrderWarungOrderCODReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for warung COD orders. Paths begin with "/", so they resolve against the host
 * root of the base URL and drop any path on it.
 */
public interface MentimunMicroInterface {

    /**
     * Method ini untuk melakukan inquire order warung COD
     */
    @POST("/paymentaux/billingservice/inquireOrder")
    Call<InquireOrderWarungOrderCODResp> inquireOrder(@Body InquireOrderWarungOrderCODReq inquireOrderWarungOrderCODReq);

    /**
     * Method ini untuk melakukan searching order warung COD
     */
    @POST("/paymentaux/billingservice/inquireOrder")
    Call<InquireOrderWarungOrderCODResp> searchOrder(@Body SearchOrderWarungOrderCODReq searchOrderWarungOrderCODReq);

    /**
     * Method ini untuk melakukan inquire payment order warung COD
     */
    @POST("/paymentaux/billingservice/inquirePayment")
    Call<InquirePaymentResp> inquirePayment(@Body InquirePaymentWarungOrderCODReq inquirePaymentWarungOrderCODReq);

    /**
     * Method ini untuk melakukan payment terhadap order warung COD
     */
    @POST("/paymentaux/billingservice/payOrder")
    Call<PaymentOrderResp> payOrder(@Body PayOrderWarungCODReq payOrderWarungCODReq);

    /**
     * Method ini untuk mengambil riwayat order berdasarkan nomor order
     */
    @GET("/paymentaux/billingservice/orderHistory")
    Call<PaymentOrderResp> getOrderHistory(@Query("orderNumber") long orderNumber);
}
