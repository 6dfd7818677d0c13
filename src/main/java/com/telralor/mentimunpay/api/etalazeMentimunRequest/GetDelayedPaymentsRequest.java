/*
 * Sends two token-authenticated POST inquiries to the delayed-payments endpoint and reports each
 * outcome on the event bus instead of returning it. Both methods turn the request bean into JSON
 * with JsonConverterHelper, log the URL and body, and build a Volley JsonObjectRequest whose
 * headers come from TokenHelper. They queue it on the MentimunPayController singleton under the
 * request tag. Gson maps the reply onto InquireListOrderAsynchronousPaymentResp, and the response
 * status picks the event: 1 posts ResponseSuccess, any other status or an unparseable body posts
 * ResponseFailure, and a Volley error posts NetworkFailure.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The URL and tag are fixed at construction, and each call builds and queues a new Volley request,
 * so one instance can issue several calls whose results all carry the same tag.
 */
public class GetDelayedPaymentsRequest extends GenericMethodRequest {

    /**
     * The caller chooses the tag, which is attached to every event this class posts and is also
     * the tag the request is queued under.
     */
    public GetDelayedPaymentsRequest(Context context, RequestCallback requestCallback, VolleyRequestTag tag) {
        super(context, requestCallback, tag, EtalazeMentimunApiUrl.getDelayedPaymentsUrl());
    }

    /**
     * Lists delayed orders; the whole req bean is serialized as the JSON body, so any field it
     * holds is sent as it stands.
     */
    public void listOrderAsynchronousPayments(InquireListOrderAsynchronousPaymentReq req) {
        JsonConverterHelper jsonConverter = new JsonConverterHelper();
        JSONObject jsonObjectReq = jsonConverter.toJsonObject(req);

        // requestData holds the URL handed to the superclass constructor and is used below as the
        // POST target.
        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonObjectReq.toString());

        JsonObjectRequest jRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                jsonObjectReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        GlobalLog.logMessage("Response", jsonObject.toString());
                        GenericResp genericResp = null;

                        Gson gson = new Gson();
                        try {
                            // Parsed into the concrete response type but held as GenericResp, so
                            // the status check below reads getResponseStatus the same way for any
                            // response bean.
                            genericResp = gson.fromJson(
                                    jsonObject.toString(),
                                    new TypeToken<InquireListOrderAsynchronousPaymentResp>() {
                                    }.getType());
                        } catch (JsonParseException e) {
                            // A malformed body leaves genericResp null, which falls through to the
                            // ResponseFailure branch with a null payload.
                            genericResp = null;
                        }
                        if (genericResp != null) {
                            // Only status 1 counts as success; for example, a body with
                            // responseStatus 0 is still parsed and delivered, but wrapped in
                            // ResponseFailure together with the bean.
                            if (genericResp.getResponseStatus() == 1) {
                                bus.post(new ResponseSuccess(requestTag, genericResp));
                            } else {
                                bus.post(new ResponseFailure(requestTag, genericResp));
                            }
                        } else {
                            bus.post(new ResponseFailure(requestTag, genericResp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport and HTTP errors reach this listener instead of onResponse, and
                        // the event carries only the tag, with no response bean.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // The map starts empty, so the token header added by TokenHelper is the only
                // header this request sets itself.
                HashMap<String, String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // Queuing returns at once, and the result arrives later through one of the listeners
        // above.
        MentimunPayController.getInstance().addToRequestQueue(jRequest, requestTag.toString());
    }

    /**
     * Follows the same flow as listOrderAsynchronousPayments with a search request bean. The reply
     * is parsed into the same InquireListOrderAsynchronousPaymentResp type and posted under the
     * same tag, so subscribers get the same event types from both methods.
     */
    public void searchListOrderAsynchronousPayments(InquireSearchListOrderAsynchronousPaymentReq req) {
        JsonConverterHelper jsonConverter = new JsonConverterHelper();
        JSONObject jsonObjectReq = jsonConverter.toJsonObject(req);

        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonObjectReq.toString());

        JsonObjectRequest jRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                jsonObjectReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        GlobalLog.logMessage("Response", jsonObject.toString());
                        GenericResp genericResp = null;

                        Gson gson = new Gson();
                        try {
                            genericResp = gson.fromJson(
                                    jsonObject.toString(),
                                    new TypeToken<InquireListOrderAsynchronousPaymentResp>() {
                                    }.getType());
                        } catch (JsonParseException e) {
                            genericResp = null;
                        }
                        if (genericResp != null) {
                            if (genericResp.getResponseStatus() == 1) {
                                bus.post(new ResponseSuccess(requestTag, genericResp));
                            } else {
                                bus.post(new ResponseFailure(requestTag, genericResp));
                            }
                        } else {
                            bus.post(new ResponseFailure(requestTag, genericResp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        bus.post(new NetworkFailure(requestTag));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        MentimunPayController.getInstance().addToRequestQueue(jRequest, requestTag.toString());
    }

}
