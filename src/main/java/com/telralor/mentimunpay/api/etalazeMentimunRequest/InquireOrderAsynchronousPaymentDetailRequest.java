/*
 * Fetches the detail of one asynchronous-payment order with an authenticated POST to a fixed URL,
 * under the fixed tag INQUIRE_ORDER_ASYNC_PAYMENT_DETAIL_REQUEST. inquireOrderDetail queues the
 * request and returns. If the reply parses and its responseStatus is 1, the parsed
 * InquireOrderAsynchronousPaymentDetailResp itself is posted on the bus. Any other status, or a
 * null parse result, is posted as a ResponseFailure with the tag, and a Volley error is posted as
 * NetworkFailure.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousPaymentDetailReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousPaymentDetailResp;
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

public class InquireOrderAsynchronousPaymentDetailRequest extends GenericMethodRequest{

    /**
     * The tag is fixed, so every instance reports under the same tag and concurrent detail
     * requests cannot be told apart by it.
     */
    public InquireOrderAsynchronousPaymentDetailRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.INQUIRE_ORDER_ASYNC_PAYMENT_DETAIL_REQUEST, EtalazeMentimunApiUrl.getAsyncPaymentDetailUrl());
    }

    public void inquireOrderDetail(InquireOrderAsynchronousPaymentDetailReq req){

        JSONObject body = new JsonConverterHelper().toJsonObject(req);

        GlobalLog.logMessage("URL",requestData);
        GlobalLog.logMessage("Request",body.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response",response.toString());
                        GenericResp resp = null;
                        Type gsonType = new TypeToken<InquireOrderAsynchronousPaymentDetailResp>() {}.getType();
                        resp = (InquireOrderAsynchronousPaymentDetailResp) new Gson().fromJson(response.toString(), gsonType);
                        // Unlike the list request, success is posted as the bare response object,
                        // not wrapped in ResponseSuccess, so subscribers receive it by its type;
                        // status 2, for example, goes to the failure branch.
                        if(resp!=null && resp.getResponseStatus() ==1){
                            bus.post(resp);
                        }else {
                            bus.post(new ResponseFailure(requestTag,resp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts, connection errors and non-2xx replies all end here; the error
                        // details are not forwarded.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }

        ){
            // Volley calls this when sending; the map starts empty, so the only headers are those
            // TokenHelper.addTokenHeader adds.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }

        };
        // Queued on the app-wide queue under the fixed tag's name.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
