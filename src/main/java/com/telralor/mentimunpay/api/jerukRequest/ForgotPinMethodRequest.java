/*
 * Sends a forgotten-PIN request as a token-authenticated JSON POST and hands the outcome to the
 * RequestCallback. requestForgotPin serialises ForgotPinReq, logs the request body and queues the
 * request under FORGOT_PIN. The success listener parses the reply into ForgotPinResp inside a try
 * block. Any parsed response goes to onSuccess, a parse failure to onFailure with null, and Volley
 * errors to onNetworkFailure2, the same routing as the change-PIN request.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.ForgotPinReq;
import com.telralor.mentimunpay.beans.jeruk.ForgotPinResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPinMethodRequest extends GenericMethodRequest {
    public ForgotPinMethodRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.FORGOT_PIN,
                JerukApiUrl.getForgotPasswordUrl());
    }

    /**
     * Each call sends one request; the callback passed to the constructor receives one of three
     * outcomes for it.
     */
    public void requestForgotPin(ForgotPinReq forgotPinReq) {
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(forgotPinReq);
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
                        // Left null when Gson throws, which steers the reply into the onFailure
                        // branch.
                        ForgotPinResp forgotPinResp = null;
                        try {
                            forgotPinResp = gson
                                    .fromJson(response.toString(),
                                            new TypeToken<ForgotPinResp>(){}.getType());
                        } catch (JsonParseException e) {
                            // an unparseable response is reported as a failure below
                        }
                        // Only parse success is tested, not any status inside the reply, so a
                        // server-reported error still counts as success here.
                        if( forgotPinResp!=null ) {
                            // The callback gets the whole ForgotPinResp and must read its fields
                            // to learn whether the server accepted the request.
                            callback.onSuccess(requestTag, forgotPinResp);
                        } else {
                            // Null payload because no response object could be built from the
                            // body.
                            callback.onFailure(requestTag, null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Raised by Volley for connection problems and error HTTP statuses; the
                        // callback receives only the tag.
                        callback.onNetworkFailure2(requestTag);
                    }
                }
        ) {
            // Adds the token header at send time, in a new map for every send.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        // Queues the request on the controller singleton under requestTag's string.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
