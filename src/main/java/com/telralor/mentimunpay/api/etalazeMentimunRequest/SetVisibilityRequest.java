/*
 * Posts a location-visibility setting, converted from a SetVisibilityReq bean, with the user's
 * token attached, and turns the reply into a bus event. The body is built before the request is
 * queued, while the token header is added inside getHeaders, which Volley calls when it sends the
 * request. A parsed SetVisibilityResp with responseStatus 1 becomes ResponseSuccess, any other
 * parsed reply becomes ResponseFailure, and a transport error becomes NetworkFailure.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.AuthFailureError;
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
import com.telralor.mentimunpay.beans.etalazeMentimun.SetVisibilityReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.SetVisibilityResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetVisibilityRequest extends GenericMethodRequest {
    public SetVisibilityRequest(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.SET_VISIBILITY_LOCATION_REQUEST, EtalazeMentimunApiUrl.getSetLocationVisibilityUrl());
    }

    /**
     * The JsonConverterHelper conversion of the bean is the body exactly as sent; this method adds
     * no fields of its own.
     */
    public void setVisibility(SetVisibilityReq setVisibilityReq) {
        JSONObject jsonBody = new JsonConverterHelper().toJsonObject(setVisibilityReq);

        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                // A JsonParseException is caught inside this listener and handled like a null
                // result.
                SetVisibilityResp genericResp;
                try {
                    genericResp = new Gson().fromJson(response.toString(),
                            new TypeToken<SetVisibilityResp>() {
                            }.getType());
                } catch (JsonParseException e) {
                    genericResp = null;
                }

                if (genericResp != null) {
                    if (genericResp.getResponseStatus() == 1) {
                        bus.post(new ResponseSuccess(requestTag, genericResp));
                    } else {
                        bus.post(new ResponseFailure(requestTag, genericResp));
                    }
                } else {
                    // Unlike the OTP requests, an unparseable reply is reported as ResponseFailure
                    // with a null payload, so a subscriber must not assume the failure event
                    // carries a response object.
                    bus.post(new ResponseFailure(requestTag, genericResp));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(requestTag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // Queued under the tag's string form on the app-wide controller.
        MentimunPayController.getInstance().addToRequestQueue(json, requestTag.toString());
    }
}
