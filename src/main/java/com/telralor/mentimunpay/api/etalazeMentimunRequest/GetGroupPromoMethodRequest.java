/*
 * Requests the group promotion list for a signed-in user. The body is built from the caller's
 * token and the user, agent and customer ids stored in shared preferences. Whether the stored
 * agent id is above zero decides the id field and the default passed to
 * ApplicationVisibility.resolve. The token is masked in the logged copy of the body but sent
 * unmasked. Response handling matches the guest request: status 1 posts the ListGroupPromo, other
 * statuses or parse failures post ResponseFailure, and Volley errors post NetworkFailure, all
 * under GROUP_PROMO.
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
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListGroupPromo;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ApplicationVisibility;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupPromoMethodRequest extends GenericMethodRequest {
    public GetGroupPromoMethodRequest(Context context){
        super(context, VolleyRequestTag.GROUP_PROMO, EtalazeMentimunApiUrl.getGroupPromoUrl());
    }

    /**
     * applicationVisibilityValue goes to ApplicationVisibility.resolve with a second argument of 1
     * or 3. The boolean only decides whether limit is put again.
     */
    public void loadGroupPromo(int applicationVisibilityValue, boolean applicationVisibility, String token){

        JSONObject json = null;

        try{
            JSONArray ecosystems = new JSONArray();
            ecosystems.put(1);

            json = new JSONObject("{\"limit\":20,\"ecosystemIds\":[1]}");
            // All three ids are read from shared preferences when the body is built, not when the
            // request is sent.
            json.put("userId", SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            json.put("token", token);
            json.put("agentId", SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID));
            json.put("customerId", SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID));

            if (applicationVisibility) {
                // limit ends up 20 whether or not this runs, because the literal above already
                // sets it.
                json.put("limit", 20);
            }

            // add ecosystems
            json.put("ecosystemIds", ecosystems);

            // The stored agent id picks the case. For example, AGENTID 5 gives id 1 and
            // resolve(value, 1), while AGENTID 0 or below gives id 2 and resolve(value, 3).
            if (SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID)>0){
                json.put("id", 1);
                json.put("applicationVisibility", ApplicationVisibility.resolve(applicationVisibilityValue, 1));
            }else{
                json.put("id", 2);
                json.put("applicationVisibility", ApplicationVisibility.resolve(applicationVisibilityValue, 3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", requestData);
        // Masking works on the serialized string. JSONObject.quote yields the token in the same
        // quoted, escaped form that toString wrote, so "abc" in the text becomes "***". The json
        // object queued below keeps the real token.
        String loggedRequest = json.toString();
        // An empty token is skipped because its quoted form "" would also match every other empty
        // string value in the body.
        if (token != null && !token.isEmpty()) {
            // keep the session token out of the log
            loggedRequest = loggedRequest.replace(JSONObject.quote(token), "\"***\"");
        }
        GlobalLog.logMessage("Request", loggedRequest);

        JsonObjectRequest jRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestData,
                json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        GlobalLog.logMessage("Response", jsonObject.toString());
                        GenericResp genericResp = null;

                        Gson gson = new Gson();
                        try {
                            genericResp = gson.fromJson(
                                    jsonObject.toString(),
                                    new TypeToken<ListGroupPromo>() {}.getType());
                        } catch (JsonParseException ex) {
                            // do nothing
                        }

                        if (genericResp != null){
                            if (genericResp.getResponseStatus() == 1){
                                // Success posts the ListGroupPromo itself rather than a
                                // ResponseSuccess wrapper.
                                bus.post(genericResp);
                            }else{
                                bus.post(new ResponseFailure(requestTag, genericResp));
                            }
                        }else{
                            bus.post(new ResponseFailure(requestTag, genericResp));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        bus.post(new NetworkFailure(requestTag));
                    }
                });

        // The request is queued under the GROUP_PROMO tag, the same tag the guest variant uses.
        MentimunPayController.getInstance().addToRequestQueue(jRequest, requestTag.toString());
    }
}
