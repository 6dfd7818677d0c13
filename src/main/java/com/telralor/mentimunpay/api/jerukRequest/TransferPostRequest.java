/*
 * Sends a transfer request as a JSON POST and reports the outcome directly to the callback instead
 * of the bus. The reply is parsed into a TransferpostResp and routed by its failure flag to
 * onSuccess or onFailure. A null parse result and any Volley error both go to onNetworkFailure2,
 * so the callback sees them the same way. The token header is attached when Volley sends the
 * request.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;
import android.util.Log;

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
import com.telralor.mentimunpay.beans.jeruk.TransferpostReq;
import com.telralor.mentimunpay.beans.jeruk.TransferpostResp;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferPostRequest extends GenericMethodRequest {

	public TransferPostRequest(Context context, RequestCallback callback) {
		super(context, callback, VolleyRequestTag.TRANSFER_POST, JerukApiUrl.getTransferVatobaUrl());
	}

	public void submitTransferPost(TransferpostReq req) {
		JsonConverterHelper converterHelper = new JsonConverterHelper();
		JSONObject requestJson = converterHelper.toJsonObject(req);

		// Logs through android.util.Log, not through GlobalLog.
		Log.i("URL", (requestData));
		Log.i("Request", requestJson.toString());
		JsonObjectRequest jsonObjectRequest =
				new JsonObjectRequest(Request.Method.POST, requestData, requestJson,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Log.i("Response",response.toString());
								// The variable is typed as GenericResp so that isFailure() and the
								// callbacks work on the base type. The TypeToken still makes Gson
								// build a TransferpostResp.
								GenericResp transferpostResp = null;
								Gson gson = new Gson();
								Type type =
										new TypeToken<TransferpostResp>(){}.getType();

								transferpostResp = gson.fromJson(response.toString(), type);
								if (transferpostResp != null) {
									// isFailure() reads the parsed body, so a reply with a
									// successful HTTP status that reports a server-side error goes
									// to onFailure along with that body.
									if (!transferpostResp.isFailure()) {
										callback.onSuccess(requestTag, transferpostResp);
									} else {
										callback.onFailure(requestTag, transferpostResp);
									}
								} else {
									// A null parse result is reported through the same callback as
									// a transport error.
									callback.onNetworkFailure2(requestTag);
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The VolleyError is dropped; the callback receives only the tag.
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
