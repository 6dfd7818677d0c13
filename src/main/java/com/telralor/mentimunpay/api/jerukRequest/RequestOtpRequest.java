/*
 * Sends a RequestOtpReq as a token-authenticated JSON POST and reports the result through the
 * RequestCallback given to the constructor, not through the bus. A parsed RequestOtpResp goes to
 * onSuccess or onFailure depending on its failure flag. A null parse or any Volley error goes to
 * onNetworkFailure2, and every call passes the REQUEST_OTP tag.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.RequestOtpReq;
import com.telralor.mentimunpay.beans.jeruk.RequestOtpResp;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestOtpRequest extends GenericMethodRequest {

    /**
     * The callback must not be null, since every branch of both listeners calls it.
     */
    public RequestOtpRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.REQUEST_OTP, JerukApiUrl.getRequestOtpUrl());
    }

    public void requestOtp(RequestOtpReq request){
        final JsonConverterHelper helper = new JsonConverterHelper();
        JSONObject requestObj = helper.toJsonObject(request);

        // Logging here goes straight through android.util.Log and not through GlobalLog, so it
        // follows Log's own output.
        Log.i("URL", requestData);
        Log.i("Request", requestObj.toString());

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, requestData, requestObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("Response", response.toString());
                Gson gson = new Gson();
                RequestOtpResp result = gson.fromJson(response.toString(), new TypeToken<RequestOtpResp>() {
                }.getType());
                // The failed result goes to onFailure whole, and a null parse counts as a network
                // failure, not a server failure.
                if(result!=null){
                    if(!result.isFailure()){
                        callback.onSuccess(requestTag, result);
                    }else{
                        callback.onFailure(requestTag, result);
                    }
                }else{
                    callback.onNetworkFailure2(requestTag);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any VolleyError, whether an HTTP error status, timeout or lost connection,
                // reaches the callback only as a tag.
                callback.onNetworkFailure2(requestTag);
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // The request is queued under the tag's string form, and the callback methods run later,
        // after requestOtp has returned.
        MentimunPayController.getInstance().addToRequestQueue(req, requestTag.toString());
    }
}
