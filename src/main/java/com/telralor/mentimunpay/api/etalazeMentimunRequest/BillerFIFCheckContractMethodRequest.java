/*
 * Sends the FIF contract check as an authenticated JSON POST through Volley and reports the
 * outcome to the RequestCallback given at construction. checkContract turns the request bean into
 * the body and builds a JsonObjectRequest whose headers come from stored user preferences plus the
 * bean's security key. It then queues the request on the shared MentimunPayController queue, and
 * the listener parses the reply to pick onSuccess, onFailure or onNetworkFailure2.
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
import com.telralor.mentimunpay.beans.PaymentFIF.CheckBillerFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckFIFRequest;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillerFIFCheckContractMethodRequest extends GenericMethodRequest {


    public BillerFIFCheckContractMethodRequest(Context context, RequestCallback requestCallback) {
        // Passes the callback, the FIF_CHECK_BILL tag and the biller check URL to the superclass,
        // whose callback and requestTag fields the listeners below use.
        super(context, requestCallback, VolleyRequestTag.FIF_CHECK_BILL, EtalazeMentimunApiUrl.getBillerCheckUrl());
    }

    public void checkContract(final CheckFIFRequest request){
        // request stays final because the anonymous header override reads its security key after
        // checkContract returns.
        final JSONObject jsonBody = new JsonConverterHelper().toJsonObject(request);
        GlobalLog.logMessage("url", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        // requestData fills the URL slot of this POST, which is why it is logged as the url.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        Gson jsonToObj = new Gson();

                        CheckBillerFIFResponse verifyResp = jsonToObj.fromJson(response.toString(), new TypeToken<CheckBillerFIFResponse>() {}.getType());

                        // Outcome order: a null parse or a response code rejected by
                        // GlobalController goes to onNetworkFailure2, a reply flagged isFailure
                        // goes to onFailure with the bean, and only a non-failure with a valid
                        // code reaches onSuccess, so the callback cannot tell a bad code from a
                        // dropped connection.
                        if(verifyResp != null) {
                            if (!verifyResp.isFailure()) {
                                if (GlobalController.isValidResponseCode(verifyResp.getVresponCode())) {
                                    callback.onSuccess(requestTag, verifyResp);
                                } else {
                                    callback.onNetworkFailure2(requestTag);
                                }
                            } else {
                                callback.onFailure(requestTag, verifyResp);
                            }
                        } else {
                            callback.onNetworkFailure2(requestTag);
                        }

                    }
                }, new Response.ErrorListener() {

                    // Any Volley error, such as a timeout or an HTTP error status, is reported
                    // like a bad parse, without the error details.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onNetworkFailure2(requestTag);
                    }
                })
        {
            // Headers are built when Volley asks for them, so they reflect the preferences stored
            // at send time; the int ids are turned into strings with String.valueOf.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Email", SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
                headers.put("X-Security-Key", request.getSecurityKey());
                headers.put("X-User-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID)));
                headers.put("X-Agent-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID)));
                headers.put("X-Customer-Id", String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID)));
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                // The token header goes into the same map after the fixed headers.
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        MentimunPayController.getInstance().addToRequestQueue(jsObjRequest, requestTag.toString());
    }
}
