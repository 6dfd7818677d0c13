/*
 * Sends a RegisterReq as a token-authenticated JSON POST and publishes the outcome on the
 * inherited bus. A parsed RegisterResp is posted as is when it is not flagged as failed, and
 * wrapped in ResponseFailure when it is. A null parse or any Volley error becomes a NetworkFailure
 * tagged REGISTER_REQUEST. Callers construct the object, call register, then wait for one of these
 * events.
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
import com.telralor.mentimunpay.beans.jeruk.RegisterReq;
import com.telralor.mentimunpay.beans.jeruk.RegisterResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegistrationMethodRequest extends GenericMethodRequest {


    public RegistrationMethodRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.REGISTER_REQUEST, JerukApiUrl.getRegisterUrl());
    }

    /**
     * The parameter has the same name as its type, so inside this method RegisterReq refers to the
     * argument and not to the class.
     */
    public void register(RegisterReq RegisterReq){
        final JsonConverterHelper helper = new JsonConverterHelper();
        JSONObject bodyObj = helper.toJsonObject(RegisterReq);

        // The full body is logged before sending, so every field the caller sets in RegisterReq
        // appears in GlobalLog output.
        GlobalLog.logMessage("Request", bodyObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestData, bodyObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                Gson gson = new Gson();
                RegisterResp result = gson.fromJson(response.toString(), new TypeToken<RegisterResp>(){}.getType());
                // A null parse counts as a network problem, while a parsed reply flagged as failed
                // is handed on whole in ResponseFailure so subscribers can read its contents.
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
                // The VolleyError is dropped, and subscribers get only the tag, whatever the cause
                // was.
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
