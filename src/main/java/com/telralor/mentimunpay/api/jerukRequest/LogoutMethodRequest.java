/*
 * Sends a LoginReq body as a JSON POST to the URL from JerukApiUrl.getLoginUrl() under the
 * LOGOUT_REQUEST tag, and reports the reply on the inherited bus. A parsed LogoutResp is posted
 * when it is not flagged as failed, and wrapped in ResponseFailure when it is. A null parse or a
 * Volley error becomes NetworkFailure. Outcomes reach callers only through the bus, because the
 * constructor supplies no callback.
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
import com.telralor.mentimunpay.beans.jeruk.LogoutResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogoutMethodRequest extends GenericMethodRequest {


    /**
     * The callback passed up is null, so any code run for this instance must not call callback,
     * and results have to be read from the bus.
     */
    public LogoutMethodRequest(Context context) {
        super(context, null, VolleyRequestTag.LOGOUT_REQUEST, JerukApiUrl.getLoginUrl());
    }

    /**
     * The body is the same bean type the login request takes, and whatever fields the caller sets
     * are serialized as it.
     */
    public void logout(LoginReq inqReq){
        final JsonConverterHelper helper = new JsonConverterHelper();
        JSONObject bodyObj = helper.toJsonObject(inqReq);

        GlobalLog.logMessage("Request", bodyObj.toString());
        GlobalLog.logMessage("url", requestData);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestData, bodyObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                Gson gson = new Gson();
                LogoutResp result = gson.fromJson(response.toString(), new TypeToken<LogoutResp>(){}.getType());
                // The split matches login: not failed means the LogoutResp itself is posted,
                // failed means it is wrapped with the tag, and null means NetworkFailure.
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
                // HTTP error statuses, timeouts and lost connections all arrive here and are
                // posted alike, carrying only the tag.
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

        MentimunPayController.getInstance().addToRequestQueue(request, requestTag.toString());
    }

}
