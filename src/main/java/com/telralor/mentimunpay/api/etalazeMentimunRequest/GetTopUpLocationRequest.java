/*
 * Posts a top-up location query built from a GetTopUpLocationReq bean to the top-up location
 * endpoint, with the token header from TokenHelper, and reports the outcome on the event bus under
 * GET_TOPUP_LOCATION_REQUEST. Gson maps the reply onto GetTopUpLocationResp. A responseStatus of 1
 * posts ResponseSuccess, any other status or a null parse posts ResponseFailure, and a Volley
 * error posts NetworkFailure. The request runs on the shared MentimunPayController queue, so the
 * method returns before any result exists.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.GetTopUpLocationReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.GetTopUpLocationResp;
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

public class GetTopUpLocationRequest extends GenericMethodRequest {

    public GetTopUpLocationRequest(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.GET_TOPUP_LOCATION_REQUEST, EtalazeMentimunApiUrl.getTopUpLocationUrl());
    }

    /**
     * The whole req bean is serialized as the POST body, so every field set on it is sent.
     */
    public void loadTopUpLocation(GetTopUpLocationReq req) {

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jsonObjectReq = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonObjectReq.toString());

        JsonObjectRequest jRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                jsonObjectReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        GlobalLog.logMessage("Response", jsonObject.toString());
                        GenericResp genericResp = null;

                        Gson gson = new Gson();
                        // The bean is held as GenericResp so the shared status check can read
                        // getResponseStatus, and the concrete GetTopUpLocationResp travels inside
                        // the posted event.
                        genericResp = gson.fromJson(
                                jsonObject.toString(),
                                new TypeToken<GetTopUpLocationResp>() {
                                }.getType());
                        if (genericResp != null) {
                            // For example, responseStatus 1 yields ResponseSuccess carrying the
                            // bean, while 0 or any other value yields ResponseFailure with the
                            // same bean.
                            if (genericResp.getResponseStatus() == 1) {
                                bus.post(new ResponseSuccess(requestTag, genericResp));
                            } else {
                                bus.post(new ResponseFailure(requestTag, genericResp));
                            }
                        } else {
                            bus.post(new ResponseFailure(requestTag, genericResp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Only the tag is sent, so subscribers cannot see the Volley error's
                        // details.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token header is the only header this request adds.
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };

        // The request is queued under GET_TOPUP_LOCATION_REQUEST, so events and the queued request
        // share that tag.
        MentimunPayController.getInstance().addToRequestQueue(jRequest, requestTag.toString());
    }
}
