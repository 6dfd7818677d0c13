/*
 * Sends an event inquiry body as a token-authenticated JSON POST and publishes the result on the
 * inherited bus. inquireEvent converts the request, logs the URL and body, then queues a Volley
 * request. Its listeners map the outcome to one of three events: the parsed InquiryEventResp on
 * success, ResponseFailure on a failed or null result, and NetworkFailure on a Volley error.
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
import com.telralor.mentimunpay.beans.jeruk.InquiryEventReq;
import com.telralor.mentimunpay.beans.jeruk.InquiryEventResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InquiryEventMethodRequest extends GenericMethodRequest {

    public InquiryEventMethodRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.INQUIRY_EVENT, JerukApiUrl.getInquiryEventUrl());
    }

    /**
     * The parameter has the same name as its type, so inside this method InquiryEventReq refers to
     * the argument and not to the class.
     */
    public void inquireEvent(InquiryEventReq InquiryEventReq){
        final JsonConverterHelper helper = new JsonConverterHelper();
        JSONObject bodyObj = helper.toJsonObject(InquiryEventReq);

        GlobalLog.logMessage("Url", requestData);
        GlobalLog.logMessage("Request", bodyObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestData, bodyObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                Gson gson = new Gson();
                InquiryEventResp result = gson.fromJson(response.toString(), new TypeToken<InquiryEventResp>(){}.getType());

                // A null parse falls into the else branch together with a flagged failure, so here
                // a ResponseFailure can carry a null payload, where the login flow would post
                // NetworkFailure instead.
                if(result!=null && !result.isFailure()){
                    bus.post(result);
                }else{
                    bus.post(new ResponseFailure(requestTag, result));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any VolleyError ends here, including a timeout, no connection or an HTTP error
                // status, and only the tag is passed on, not the error detail.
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
