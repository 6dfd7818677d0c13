/*
 * Sends an MPay payment confirmation, for either a full or an installment payment, by POSTing the
 * request bean, and publishes the result on the inherited bus. The constructor fixes the endpoint
 * once per instance, so one object always targets the same confirmation URL. A reply with status 1
 * is posted as EtalazePayWithMPayResp, and every other reply, parsed or not, becomes a
 * ResponseFailure. Only a Volley error becomes a NetworkFailure.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.EtalazePayWithMPayReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.EtalazePayWithMPayResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.json.JSONObject;

public class EtalazePayWithMPayMethodRequest extends GenericMethodRequest {

    public EtalazePayWithMPayMethodRequest(Context context, RequestCallback requestCallback, boolean isInstallment) {
        // Example: isInstallment true selects the installment confirmation URL and false selects
        // the full payment URL; both share the same request tag.
        super(context, requestCallback, VolleyRequestTag.ETALAZE_PAY_WITH_MPAY_REQUEST,
                isInstallment ? EtalazeMentimunApiUrl.getInstallmentConfirmationUrl() : EtalazeMentimunApiUrl.getFullPaymentConfirmationUrl());
    }

    /**
     * The bean is the whole body, and no auth headers are added, unlike the FIF requests.
     */
    public void payWithMPay(EtalazePayWithMPayReq etalazePayWithMPayReq){
        GlobalLog.logMessage("URL", requestData);
        JSONObject jsonBody = new JsonConverterHelper().toJsonObject(etalazePayWithMPayReq);
        GlobalLog.logMessage("Request", jsonBody.toString());

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, requestData, jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        Gson jsonToObj = new Gson();

                        EtalazePayWithMPayResp etalazePayWithMPayResp = null;
                        // JsonParseException is caught so that a malformed reply lands in the null
                        // branch instead of escaping the listener.
                        try{
                            etalazePayWithMPayResp = jsonToObj.fromJson(response.toString(), new TypeToken<EtalazePayWithMPayResp>() {}.getType());
                        } catch (JsonParseException e){
                            // unparsable response is reported as a failure below
                        }
                        if(etalazePayWithMPayResp != null) {
                            if(etalazePayWithMPayResp.getResponseStatus() == 1) {
                                bus.post(etalazePayWithMPayResp);
                            } else {
                                bus.post(new ResponseFailure(requestTag, etalazePayWithMPayResp));
                            }
                        } else {
                            // Unlike the FIF requests, an unparsable reply is posted as a
                            // ResponseFailure holding a null response, not as a NetworkFailure, so
                            // subscribers must allow a null inside it.
                            bus.post(new ResponseFailure(requestTag, etalazePayWithMPayResp));
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only transport errors post NetworkFailure.
                        bus.post(new NetworkFailure(requestTag));
                    }
                });

        // Queued under the ETALAZE_PAY_WITH_MPAY_REQUEST tag string.
        MentimunPayController.getInstance().addToRequestQueue(jsObjRequest, requestTag.toString());
    }
}
