/*
 * Fetches the server's error-message catalogue and caches it in shared preferences together with
 * its version. The request is a Volley GET with an X-Version header carrying the last cached
 * version. Only a reply with a non-empty error list replaces the cache, so later requests send the
 * latest stored version. Results go to the event bus: the parsed ErrorMessageResp itself on
 * success, ResponseFailure when reading the list throws, and NetworkFailure on a null parse or a
 * Volley error.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.ErrorMessageResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetErrorMessageRequest extends GenericMethodRequest {

    public GetErrorMessageRequest(Context context, RequestCallback requestCallback) {
        // The tag is fixed to ERROR_MESSAGE, so every event this class posts is tagged alike
        // whoever creates it.
        super(context, requestCallback, VolleyRequestTag.ERROR_MESSAGE, EtalazeMentimunApiUrl.getErrorUrl());
    }

    public void loadErrorMessages() {
        GlobalLog.logMessage("URL", requestData);

        // No method argument is given and the body is null, so Volley sends this as a GET.
        JsonObjectRequest jRequest = new JsonObjectRequest(
                requestData,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        GlobalLog.logMessage("Response", jsonObject.toString());
                        ErrorMessageResp genericResp = null;

                        Gson gson = new Gson();
                        genericResp = gson.fromJson(
                                jsonObject.toString(),
                                new TypeToken<ErrorMessageResp>() {
                                }.getType()
                        );

                        if (genericResp != null) {
                            try {
                                // If the error list is empty, nothing is saved and the response
                                // is posted as it is; a null list throws and is reported as a
                                // failure.
                                if (genericResp.getErrors().size() > 0) {
                                    // The raw response JSON is stored rather than the bean, so
                                    // anything reading ERROR_MESSAGE has to parse it again.
                                    SharedPreferencesHelper.saveString(SharedPreferencesKey.ERROR_MESSAGE, jsonObject.toString());
                                    // getVersion() + "" turns the version into its string form,
                                    // for example 7 becomes "7", which is the value the X-Version
                                    // header sends back on the next request.
                                    SharedPreferencesHelper.saveString(SharedPreferencesKey.ERROR_MESSAGE_VERSION, genericResp.getVersion() + "");
                                }
                                // Success posts the ErrorMessageResp itself, not a ResponseSuccess
                                // wrapper, so subscribers listen for that type directly.
                                bus.post(genericResp);
                            } catch (Exception ex) {
                                bus.post(new ResponseFailure(requestTag, genericResp));
                            }
                        } else {
                            // Here a null parse is reported as NetworkFailure rather than
                            // ResponseFailure.
                            bus.post(new NetworkFailure(requestTag));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        bus.post(new NetworkFailure(requestTag));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // The value is read from shared preferences each time Volley asks for headers, so
                // the request sends whatever version is stored at that moment.
                headers.put("X-Version", SharedPreferencesHelper.getString(SharedPreferencesKey.ERROR_MESSAGE_VERSION));
                GlobalLog.logMessage("X-Version", SharedPreferencesHelper.getString(SharedPreferencesKey.ERROR_MESSAGE_VERSION));
                return headers;
            }
        };

        MentimunPayController.getInstance().addToRequestQueue(jRequest, requestTag.toString());
    }
}
