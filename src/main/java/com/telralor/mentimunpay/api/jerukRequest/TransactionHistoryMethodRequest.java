/*
 * Sends a transaction-history query as a JSON POST and reports the outcome on the inherited bus.
 * The constructor fixes the request tag and the history URL in the base class.
 * submitTransactionHistory turns the request bean into JSON and builds a Volley request. Its
 * listeners post a TrxHistoryResp on success, a ResponseFailure when the reply cannot be used, and
 * a NetworkFailure when Volley reports an error. It then queues the request with a token header
 * that is added at send time.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryReq;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryResp;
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

public class TransactionHistoryMethodRequest extends GenericMethodRequest {

	/**
	 * Each submit call on this instance reuses the tag and endpoint passed here.
	 */
	public TransactionHistoryMethodRequest(Context context, RequestCallback callback) {
		super(context, callback, VolleyRequestTag.TRX_HISTORY_REQUEST, JerukApiUrl.getHistoryUrl());
	}

	/**
	 * Returns as soon as the request is queued; the outcome is seen only through the bus posts
	 * made later by the listeners.
	 */
	public void submitTransactionHistory(TrxHistoryReq req) {
		JsonConverterHelper converterHelper = new JsonConverterHelper();
		JSONObject requestJson = converterHelper.toJsonObject(req);

		GlobalLog.logMessage("Url", (requestData));
		GlobalLog.logMessage("Request", requestJson.toString());
		// requestData serves as the target URL, and requestJson becomes the POST body.
		JsonObjectRequest jsonObjectRequest =
				new JsonObjectRequest(Request.Method.POST, requestData, requestJson,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								GlobalLog.logMessage("Response",response.toString());
								TrxHistoryResp trxHistoryResp = null;
								try {
									Gson gson = new Gson();
									Type type =
											new TypeToken<TrxHistoryResp>(){}.getType();

									// Gson fills TrxHistoryResp fields by JSON name. A malformed
									// body throws JsonParseException, which is caught below and
									// leaves trxHistoryResp null.
									trxHistoryResp = gson.fromJson(response.toString(), type);
								} catch (JsonParseException e) {
									// unparsable body is reported as a response failure below
								}
								// As with the transfer requests, isFailure() is checked here, so
								// a response that parsed but reports an error from the server is
								// passed on as a failure.
								if (trxHistoryResp != null && !trxHistoryResp.isFailure()) {
									bus.post(trxHistoryResp);
								} else {
									// This branch is reached when trxHistoryResp is null or flagged
									// as a failure, and the ResponseFailure carries that body.
									bus.post(new ResponseFailure(requestTag, trxHistoryResp));
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Every VolleyError, whether from a dropped connection, a timeout or an
						// error HTTP status, becomes the same NetworkFailure, which carries only
						// the tag.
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

		// The request is queued under the tag's string form, the same tag that labels the failure
		// events.
		MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
	}
}
