/*
 * Looks up an account name by POSTing GetAccountNameReq as JSON with the token header, and reports
 * through the RequestCallback. requestAccountName serialises the bean, logs the URL and body, and
 * queues the request under GET_ACCOUNT_NAME at the account-name endpoint. Gson parses the reply
 * into GetAccountNameResp, which isFailure sends to onSuccess or onFailure, both carrying the
 * response. A null parse result and any Volley error both go to onNetworkFailure2.
 */
package com.telralor.mentimunpay.api.jerukRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.GenericMethodRequest;
import com.telralor.mentimunpay.api.JerukApiUrl;
import com.telralor.mentimunpay.beans.jeruk.GetAccountNameReq;
import com.telralor.mentimunpay.beans.jeruk.GetAccountNameResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetAccountBankRequest extends GenericMethodRequest{
    public GetAccountBankRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.GET_ACCOUNT_NAME,
                JerukApiUrl.getAccountNameUrl());
    }

    /**
     * Each call queues a separate lookup; results arrive through the callback, each tagged
     * GET_ACCOUNT_NAME, so overlapping calls are not told apart by tag.
     */
    public void requestAccountName(GetAccountNameReq getAccountReq) {
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(getAccountReq);
        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", jsonReq.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                jsonReq,
                new Response.Listener<JSONObject>() {
                    // Response received from the server
                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalLog.logMessage("Response", response.toString());
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        // A mismatched body makes Gson throw rather than return null; only a null
                        // result reaches the network-failure branch below.
                        GetAccountNameResp request = gson.fromJson(response.toString(), new TypeToken<GetAccountNameResp>(){}.getType());
                        // Three outcomes are kept distinct: usable response, server-reported
                        // failure, and no response object at all.
                        if( request!=null ) {
                            if( !request.isFailure() ) {
                                // Only a response not flagged as failure is delivered as success.
                                callback.onSuccess(requestTag, request);
                            } else {
                                // The failed response is still passed on, so the callback can read
                                // whatever failure details it holds.
                                callback.onFailure(requestTag, request);
                            }
                        } else {
                            // A missing parse result is reported the same way as a transport
                            // error.
                            callback.onNetworkFailure2(requestTag);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley routes connection errors and error HTTP statuses here; the
                        // VolleyError itself is not forwarded.
                        callback.onNetworkFailure2(requestTag);
                    }
                }
        ) {
            // Supplies the token header in a new map each time Volley sends the request.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        // Queues the request on the controller singleton under requestTag's string.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
