/*
 * Sends a VersionControlReq, converted to JSON, to the app-version endpoint and publishes the
 * parsed VersionControlResp on the bus. Unlike the other requests here, a parsed reply is posted
 * as the bare response object rather than wrapped in ResponseSuccess, so subscribers must listen
 * for VersionControlResp itself. ResponseFailure and NetworkFailure are used only when parsing or
 * the transport fails.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.VersionControlReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.VersionControlResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.json.JSONObject;

public class VersionControlMethodRequest extends GenericMethodRequest {
    public VersionControlMethodRequest(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.VERSION_CONTROL_MPAY, EtalazeMentimunApiUrl.getAppVersionUrl());
    }

    /**
     * The method returns once the request is queued; the answer arrives later only as a bus event.
     */
    public void checkVersion(VersionControlReq versionControlReq) {
        JSONObject jsonBody = new JsonConverterHelper().toJsonObject(versionControlReq);

        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                // Stays null only when Gson throws JsonParseException on the reply.
                VersionControlResp genericResp = null;
                try {
                    genericResp = new Gson().fromJson(response.toString(),
                            new TypeToken<VersionControlResp>() {
                            }.getType());
                } catch (JsonParseException e) {

                }

                if (genericResp != null) {
                    // the parsed response is delivered as is, whatever its status
                    bus.post(genericResp);
                } else {
                    // An unparseable reply yields ResponseFailure with a null payload, not
                    // NetworkFailure.
                    bus.post(new ResponseFailure(requestTag, genericResp));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors carry only the tag, so a subscriber cannot tell a timeout from
                // a server error.
                bus.post(new NetworkFailure(requestTag
                ));
            }
        });

        // Queued on the app-wide controller under the tag's string form.
        MentimunPayController.getInstance().addToRequestQueue(json, requestTag.toString());
    }
}
