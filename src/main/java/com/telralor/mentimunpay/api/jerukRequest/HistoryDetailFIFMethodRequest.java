/*
 * Posts a detail-history body as a token-authenticated JSON request and reports the outcome as
 * events on the inherited bus. The constructor fixes the request tag and URL, and
 * fetchHistoryDetail then converts the body, builds a Volley POST and queues it. The reply is
 * parsed as PaymentFIFResponse. A success is posted as is, and a failure flag leads to a
 * ResponseFailure carrying the first entry of the reply's "errors" array. A Volley error, a null
 * parse or an unreadable error array becomes a NetworkFailure, and all of these arrive after
 * fetchHistoryDetail has returned.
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
import com.telralor.mentimunpay.beans.JerukError;
import com.telralor.mentimunpay.beans.PaymentFIF.HistoryDetailFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailFIFMethodRequest extends GenericMethodRequest {

    /**
     * Every failure event from this instance carries the tag given here, which is how subscribers
     * tell it apart from other requests on the same bus.
     */
    public HistoryDetailFIFMethodRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.FIF_HISTORY_DETAIL, JerukApiUrl.getDetailBillerHistoryUrl());
    }

    public void fetchHistoryDetail(HistoryDetailFIFRequest body){
        final JsonConverterHelper helper = new JsonConverterHelper();
        // The helper turns the bean into the POST body, and requestData, logged next, is the URL
        // that Volley sends it to.
        JSONObject bodyObj = helper.toJsonObject(body);
        GlobalLog.logMessage("url", requestData);
        GlobalLog.logMessage("Request", bodyObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestData, bodyObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                Gson gson = new Gson();
                PaymentFIFResponse result = gson.fromJson(response.toString(), new TypeToken<PaymentFIFResponse>(){}.getType());
                if(result!=null){
                    if(!result.isFailure()){
                        bus.post(result);
                    }else{
                        try {
                            // Only the first error is kept. A reply with "errors":[] or no
                            // "errors" key throws JSONException here, so the catch posts
                            // NetworkFailure instead of ResponseFailure.
                            JSONObject jError = response.getJSONArray("errors").getJSONObject(0);
                            gson = new Gson();
                            JerukError fifError = gson.fromJson(jError.toString(), new TypeToken<JerukError>(){}.getType());
                            bus.post(new ResponseFailure(requestTag, fifError));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bus.post(new NetworkFailure(requestTag));
                        }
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
        // The request is queued on the app-wide controller under the tag's string form, and
        // onResponse or onErrorResponse runs later.
        MentimunPayController.getInstance().addToRequestQueue(request, requestTag.toString());
    }
}
