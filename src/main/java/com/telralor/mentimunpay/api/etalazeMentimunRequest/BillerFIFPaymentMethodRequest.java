/*
 * Sends the FIF payment as an authenticated JSON POST and publishes the result as an event on the
 * inherited bus instead of a callback. pay serializes the PaymentFIFRequest bean, attaches user
 * headers and the bean's security key, and queues the request on the shared controller queue.
 * Subscribers tell outcomes apart by event type: PaymentFIFResponse, ResponseFailure or
 * NetworkFailure.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillerFIFPaymentMethodRequest extends GenericMethodRequest {


    public BillerFIFPaymentMethodRequest(Context context) {
        // A null callback means pay must report only through bus; calling callback from this class
        // would throw a NullPointerException.
        super(context, null, VolleyRequestTag.FIF_PAY, EtalazeMentimunApiUrl.getBillerPaymentUrl());
    }

    public void pay(final PaymentFIFRequest request){
        // request stays final because getHeaders reads its security key later, when Volley sends
        // the request.
        final JSONObject jsonBody = new JsonConverterHelper().toJsonObject(request);
        GlobalLog.logMessage("url", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        Gson jsonToObj = new Gson();

                        PaymentFIFResponse paymentResponse = jsonToObj.fromJson(response.toString(), new TypeToken<PaymentFIFResponse>() {}.getType());

                        if(paymentResponse != null) {
                            // Unlike the contract check, no response code is tested: any reply not
                            // flagged isFailure is posted as a success event, the bean itself.
                            if (!paymentResponse.isFailure()) {
                                bus.post(paymentResponse);
                            } else {
                                // The failure event carries the tag so subscribers can match it to
                                // this FIF_PAY request.
                                bus.post(new ResponseFailure(requestTag, paymentResponse));
                            }
                        } else {
                            // This null-parse branch posts to the bus, like every other outcome
                            // here, since callback is null for this class.
                            bus.post(new NetworkFailure(requestTag));
                        }

                    }
                }, new Response.ErrorListener() {

                    // Transport errors post NetworkFailure with the same tag, dropping the
                    // VolleyError details.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        bus.post(new NetworkFailure(requestTag));
                    }
                })
        {
            // The same header set as the contract check: email, account phone and int ids read
            // from preferences at send time, X-Security-Key from the payment bean, then the token
            // header.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Email", SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
                headers.put("X-Security-Key", request.getSecurityKey());
                headers.put("X-User-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID)));
                headers.put("X-Agent-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID)));
                headers.put("X-Customer-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID)));
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // Queued under the FIF_PAY tag string.
        MentimunPayController.getInstance().addToRequestQueue(jsObjRequest, requestTag.toString());
    }
}
