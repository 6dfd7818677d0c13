/*
 * Turns any object into an org.json JSONObject by serializing it with Gson and parsing the text;
 * it returns null when parsing throws JSONException.
 */
package com.telralor.mentimunpay.helpers;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverterHelper {
    public JSONObject toJsonObject(Object obj) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(gson.toJson(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
