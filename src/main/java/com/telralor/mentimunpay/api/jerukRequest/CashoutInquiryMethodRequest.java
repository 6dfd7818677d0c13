/*
 * Sends a cash-out inquiry as a token-authenticated JSON POST and reports the result on the event
 * bus. requestCashoutInquiry turns CashoutInquiryReq into a JSONObject, logs the URL and body, and
 * queues the request on the shared controller under the CASHOUT_INQUIRY_REQUEST tag. Gson parses a
 * reply into CashoutInquiryResp. A non-null one that is not flagged as failure is posted as is,
 * anything else becomes ResponseFailure, and Volley errors become NetworkFailure.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.CashoutInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.CashoutInquiryResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CashoutInquiryMethodRequest extends GenericMethodRequest{
    public CashoutInquiryMethodRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.CASHOUT_INQUIRY_REQUEST,
                JerukApiUrl.getInquiryVatobaUrl());
    }

    /**
     * Each call sends one independent request, so two calls produce two inquiries, each answered
     * by its own bus event.
     */
    public void requestCashoutInquiry(CashoutInquiryReq cashoutInquiryReq) {
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(cashoutInquiryReq);
        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonReq.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                jsonReq,
                new Response.Listener<JSONObject>() {
                    // Response received from the server
                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        CashoutInquiryResp request = gson.fromJson(response.toString(), new TypeToken<CashoutInquiryResp>(){}.getType());
                        // Unlike the balance request, a null parse result is not split out: it
                        // falls into the else branch, so the ResponseFailure posted there can wrap
                        // a null response and subscribers must allow for that.
                        if( request!=null && !request.isFailure() ) {
                            bus.post(request);
                        } else {
                            bus.post(new ResponseFailure(requestTag, request));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers transport failures and non-success HTTP statuses; no body is
                        // parsed in this path, so subscribers get only the tag.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }
        ) {
            // Called by Volley when the request is sent, so the header reflects TokenHelper's
            // state at that moment, in a fresh map per send.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        // Queues the request with requestTag's string as its tag; the reply is delivered to the
        // listeners above.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
