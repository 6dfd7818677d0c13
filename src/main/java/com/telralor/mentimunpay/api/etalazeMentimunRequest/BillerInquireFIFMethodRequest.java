/*
 * Sends the FIF inquiry as an authenticated JSON POST and publishes the result on the inherited
 * bus. The constructor accepts a RequestCallback and hands it to the superclass, but inquire
 * itself reports only through bus events. It posts InquiryFIFResponse on success, ResponseFailure
 * for an isFailure reply, and NetworkFailure for a null parse or a Volley error. The security key
 * comes from the caller and is sent only as a header.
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
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.PaymentFIF.InquiryFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.RequestOtpFIFRequest;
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

public class BillerInquireFIFMethodRequest extends GenericMethodRequest {


    public BillerInquireFIFMethodRequest(Context context, RequestCallback requestCallback) {
        // The FIF_INQUERY tag is copied into every failure event, so subscribers can match those
        // events to this request.
        super(context, requestCallback, VolleyRequestTag.FIF_INQUERY, EtalazeMentimunApiUrl.getBillerInquiryUrl());
    }

    /**
     * securityKey is final because the anonymous getHeaders override reads it after this method
     * has returned.
     */
    public void inquire(final RequestOtpFIFRequest request, final String securityKey){
        final JSONObject jsonBody = new JsonConverterHelper().toJsonObject(request);
        GlobalLog.logMessage("url", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        Gson jsonToObj = new Gson();

                        InquiryFIFResponse otpResonse = jsonToObj.fromJson(response.toString(), new TypeToken<InquiryFIFResponse>() {}.getType());

                        // There is no response-code check: any parsed reply not flagged isFailure
                        // is posted as-is, so subscribers receive the InquiryFIFResponse type
                        // directly, while a null parse becomes the same NetworkFailure event as a
                        // transport error.
                        if(otpResonse != null) {
                            if (!otpResonse.isFailure()) {
                                bus.post(otpResonse);
                            } else {
                                bus.post(new ResponseFailure(requestTag, otpResonse));
                            }
                        } else {
                            bus.post(new NetworkFailure(requestTag));
                        }

                    }
                }, new Response.ErrorListener() {

                    // The VolleyError details are dropped; only the tag is posted.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        bus.post(new NetworkFailure(requestTag));
                    }
                })
        {
            // Volley builds these on demand from the email, phone and int ids in preferences plus
            // the caller's key, with the token header added last.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Email", SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
                headers.put("X-Security-Key", securityKey);
                headers.put("X-User-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID)));
                headers.put("X-Agent-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID)));
                headers.put("X-Customer-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID)));
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // Queued on the shared controller queue under the tag string.
        MentimunPayController.getInstance().addToRequestQueue(jsObjRequest, requestTag.toString());
    }
}
