/*
 * Sends authenticated POST requests that list asynchronous-payment orders, and reports each
 * outcome on the event bus rather than returning it. The constructor fixes the endpoint URL and
 * takes the tag from the caller. Both public methods turn their request bean into a JSON body,
 * queue it on the shared MentimunPayController queue and return at once. When the reply arrives it
 * is parsed as InquireListOrderAsynchronousPaymentResp and posted as ResponseSuccess when
 * responseStatus is 1, or as ResponseFailure otherwise; any Volley error is posted as
 * NetworkFailure, and every event carries the tag.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireSearchListOrderAsynchronousPaymentReq;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InquireListOrderAsynchronousPaymentRequest extends GenericMethodRequest{

    /**
     * The tag comes from the caller, so different screens can run this request under different
     * tags and tell their events apart, while the URL is the same for every instance.
     */
    public InquireListOrderAsynchronousPaymentRequest(Context context, RequestCallback callback, VolleyRequestTag requestTag) {
        super(context, callback,requestTag,EtalazeMentimunApiUrl.getInquireAsyncPaymentListUrl());
    }

    public void inquireListOrder(InquireListOrderAsynchronousPaymentReq req){

        // The same JSONObject is logged and sent, so the log shows the exact body.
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
                        // Typed as GenericResp so both branches share one variable; a null result
                        // from Gson still reaches the else branch and is posted as a
                        // ResponseFailure with a null response.
                        GenericResp resp = null;
                        Type gsonType = new TypeToken<InquireListOrderAsynchronousPaymentResp>() {}.getType();
                        resp = (InquireListOrderAsynchronousPaymentResp) new Gson().fromJson(response.toString(), gsonType);
                        // Only a responseStatus of exactly 1 counts as success; 0 or 2, for
                        // example, both produce a ResponseFailure that still carries the parsed
                        // response.
                        if(resp!=null && resp.getResponseStatus() ==1){
                            bus.post(new ResponseSuccess(requestTag,resp));
                        }else {
                            bus.post(new ResponseFailure(requestTag,resp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for timeouts, connection errors and non-2xx HTTP
                        // statuses; the VolleyError itself is dropped and only the tag is posted.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }

        ){
            // Volley calls this when it sends the request; the map starts empty, so the request
            // carries only the headers TokenHelper.addTokenHeader puts in.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }

        };
        // Queued under the tag's string name.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }

    /**
     * Posts to the same URL as inquireListOrder and parses the reply into the same response type,
     * so the two calls differ only in the request bean and cannot be told apart by their events
     * except through the constructor's tag.
     */
    public void inquireSearchListOrder(InquireSearchListOrderAsynchronousPaymentReq req){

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
                        GenericResp resp = null;
                        Type gsonType = new TypeToken<InquireListOrderAsynchronousPaymentResp>() {}.getType();
                        resp = (InquireListOrderAsynchronousPaymentResp) new Gson().fromJson(response.toString(), gsonType);
                        if(resp!=null && resp.getResponseStatus() ==1){
                            bus.post(new ResponseSuccess(requestTag,resp));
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
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
