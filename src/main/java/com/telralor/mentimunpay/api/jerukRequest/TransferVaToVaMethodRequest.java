/*
 * Sends a VA-to-VA transfer as a JSON POST and reports the outcome on the inherited bus. The
 * request bean is converted to JSON and logged, then posted to the endpoint fixed in the
 * constructor. A parsed reply without the failure flag is posted directly. A null or flagged reply
 * is wrapped in a ResponseFailure, and every Volley error becomes a NetworkFailure. A token header
 * is attached when the request is sent.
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
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaResp;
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

public class TransferVaToVaMethodRequest extends GenericMethodRequest {

	public TransferVaToVaMethodRequest(Context context, RequestCallback callback) {
		// Each submit call on this instance reuses the tag and transfer endpoint passed here.
		super(context, callback, VolleyRequestTag.TRANSFER_VA_TO_VA_REQUEST, JerukApiUrl.getTransferVatovaUrl());
	}

	public void submitTransferVaToVa(TransferVaToVaReq req) {
		JsonConverterHelper converterHelper = new JsonConverterHelper();
		JSONObject requestJson = converterHelper.toJsonObject(req);

		// Only the request body is logged here, not the URL.
		GlobalLog.logMessage("Request", requestJson.toString());
		JsonObjectRequest jsonObjectRequest =
				new JsonObjectRequest(Request.Method.POST, requestData, requestJson,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								GlobalLog.logMessage("Response",response.toString());
								// The variable is typed as GenericResp for the isFailure() check,
								// while the TypeToken makes Gson build a TransferVaToVaResp.
								GenericResp transferVaToVaResp = null;
								Gson gson = new Gson();
								Type type =
										new TypeToken<TransferVaToVaResp>(){}.getType();

								transferVaToVaResp = gson.fromJson(response.toString(), type);
								// A null result short-circuits the check, so isFailure() never
								// runs on null.
								if (transferVaToVaResp != null && !transferVaToVaResp.isFailure()) {
									bus.post(transferVaToVaResp);
								} else {
									// Subscribers tell the two cases apart by whether the
									// failure's body is null.
									bus.post(new ResponseFailure(requestTag, transferVaToVaResp));
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// All transport, timeout and HTTP-status errors collapse into this one
						// tag-only event.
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
