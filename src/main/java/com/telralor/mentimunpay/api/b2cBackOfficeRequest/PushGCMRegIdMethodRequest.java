/*
 * Registers a push registration id with the back office. pushRegId converts the request bean to
 * JSON, sends it as a Volley POST to the URL given to the superclass, and reports the outcome on
 * the inherited bus. A parsed PushRegIdResp is posted as is, and a Volley error becomes a
 * NetworkFailure carrying the PUSH_GCM_REG_ID_REQUEST tag set in the constructor. The method
 * returns as soon as the request is queued.
 */
package com.telralor.mentimunpay.api.b2cBackOfficeRequest;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.B2CBackOfficeApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.b2cBackOffice.PushRegIdReq;
import com.telralor.mentimunpay.beans.b2cBackOffice.PushRegIdResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.json.JSONObject;

public class PushGCMRegIdMethodRequest extends GenericMethodRequest {

    public PushGCMRegIdMethodRequest(Context context, RequestCallback requestCallback) {
        // Fixes the tag and target URL for every request this instance sends; requestTag and the
        // bus used below come from GenericMethodRequest.
        super(context, requestCallback, VolleyRequestTag.PUSH_GCM_REG_ID_REQUEST, B2CBackOfficeApiUrl.getPushRegisterUrl());
    }

    public void pushRegId(final PushRegIdReq pushRegIdReq) {
        // Create Json from the request object
        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject requestBodyJson = jsonConverterHelper.toJsonObject(pushRegIdReq);

        GlobalLog.logMessage("Request", requestBodyJson.toString());
        // Create Request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                requestData, requestBodyJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parse response into its bean
                GlobalLog.logMessage("Response", response.toString());
                // The reply is already a JSONObject, so it is turned back into text for Gson to
                // bind onto PushRegIdResp; fields missing from the reply keep their default
                // values.
                PushRegIdResp pushRegIdResp = new Gson().fromJson(response.toString(), new TypeToken<PushRegIdResp>() {
                }.getType());

                if (pushRegIdResp != null) {
                    bus.post(pushRegIdResp);
                } else {
                    bus.post(new ResponseFailure(requestTag, pushRegIdResp));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley sends connection errors, non-2xx statuses and unparsable bodies here, so
                // subscribers receive all of them as the same NetworkFailure.
                bus.post(new NetworkFailure(requestTag));
            }
        });
        // Nothing is sent until the request joins the controller's queue, and the tag's string
        // form goes in with it.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }

}
