/*
 * Sends a PIN change as a token-authenticated JSON POST and reports the outcome straight to the
 * RequestCallback rather than the event bus. requestChangePin serialises ChangePinReq, logs only
 * the URL and queues the request under CHANGE_PIN. The success listener parses the reply into
 * ChangePinResp inside a try block, so a malformed body cannot escape the listener. A parsed
 * response goes to onSuccess, an unparsed one to onFailure with null, and Volley errors go to
 * onNetworkFailure2.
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
import com.telralor.mentimunpay.beans.jeruk.ChangePinReq;
import com.telralor.mentimunpay.beans.jeruk.ChangePinResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePinMethodRequest extends GenericMethodRequest {
    public ChangePinMethodRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.CHANGE_PIN,
                JerukApiUrl.getChangePasswordUrl());
    }

    /**
     * Each call queues one request; its outcome reaches the callback given to the constructor
     * exactly once, through one of three methods.
     */
    public void requestChangePin(ChangePinReq changePinReq) {
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(changePinReq);
        GlobalLog.logMessage( "url", requestData );
        // The request body carries PINs, so it is not logged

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
                        // Starts as null so that a parse exception leaves it null and routes the
                        // reply to onFailure.
                        ChangePinResp changePinResp = null;
                        try {
                            changePinResp = gson
                                    .fromJson(response.toString(),
                                            new TypeToken<ChangePinResp>(){}.getType());
                        } catch (JsonParseException e) {
                            // an unparseable response is reported as a failure below
                        }
                        if( changePinResp!=null ) {
                            // The reply's content is not checked here, so any body Gson can parse,
                            // including one reporting an error, reaches onSuccess; the callback
                            // must inspect the ChangePinResp itself.
                            callback.onSuccess(requestTag, changePinResp);
                        } else {
                            // Passes null as the payload because there is no parsed response to
                            // hand over.
                            callback.onFailure(requestTag, null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP-status errors go to a separate callback method, so
                        // callers can tell them from an unparseable reply.
                        callback.onNetworkFailure2(requestTag);
                    }
                }
        ) {
            // Supplies only the token header, built fresh each time Volley asks while sending.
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
