/*
 * Fetches the account balance with a token-authenticated JSON POST through Volley, caches it
 * locally, and reports the outcome on the event bus. requestBalance turns the request bean into a
 * JSONObject and sends it to the URL held in the inherited requestData. Gson parses the reply into
 * BalanceResp. A reply not flagged as failure has its formatted balance and whole-number amount
 * written to shared preferences before the response itself is posted. A reply flagged as failure
 * is wrapped in ResponseFailure, while a null parse result or any Volley error becomes
 * NetworkFailure, each labelled with the BALANCE_REQUEST tag.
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
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BalanceMethodRequest extends GenericMethodRequest{
    /**
     * Binds this request to the BALANCE_REQUEST tag and the balance endpoint from JerukApiUrl;
     * context and callback go to GenericMethodRequest, though the code below reports only through
     * bus.
     */
    public BalanceMethodRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.BALANCE_REQUEST,
                JerukApiUrl.getBalanceUrl());
    }

    /**
     * Each call builds and queues a new request; the result arrives later through the listeners
     * below, not as a return value.
     */
    public void requestBalance(BalanceReq balanceReq) {
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(balanceReq);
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
                        // The TypeToken tells Gson the target type; if Gson yields null, the outer
                        // else posts NetworkFailure instead of a response.
                        BalanceResp request = gson.fromJson(response.toString(), new TypeToken<BalanceResp>(){}.getType());
                        if( request!=null ) {
                            if( !request.isFailure() ) {
                                // Formatting and both saves share one guard: if formatting throws,
                                // nothing is saved, and if the BALANCE_AMOUNT save throws, the
                                // BALANCE string already written stays; either way the response is
                                // still posted below.
                                try {
                                    String output = PriceFormatter.formatRupiah(request.getBalance());
                                    SharedPreferencesHelper.saveString(SharedPreferencesKey.BALANCE, output);
                                    // Double.valueOf followed by longValue drops the fraction
                                    // toward zero, so a balance of 15000.75 is stored as 15000 and
                                    // -2.5 as -2.
                                    SharedPreferencesHelper.saveLong(SharedPreferencesKey.BALANCE_AMOUNT,
                                            Double.valueOf(request.getBalance()).longValue());
                                } catch ( Exception e  ) {
                                    e.printStackTrace();
                                }
                                // Posted only after the preference write calls, so a subscriber
                                // handling BalanceResp runs after the cached values were updated.
                                bus.post(request);
                            } else {
                                bus.post(new ResponseFailure(requestTag, request));
                            }
                        } else {
                            bus.post(new NetworkFailure(requestTag));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for connection errors and for error HTTP statuses
                        // alike, so both reach subscribers as the same NetworkFailure carrying
                        // only the tag.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }
        ) {
            // Volley asks for headers when it performs the request, so the token is read at send
            // time rather than when requestBalance is called; the map holds only what
            // addTokenHeader adds.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        // Queues the request through the controller singleton, using requestTag's string as the
        // Volley tag.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
