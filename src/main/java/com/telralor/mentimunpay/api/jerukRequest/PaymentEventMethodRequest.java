/*
 * Submits a payment event body as a token-authenticated JSON POST and reports the outcome on the
 * inherited bus. submitPaymentEvent converts the request, logs the URL and body, then queues a
 * Volley request on the app-wide controller. A parsed PaymentEventResp not flagged as failed is
 * posted as is. A failed or null result is posted as ResponseFailure, and a Volley error as
 * NetworkFailure.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.PaymentEventReq;
import com.telralor.mentimunpay.beans.jeruk.PaymentEventResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentEventMethodRequest extends GenericMethodRequest {

    public PaymentEventMethodRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.PAYMENT_EVENT, JerukApiUrl.getTransferEventUrl());
    }

    /**
     * Each call builds and queues a new request, so calling twice sends two POSTs and yields two
     * result events with the same tag.
     */
    public void submitPaymentEvent(PaymentEventReq req){
        final JsonConverterHelper helper = new JsonConverterHelper();
        JSONObject bodyObj = helper.toJsonObject(req);

        GlobalLog.logMessage("url", requestData);
        GlobalLog.logMessage("Request", bodyObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestData, bodyObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                Gson gson = new Gson();
                PaymentEventResp result = gson.fromJson(response.toString(), new TypeToken<PaymentEventResp>(){}.getType());

                // Null and failed results share the else branch, so subscribers to ResponseFailure
                // must allow for a null payload here.
                if(result!=null && !result.isFailure()){
                    bus.post(result);
                }else{
                    bus.post(new ResponseFailure(requestTag, result));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error object is not inspected, so an HTTP error status and a dropped
                // connection look the same to subscribers.
                bus.post(new NetworkFailure(requestTag));
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // The request is queued under the tag's string form, and the listeners above run only
        // after this call has returned.
        MentimunPayController.getInstance().addToRequestQueue(request, requestTag.toString());
    }
}
