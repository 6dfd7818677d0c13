/*
 * Sends a user-validation request as a JSON POST and posts the outcome to the inherited bus. The
 * request bean becomes the body, and the URL and body are logged. Unlike the transfer requests,
 * the reply is not checked with isFailure(): any non-null ValidateUserResp is posted as it is. A
 * null parse result becomes a ResponseFailure, and a Volley error becomes a NetworkFailure. A
 * token header is attached when the request is sent.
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
import com.telralor.mentimunpay.beans.jeruk.ValidateUserReq;
import com.telralor.mentimunpay.beans.jeruk.ValidateUserResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ValidateUserMethodRequest extends GenericMethodRequest {

	public ValidateUserMethodRequest(Context context, RequestCallback callback) {
		// Each submit call on this instance reuses the tag and validation endpoint passed here.
		super(context, callback, VolleyRequestTag.VALIDATE_USER, JerukApiUrl.getValidateUserUrl());
	}

	public void submitValidateUser(ValidateUserReq req) {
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
								// The variable keeps the concrete ValidateUserResp type, because
								// no base-type check follows.
								ValidateUserResp validateUserResp = null;
								Gson gson = new Gson();
								Type type =
										new TypeToken<ValidateUserResp>(){}.getType();

								validateUserResp = gson.fromJson(response.toString(), type);
								if (validateUserResp != null) {
									// Any non-null reply is posted here, including one that
									// reports an error from the server, so subscribers have to
									// read the body to know the outcome.
									bus.post(validateUserResp);
								} else {
									// This branch is reached only when the parse result is null,
									// so the failure posted here always carries a null body.
									bus.post(new ResponseFailure(requestTag,validateUserResp));
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// All Volley errors are reduced to a NetworkFailure that carries only the
						// tag.
						bus.post(new NetworkFailure(requestTag));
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
