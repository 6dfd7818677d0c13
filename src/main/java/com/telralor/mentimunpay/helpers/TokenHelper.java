package com.telralor.mentimunpay.helpers;

import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.HashMap;

/**
 * Puts the X-Application-Token header taken from shared preferences;
 * if no token is stored, a newly generated session id is used instead.
 */

public class TokenHelper {
    /**
     * A missing token stored as an empty string causes a new random id on every call. That id is
     * not saved.
     */
    public static void addTokenHeader(HashMap<String, String> headers) {
        String token = SharedPreferencesHelper.getString(SharedPreferencesKey.TOKEN);
        if (!token.isEmpty()) {
            headers.put("X-Application-Token", token);
        } else {
            SessionIdentifierGenerator sessionIdentifierGenerator = new SessionIdentifierGenerator();
            headers.put("X-Application-Token", sessionIdentifierGenerator.generateSessionId());
        }
    }
}
