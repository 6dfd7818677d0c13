/*
 * Sends a LoginReq as a JSON POST with token headers and publishes the outcome on the inherited
 * bus. A parsed LoginResp is posted directly when it is not flagged as failed, and wrapped in
 * ResponseFailure when it is. A null parse or any Volley error becomes a NetworkFailure tagged
 * LOGIN_REQUEST. Callers construct the object, call login, then listen on the bus for those three
 * event types.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LoginResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginMethodRequest extends GenericMethodRequest {

    public LoginMethodRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.LOGIN_REQUEST, JerukApiUrl.getLoginUrl());
    }

    public void login(LoginReq loginReq){
        final JsonConverterHelper helper = new JsonConverterHelper();
        // The converted body is logged in full before sending, so whatever the LoginReq holds
        // appears in GlobalLog output.
        JSONObject bodyObj = helper.toJsonObject(loginReq);

        GlobalLog.logMessage("Request", bodyObj.toString());
        GlobalLog.logMessage("url", requestData);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestData, bodyObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                Gson gson = new Gson();
                LoginResp result = gson.fromJson(response.toString(), new TypeToken<LoginResp>(){}.getType());
                // The reply splits three ways: a non-null result that is not failed goes out as
                // is, a non-null failed one is wrapped with the tag, and null is treated as a
                // network problem.
                if(result!=null){
                    if(!result.isFailure()){
                        bus.post(result);
                    }else{
                        bus.post(new ResponseFailure(requestTag, result));
                    }
                }else{
                    bus.post(new NetworkFailure(requestTag));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(requestTag));
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // Queuing is the last step, so the headers and listeners above are fixed before Volley can
        // run the request.
        MentimunPayController.getInstance().addToRequestQueue(request, requestTag.toString());
    }

}
