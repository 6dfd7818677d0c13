/*
 * Asks the server for an order's data after payment, with an authenticated POST to the URL from
 * EtalazeMentimunApiUrl.getInquireOrderAfterMpayUrl() under the fixed tag
 * INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST. inquireOrderDataAfterPayment queues the call and
 * returns without waiting. The reply is parsed into InquireOrderDataAfterPaymentResp. If it is not
 * null and responseStatus is 1, the object itself goes on the bus; otherwise a ResponseFailure
 * holding the tag and the possibly null response is posted, and a Volley error becomes
 * NetworkFailure.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderDataAfterPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderDataAfterPaymentResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InquireOrderDataAfterPaymentRequest extends GenericMethodRequest{

    /**
     * Only context and callback vary; the URL and tag are fixed for every instance.
     */
    public InquireOrderDataAfterPaymentRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST, EtalazeMentimunApiUrl.getInquireOrderAfterMpayUrl());
    }

    public void inquireOrderDataAfterPayment(InquireOrderDataAfterPaymentReq req){

        JSONObject body = new JsonConverterHelper().toJsonObject(req);

        GlobalLog.logMessage("URL",requestData);
        GlobalLog.logMessage("Request",body.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response",response.toString());
                        // Starts null and is typed as GenericResp so it can be handed to
                        // ResponseFailure whatever the parse produced.
                        GenericResp resp = null;
                        Type gsonType = new TypeToken<InquireOrderDataAfterPaymentResp>() {}.getType();
                        resp = (InquireOrderDataAfterPaymentResp) new Gson().fromJson(response.toString(), gsonType);
                        // Exactly 1 means success; the success event is the response object with
                        // no tag attached, so subscribers must match it by its class.
                        if(resp!=null && resp.getResponseStatus() ==1){
                            bus.post(resp);
                        }else {
                            bus.post(new ResponseFailure(requestTag,resp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley reaches this on timeouts, lost connections and non-2xx statuses;
                        // the error itself is not passed on.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }

        ){
            // A fresh map is built each time Volley calls this, and it holds only what
            // TokenHelper.addTokenHeader puts in.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }

        };
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }


}
