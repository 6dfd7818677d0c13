/*
 * Posts a FIF receipt request with user headers and reports the parsed GenericMicroResp to the
 * RequestCallback given at construction. As with the inquiry, the security key arrives as its own
 * argument instead of coming from the request bean. The reply goes through only an isFailure
 * check, with no response-code test.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.SendRecieptReq;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillerFIFSendReceipt extends GenericMethodRequest {

    public BillerFIFSendReceipt(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.FIF_SEND_RECEIPT, EtalazeMentimunApiUrl.getSendFifReceiptUrl());
    }

    /**
     * secKey must be final because getHeaders reads it after sendReceipt returns, when Volley
     * builds the request.
     */
    public void sendReceipt(final SendRecieptReq request, final String secKey){
        // Only the request bean goes into the body; secKey travels solely in the X-Security-Key
        // header.
        JSONObject jsonBody = new JsonConverterHelper().toJsonObject(request);
        GlobalLog.logMessage("url", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        Gson jsonToObj = new Gson();

                        GenericMicroResp resp = jsonToObj.fromJson(response.toString(), new TypeToken<GenericMicroResp>() {}.getType());

                        // Three outcomes: a non-failure reply goes to onSuccess, an isFailure
                        // reply goes to onFailure with the bean, and a null parse goes to
                        // onNetworkFailure2, the same method used for transport errors below.
                        if(resp != null) {
                            if (!resp.isFailure()) {
                                callback.onSuccess(requestTag, resp);
                            } else {
                                callback.onFailure(requestTag, resp);
                            }
                        } else {
                            callback.onNetworkFailure2(requestTag);
                        }

                    }
                }, new Response.ErrorListener() {

                    // Volley errors of any kind end in onNetworkFailure2 with only the tag.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onNetworkFailure2(requestTag);
                    }
                })
        {
            // Header values are read from preferences when Volley calls this, not when sendReceipt
            // is called, so any change to stored user data in between is picked up.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Email", SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
                // Supplied by the caller instead of being taken from SendRecieptReq.
                headers.put("X-Security-Key", secKey);
                headers.put("X-User-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID)));
                headers.put("X-Agent-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID)));
                headers.put("X-Customer-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID)));
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                // The token header goes into the same map after the fixed headers.
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // Queued under the FIF_SEND_RECEIPT tag string.
        MentimunPayController.getInstance().addToRequestQueue(jsObjRequest, requestTag.toString());
    }
}
