/*
 * Sends two kinds of authenticated POST, a payment inquiry and a payment order, to the URL and
 * under the tag the caller passes in, and reports each result on the event bus. Each method turns
 * its bean into JSON, queues a JsonObjectRequest and returns. The reply is parsed into
 * InquirePaymentResp or PaymentOrderResp. It is posted as itself when it is not null and
 * isFailure() is false, and wrapped in a ResponseFailure otherwise, while Volley errors become
 * NetworkFailure. Both methods use the one URL held in requestData, so calling both on one
 * instance sends both bodies to the same address.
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
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.InquirePaymentReq;
import com.telralor.mentimunpay.beans.InquirePaymentResp;
import com.telralor.mentimunpay.beans.PaymentOrderReq;
import com.telralor.mentimunpay.beans.PaymentOrderResp;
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

public class PaymentOrderRequest extends GenericMethodRequest{

    /**
     * requestData is the full endpoint URL: both methods pass it straight to JsonObjectRequest as
     * the target.
     */
    public PaymentOrderRequest(Context context, RequestCallback callback, VolleyRequestTag requestTag, String requestData) {
        super(context, callback, requestTag, requestData);
    }

    public void inquirePayment(InquirePaymentReq req){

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
                        // Typed as InquirePaymentResp rather than GenericResp, and success is
                        // judged by isFailure() instead of a numeric responseStatus check.
                        InquirePaymentResp resp;
                        Type gsonType = new TypeToken<InquirePaymentResp>() {}.getType();
                        resp = new Gson().fromJson(response.toString(), gsonType);
                        // A null parse result and a response whose isFailure() is true both take
                        // the else branch and become a ResponseFailure; only the first is posted
                        // with a null response.
                        if(resp!=null && !resp.isFailure()){
                            bus.post(resp);
                        }else {
                            bus.post(new ResponseFailure(requestTag,resp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // All Volley errors, including timeouts and non-2xx replies, become a
                        // NetworkFailure that carries only the tag.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }

        ){
            // The header map starts empty each time Volley asks for it and holds only what
            // TokenHelper.addTokenHeader adds.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }

        };
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }

    public void paymentOrder(PaymentOrderReq req){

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
                        PaymentOrderResp resp;
                        Type gsonType = new TypeToken<PaymentOrderResp>() {}.getType();
                        resp =  new Gson().fromJson(response.toString(), gsonType);
                        // Same success rule as inquirePayment: not null and not isFailure().
                        if(resp!=null && !resp.isFailure()){
                            bus.post(resp);
                        }else {
                            bus.post(new ResponseFailure(requestTag,resp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        bus.post(new NetworkFailure(requestTag));
                    }
                }

        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }

        };
        // Queued under the caller's tag, as in inquirePayment.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
