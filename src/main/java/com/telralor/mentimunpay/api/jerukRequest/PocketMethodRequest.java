/*
 * Sends a PocketReq as a token-authenticated JSON POST and posts the parsed PocketResp on the
 * inherited bus. Unlike the other requests here, the reply's content decides nothing. Any non-null
 * parse is published as is, a null parse becomes ResponseFailure, and a Volley error becomes
 * NetworkFailure, each under the POCKET_REQUEST tag.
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
import com.telralor.mentimunpay.beans.jeruk.PocketReq;
import com.telralor.mentimunpay.beans.jeruk.PocketResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PocketMethodRequest extends GenericMethodRequest {


    public PocketMethodRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.POCKET_REQUEST, JerukApiUrl.getPocketUrl());
    }

    /**
     * The parameter has the same name as its type, so inside this method PocketReq refers to the
     * argument and not to the class.
     */
    public void requestPocket(PocketReq PocketReq){
        final JsonConverterHelper helper = new JsonConverterHelper();
        JSONObject bodyObj = helper.toJsonObject(PocketReq);

        // Only the body is logged before sending, and the target URL in requestData is not.
        GlobalLog.logMessage("Request", bodyObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestData, bodyObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                Gson gson = new Gson();
                PocketResp result = gson.fromJson(response.toString(), new TypeToken<PocketResp>(){}.getType());
                // No failure flag is read here. Every non-null PocketResp is posted as a normal
                // result, and ResponseFailure is posted only when parsing yields null, with that
                // null as its payload.
                if(result!=null){
                    bus.post(result);
                }else{
                    bus.post(new ResponseFailure(requestTag, result));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors alike become a NetworkFailure that carries only the tag.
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
