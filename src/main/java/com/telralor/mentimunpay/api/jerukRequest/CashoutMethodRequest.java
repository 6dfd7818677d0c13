/*
 * Submits a cash-out transfer to the transfer endpoint from JerukApiUrl as a token-authenticated
 * JSON POST and announces the outcome on the event bus. requestCashout serialises CashoutReq, logs
 * the body and queues the request under CASHOUT_REQUEST, leaving the rest to two Volley listeners.
 * The success listener parses the reply into CashoutResp and posts either it or a ResponseFailure,
 * while the error listener posts NetworkFailure. Only the bean types, tag and endpoint set this
 * flow apart from the cash-out inquiry request.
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
import com.telralor.mentimunpay.beans.jeruk.CashoutReq;
import com.telralor.mentimunpay.beans.jeruk.CashoutResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CashoutMethodRequest extends GenericMethodRequest{
    public CashoutMethodRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.CASHOUT_REQUEST,
                JerukApiUrl.getTransferVatobaUrl());
    }

    /**
     * Nothing here blocks a second call while one is pending, so each call sends its own transfer
     * request and yields its own bus event.
     */
    public void requestCashout(CashoutReq cashoutReq) {
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(cashoutReq);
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
                        CashoutResp request = gson.fromJson(response.toString(), new TypeToken<CashoutResp>(){}.getType());
                        // Both conditions must hold for a success post: a parsed object and a
                        // false isFailure.
                        if( request!=null && !request.isFailure() ) {
                            bus.post(request);
                        } else {
                            // Both a reply flagged as failure and a null parse result arrive here,
                            // the latter as a ResponseFailure holding null.
                            bus.post(new ResponseFailure(requestTag, request));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the tag is posted; the VolleyError is not passed on, so subscribers
                        // cannot tell a timeout from an HTTP error status.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }
        ) {
            // Builds a fresh header map on each send containing whatever TokenHelper adds, read
            // when Volley performs the request.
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
