/*
 * Sends the phone number and attempt count for the forgot-PIN OTP step as a JSON POST and reports
 * the outcome as an event on the inherited bus. sendOtp builds the body, queues a Volley request
 * on the shared controller, and the listeners later parse the reply into GenericResp. A
 * responseStatus of 1 becomes ResponseSuccess, any other status becomes ResponseFailure, and a
 * transport error becomes NetworkFailure, each carrying this request's tag. The tag and endpoint
 * are fixed in the constructor, so a caller only constructs the object and calls sendOtp.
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

public class SendOtpForgotPinRequest extends GenericMethodRequest {

    /**
     * Binds the SEND_OTP_FORGOT_PIN tag and the forgot-password OTP endpoint; every event posted
     * below carries this tag.
     */
    public SendOtpForgotPinRequest(Context context, RequestCallback requestCallback) {
        super(context, requestCallback, VolleyRequestTag.SEND_OTP_FORGOT_PIN, EtalazeMentimunApiUrl.getSendForgotPasswordOtpUrl());
    }

    /**
     * Returns at once; the result arrives later only as a bus event, never as a return value.
     */
    public void sendOtp(String handphoneNumber, int numAttempt) {
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("handphoneNumber", handphoneNumber);
            jsonBody.put("numAttempt", numAttempt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both the URL and the full body, including the phone number, go to the log.
        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonBody.toString());

        final JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, requestData, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        GenericResp genericResp = null;
                        try {
                            genericResp = new Gson().fromJson(response.toString(), new TypeToken<GenericResp>() {
                            }.getType());
                        } catch (JsonParseException e) {
                        }

                        // When parsing fails the bus receives a network failure, so a caller
                        // waiting on this tag is still told.
                        if (genericResp != null) {
                            //success response
                            if (genericResp.getResponseStatus() == 1) {
                                // Only a status of exactly 1 counts as success; for example, 0 or
                                // 2 both go to the failure branch, which still carries the parsed
                                // body.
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
                bus.post(new NetworkFailure(requestTag
                ));
            }
        });

        MentimunPayController.getInstance().addToRequestQueue(json, requestTag.toString());
    }
}
