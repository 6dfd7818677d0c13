/*
 * Fetches the user profile with a token-authenticated JSON POST and reports the result on the
 * event bus. requestProfile serialises GetProfileReq, logs the URL and body, and queues the
 * request under GET_PROFILE at the profile endpoint. Gson parses a reply into GetProfileResp. A
 * response not flagged as failure is posted as is, a flagged one inside ResponseFailure, and a
 * null parse result or Volley error as NetworkFailure. The routing matches the balance request
 * except that nothing is cached locally.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.GetProfileReq;
import com.telralor.mentimunpay.beans.jeruk.GetProfileResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetProfileRequest extends GenericMethodRequest{
    public GetProfileRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.GET_PROFILE,
                JerukApiUrl.getProfileUrl());
    }

    /**
     * Each call queues one request; subscribers receive its outcome as a bus event, not as a
     * return value.
     */
    public void requestProfile(GetProfileReq profileReq) {
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(profileReq);
        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonReq.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                jsonReq,
                new Response.Listener<JSONObject>() {
                    // Response received from the server
                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        // A body Gson cannot map throws here rather than yielding null, so only an
                        // actual null result takes the NetworkFailure branch.
                        GetProfileResp request = gson.fromJson(response.toString(), new TypeToken<GetProfileResp>(){}.getType());
                        // Checking for null first keeps isFailure from being called on a missing
                        // object.
                        if( request!=null ) {
                            if( !request.isFailure() ) {
                                // Subscribers for GetProfileResp receive the parsed object
                                // directly.
                                bus.post(request);
                            } else {
                                // The failed response travels inside ResponseFailure together with
                                // the GET_PROFILE tag, so subscribers can tell which request
                                // failed.
                                bus.post(new ResponseFailure(requestTag, request));
                            }
                        } else {
                            // No usable object, so this is reported the same way as a transport
                            // error.
                            bus.post(new NetworkFailure(requestTag));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers connection errors and error HTTP statuses; the VolleyError is
                        // dropped and only the tag is posted.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }
        ) {
            // Volley reads headers at send time, so the token added here is whatever TokenHelper
            // holds then.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        // Queues the request on the controller singleton under requestTag's string.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
