/*
 * Sends a RegisterWithEtalazeReq as a JSON POST to the URL from
 * EtalazeMentimunApiUrl.getRegisterSimpleCustomerUrl(), under the fixed tag REGISTER_WITH_ETALAZE,
 * and reports the result on the event bus. Unlike the other request classes here it overrides no
 * headers, so no token header is added. The reply is parsed as RegisterWithEtalazeResp. A
 * responseStatus of 1 or 2 is posted as the response itself; anything else, or a body Gson could
 * not parse, is posted as a ResponseFailure, and a Volley error as NetworkFailure.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeResp;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class RegisterWithEtalazeMethodRequest extends GenericMethodRequest{

    public RegisterWithEtalazeMethodRequest(Context context, RequestCallback callback) {
        super(context, callback, VolleyRequestTag.REGISTER_WITH_ETALAZE, EtalazeMentimunApiUrl.getRegisterSimpleCustomerUrl());
    }

    public void registerWithEtalaze(RegisterWithEtalazeReq req){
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
                        // Gson's JsonSyntaxException is a JsonParseException, so a reply whose
                        // fields do not match the bean is caught here and resp stays null.
                        try{
                            Type gsonType = new TypeToken<RegisterWithEtalazeResp>() {}.getType();
                            resp = (RegisterWithEtalazeResp) new Gson().fromJson(response.toString(), gsonType);
                        }catch (JsonParseException e){
                            // an unparsable body is reported as a failure below
                        }

                        // && binds tighter than ||, so this reads as (not null and status 1) or
                        // (not null and status 2); status 0 or 3 goes to failure, and a null resp
                        // never reaches getResponseStatus().
                        if(resp!=null && resp.getResponseStatus() ==1||
                                resp!=null && resp.getResponseStatus() ==2){
                            bus.post(resp);
                        }else {
                            bus.post(new ResponseFailure(requestTag,resp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is dropped; subscribers see only the tag.
                        bus.post(new NetworkFailure(requestTag));
                    }
                }

        );
        // Queued under the REGISTER_WITH_ETALAZE tag's name.
        MentimunPayController.getInstance().addToRequestQueue(jsonObjectRequest, requestTag.toString());
    }
}
