/*
 * Fetches contact page content with an empty JSON POST and no custom headers, and reports to the
 * RequestCallback given at construction. The reply is parsed as ContentPageResp, and its
 * responseStatus picks the outcome. Status 1 means success and -11 fires no callback at all. Any
 * other status, and any unparsable reply, means failure.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.ContentPageResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.json.JSONObject;

public class ContactCSMethodRequest extends GenericMethodRequest {

    public ContactCSMethodRequest(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.CONTACT_CS, EtalazeMentimunApiUrl.getContactUsUrl());
    }

    public void fetchContactCs(){
        // Nothing from the caller goes into the body.
        JSONObject jsonBody = new JSONObject();
        GlobalLog.logMessage("url", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        Gson jsonToObj = new Gson();

                        GenericResp contactUsResp = null;
                        try{
                           // Parsed as ContentPageResp and held through the GenericResp type,
                           // which only needs getResponseStatus here.
                           contactUsResp = jsonToObj.fromJson(response.toString(), new TypeToken<ContentPageResp>() {}.getType());
                        }catch (JsonParseException e){
                            // unparsable response is handled as null below
                        }
                        if(contactUsResp != null) {
                            // Example: status 1 calls onSuccess, status 0 or 2 calls onFailure
                            // with the bean, and status -11 returns with no callback fired.
                            if(contactUsResp.getResponseStatus() == 1) {
                                callback.onSuccess(requestTag, contactUsResp);
                            } else if(contactUsResp.getResponseStatus() == -11) {
                                // status -11 is not reported to the callback
                            } else {
                                callback.onFailure(requestTag, contactUsResp);
                            }
                        } else {
                            // Here onFailure receives null, since contactUsResp is null in this
                            // branch, so callback implementations must handle a null response.
                            callback.onFailure(requestTag, contactUsResp);
                        }

                    }
                }, new Response.ErrorListener() {

                    // Only network-level errors reach onNetworkFailure2 in this class.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onNetworkFailure2(requestTag);
                    }
                });
        // No getHeaders override exists, so only Volley's default headers are sent.
        MentimunPayController.getInstance().addToRequestQueue(jsObjRequest, requestTag.toString());
    }
}
