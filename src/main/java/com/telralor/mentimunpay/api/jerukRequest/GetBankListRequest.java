/*
 * Fetches the bank list with a token-authenticated JSON POST and reports through the
 * RequestCallback. requestBankList needs no input: it builds a BankListReq carrying a fixed
 * signature, serialises it, logs the URL and body, and queues the request under BANK_LIST. Gson
 * parses the reply into BankModel, whose isFailure flag picks onSuccess or onFailure. A null parse
 * result and any Volley error both go to onNetworkFailure2.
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
import com.telralor.mentimunpay.beans.BankModel;
import com.telralor.mentimunpay.beans.jeruk.BankListReq;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetBankListRequest extends GenericMethodRequest{
    public GetBankListRequest(Context context, RequestCallback callback) {
        super(
                context,
                callback,
                VolleyRequestTag.BANK_LIST,
                JerukApiUrl.getBankListUrl());
    }

    /**
     * Takes no arguments, so every call sends an identical request and gets its own callback
     * result.
     */
    public void requestBankList() {
        BankListReq bankListReq = new BankListReq();
        // The signature is a fixed string set on every request, so the body never varies between
        // calls.
        bankListReq.setSignature("YOUR_BANK_LIST_SIGNATURE");
        JsonConverterHelper converter = new JsonConverterHelper();
        JSONObject jsonReq = converter.toJsonObject(bankListReq);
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
                        // The whole reply maps onto BankModel; a body Gson cannot map throws here
                        // instead of producing null.
                        BankModel request = gson.fromJson(response.toString(), new TypeToken<BankModel>(){}.getType());
                        // Null and flagged-failure replies are handled separately: only a present
                        // object reaches the isFailure check.
                        if( request!=null ) {
                            if( !request.isFailure() ) {
                                // The callback receives the BankModel itself and reads the bank
                                // entries from it.
                                callback.onSuccess(requestTag, request);
                            } else {
                                // The flagged response is still handed over so the callback can
                                // inspect it.
                                callback.onFailure(requestTag, request);
                            }
                        } else {
                            // No object to deliver, so this is reported exactly like a transport
                            // failure.
                            callback.onNetworkFailure2(requestTag);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Connection errors and error HTTP statuses both arrive here; only the tag
                        // is passed on.
                        callback.onNetworkFailure2(requestTag);
                    }
                }
        ) {
            // Adds the token header when Volley sends, in a new map each time.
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
