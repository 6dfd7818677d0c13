/*
 * Sends a VA-to-VA transfer inquiry as a JSON POST and posts the outcome to the inherited bus. The
 * request bean is converted to JSON, and both the URL and the body are logged before sending. The
 * reply is parsed into a TransferVaToVaInquiryResp. A usable reply without the failure flag is
 * posted as is. A null or flagged reply is wrapped in a ResponseFailure, and any Volley error
 * becomes a NetworkFailure. A token header is added when Volley sends the request.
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
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryResp;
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

public class TransferVaToVaInquiryMethodRequest extends GenericMethodRequest {

	public TransferVaToVaInquiryMethodRequest(Context context, RequestCallback callback) {
		// Each submit call on this instance reuses the tag and inquiry endpoint passed here.
		super(context, callback, VolleyRequestTag.TRANSFER_VA_TO_VA_INQUIRY_REQUEST, JerukApiUrl.getInquiryVatovaUrl());
	}

	public void submitTransferVaToVaInquiry(TransferVaToVaInquiryReq req) {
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
								// The variable is typed as GenericResp so that isFailure() is
								// available, while Gson still builds the inquiry response type.
								GenericResp transferVaToVaInquiryResp = null;
								Gson gson = new Gson();
								Type type =
										new TypeToken<TransferVaToVaInquiryResp>(){}.getType();

								transferVaToVaInquiryResp = gson.fromJson(response.toString(), type);
								// The null check comes first, so isFailure() is called only on a
								// parsed body.
								if (transferVaToVaInquiryResp != null  && !transferVaToVaInquiryResp.isFailure()) {
									bus.post(transferVaToVaInquiryResp);
								} else {
									// For a flagged reply the failure carries the parsed body. For
									// a null result it carries null.
									bus.post(new ResponseFailure(requestTag, transferVaToVaInquiryResp));
								}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The error detail is not passed on; subscribers receive only the tag.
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

		// The request is queued under the tag's string form, which also labels this request's
		// failure events.
		MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
	}
}
