/*
 * Sends a profile update as a JSON POST and reports the result to the callback rather than the
 * bus. The request bean becomes the JSON body, and the URL and body are logged. The reply is
 * parsed into an UpdateProfileResp and sent to onSuccess or onFailure according to its failure
 * flag. A null parse result and any Volley error both reach onNetworkFailure2. The token header is
 * added when Volley sends the request.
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
import com.telralor.mentimunpay.beans.jeruk.GenericResp;
import com.telralor.mentimunpay.beans.jeruk.UpdateProfileReq;
import com.telralor.mentimunpay.beans.jeruk.UpdateProfileResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateProfileRequest extends GenericMethodRequest {

	public UpdateProfileRequest(Context context, RequestCallback callback) {
		// Each submit call on this instance reuses the tag and profile endpoint passed here.
		super(context, callback, VolleyRequestTag.UPDATE_PROFILE, JerukApiUrl.getProfilePageUrl());
	}

	public void submitUpdateProfile(UpdateProfileReq req) {
		JsonConverterHelper converterHelper = new JsonConverterHelper();
		JSONObject requestJson = converterHelper.toJsonObject(req);

		GlobalLog.logMessage("URL", (requestData));
		GlobalLog.logMessage("Request", requestJson.toString());
		JsonObjectRequest jsonObjectRequest =
				new JsonObjectRequest(Request.Method.POST, requestData, requestJson,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								GlobalLog.logMessage("Response",response.toString());
								// The variable is typed as GenericResp so that isFailure() and the
								// callbacks take the base type. The TypeToken makes Gson build an
								// UpdateProfileResp.
								GenericResp updateProfileResp = null;
								Gson gson = new Gson();
								Type type =
										new TypeToken<UpdateProfileResp>(){}.getType();

								updateProfileResp = gson.fromJson(response.toString(), type);
								if (updateProfileResp != null) {
									// The failure flag comes from the response body, so an error
									// reported by the server reaches onFailure with that body even
									// though the HTTP call succeeded.
									if (!updateProfileResp.isFailure()) {
										callback.onSuccess(requestTag, updateProfileResp);
									} else {
										callback.onFailure(requestTag, updateProfileResp);
									}
								} else {
									// A null parse result is reported the same way as a transport
									// error, so the callback cannot tell these apart.
									callback.onNetworkFailure2(requestTag);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only the tag is passed on; the VolleyError is dropped.
						callback.onNetworkFailure2(requestTag);
					}
				}) {
					@Override
					public Map<String, String> getHeaders() {
						HashMap<String, String> headers = new HashMap<>();
						TokenHelper.addTokenHeader(headers);

						return headers;
					}
				};

		// The request is queued under the tag's string form.
		MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
	}
}
