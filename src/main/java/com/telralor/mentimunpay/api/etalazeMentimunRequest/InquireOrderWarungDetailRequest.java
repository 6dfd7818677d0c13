/*
 * Fetches an order through an authenticated POST to the URL from
 * EtalazeMentimunApiUrl.getInquireDelayedOrderUrl(), tagged INQUIRE_ORDER_WARUNG_REQUEST. It
 * reuses the request and response beans of InquireOrderAsynchronousPaymentDetailRequest: the body
 * is an InquireOrderAsynchronousPaymentDetailReq, and the reply is parsed as
 * InquireOrderAsynchronousPaymentDetailResp. inquireOrderWarungDetail queues the call and returns.
 * The parsed response is posted directly when responseStatus is 1 and as ResponseFailure
 * otherwise, while Volley errors are posted as NetworkFailure.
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

public class InquireOrderWarungDetailRequest extends GenericMethodRequest{

    /**
     * The URL and tag are fixed here; callers supply only context and callback.
     */
    public InquireOrderWarungDetailRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.INQUIRE_ORDER_WARUNG_REQUEST, EtalazeMentimunApiUrl.getInquireDelayedOrderUrl());
    }

    public void inquireOrderWarungDetail(InquireOrderAsynchronousPaymentDetailReq req){

        // The body is built from the same bean type the detail request uses, so its JSON field
        // names match that request's.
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
                        if(resp!=null && resp.getResponseStatus() ==1){
                            // The success event is an InquireOrderAsynchronousPaymentDetailResp
                            // with no tag, the same type the detail request posts, so a subscriber
                            // to that type receives successes from both classes.
                            bus.post(resp);
                        }else {
                            bus.post(new ResponseFailure(requestTag,resp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, from a timeout to a non-2xx status, becomes a
                        // NetworkFailure that carries only the tag.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }

        ){
            // Built fresh on each Volley call; the map holds only what TokenHelper.addTokenHeader
            // adds.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers = new HashMap<String, String>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }

        };
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }


}
