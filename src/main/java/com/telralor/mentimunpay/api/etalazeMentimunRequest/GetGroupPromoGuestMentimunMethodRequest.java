/*
 * Requests the group promotion list for a guest using a fixed body of limit 20 and ecosystem ids
 * [1], with no user, agent or token fields and no custom headers. Gson parses the reply into
 * ListGroupPromo. Status 1 posts the bean itself on the event bus, any other status or a parse
 * failure posts ResponseFailure under GROUP_PROMO, and a Volley error posts NetworkFailure.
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
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupPromoGuestMentimunMethodRequest extends GenericMethodRequest {
    public GetGroupPromoGuestMentimunMethodRequest(Context context){
        // This constructor takes no RequestCallback, and this class reports its results only by
        // posting to the bus.
        super(context, VolleyRequestTag.GROUP_PROMO, EtalazeMentimunApiUrl.getGuestGroupPromoUrl());
    }

    public void loadGroupPromoGuest(){
        JSONObject json = null;

        try{
            JSONArray ecosystems = new JSONArray();
            ecosystems.put(1);

            // The literal already holds limit 20 and ecosystemIds [1]. The two puts below replace
            // those keys with equal values, so the body sent is the same as the literal.
            json = new JSONObject("{\"limit\":20,\"ecosystemIds\":[1]}");
            json.put("limit", 20);

            // add ecosystems
            json.put("ecosystemIds", ecosystems);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", requestData);
        GlobalLog.logMessage("Request", json.toString());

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
                            // Gson maps the reply onto ListGroupPromo, which is held as
                            // GenericResp so its response status can be checked.
                            genericResp = gson.fromJson(
                                    jsonObject.toString(),
                                    new TypeToken<ListGroupPromo>() {}.getType());
                        } catch (JsonParseException ex) {
                            // do nothing
                        }

                        if (genericResp != null){
                            if (genericResp.getResponseStatus() == 1){
                                // Success posts the ListGroupPromo itself, while failures are
                                // wrapped with the tag, so subscribers tell the outcomes apart by
                                // event type.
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

        // Volley takes over from here, and the method returns before any event is posted.
        MentimunPayController.getInstance().addToRequestQueue(jRequest, requestTag.toString());
    }
}
