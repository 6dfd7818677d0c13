/*
 * Checks a forgot-PIN OTP for a phone number by POSTing both as JSON and reporting the result on
 * the inherited bus. validateOtp builds the body, queues a Volley request on the shared
 * controller, and the response listener parses the reply into GenericResp. responseStatus 1 gives
 * ResponseSuccess, other statuses give ResponseFailure, and transport errors give NetworkFailure,
 * all tagged VALIDATE_OTP_FORGOT_PIN.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.json.JSONObject;

public class ValidateOtpForgotPinRequest extends GenericMethodRequest {

    /**
     * The tag set here is carried by every event this request posts.
     */
    public ValidateOtpForgotPinRequest(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.VALIDATE_OTP_FORGOT_PIN, EtalazeMentimunApiUrl.getValidateForgotPasswordOtpUrl());
    }

    /**
     * The OTP is sent as a string, so leading zeros, as in 012345, are kept as typed.
     */
    public void validateOtp(String handphoneNumber, String otp) {
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("handphoneNumber", handphoneNumber);
            jsonBody.put("otp", otp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // the request body holds the OTP, so it is not logged
        GlobalLog.logMessage("URL", requestData);

        final JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, requestData, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike the request body, the reply is logged in full.
                        GlobalLog.logMessage("Response", response.toString());
                        GenericResp genericResp = null;
                        try {
                            genericResp = new Gson().fromJson(response.toString(), new TypeToken<GenericResp>() {
                            }.getType());
                        } catch (JsonParseException e) {
                        }

                        // A reply that cannot be parsed is reported on the bus as a network failure.
                        if (genericResp != null) {
                            //success response
                            if (genericResp.getResponseStatus() == 1) {
                                // Success needs responseStatus exactly 1; any other value, such as
                                // 0, ends in ResponseFailure with the parsed body attached.
                                bus.post(new ResponseSuccess(requestTag, genericResp));
                            } else {
                                bus.post(new ResponseFailure(requestTag, genericResp));
                            }
                        } else {
                            bus.post(new NetworkFailure(requestTag));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including timeouts and HTTP error codes, is reported the same
                // way, without the error details.
                bus.post(new NetworkFailure(requestTag
                ));
            }
        });

        // Queueing sends the request asynchronously; the method returns before any event is
        // posted.
        MentimunPayController.getInstance().addToRequestQueue(json, requestTag.toString());
    }
}
