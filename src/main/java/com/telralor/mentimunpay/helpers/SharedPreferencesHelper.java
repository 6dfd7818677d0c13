/*
 * Wraps the app's SharedPreferences in static getters and setters keyed by SharedPreferencesKey,
 * using the key's toString as the stored name. Every method fetches the preferences again from
 * MentimunPayController before it reads or writes. Missing keys read as "" for strings, -1 for
 * ints and longs, false for booleans and time 0 for dates. Writes use commit, which writes
 * synchronously and returns a success flag that these methods ignore. Objects are stored as Gson
 * JSON strings, and isSameUserData compares stored strings with a user bean.
 */
package com.telralor.mentimunpay.helpers;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.Date;

public class SharedPreferencesHelper {
    /**
     * Reassigned in every method, so it only caches the last fetched instance and is never read
     * before being refreshed.
     */
    private static SharedPreferences prefs;

    public static void clearAll() {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static String getString(SharedPreferencesKey key) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        return prefs.getString(key.toString(), "");
    }

    /**
     * -1 stands for "not stored"; GlobalDialog passes this value through as the user id when it
     * saves popup counters.
     */
    public static int getInt(SharedPreferencesKey key) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        return prefs.getInt(key.toString(), -1);
    }

    public static long getLong(SharedPreferencesKey key) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        return prefs.getLong(key.toString(), -1);
    }

    public static boolean getBoolean(SharedPreferencesKey key) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        return prefs.getBoolean(key.toString(), false);
    }

    /**
     * A missing key reads as 0, giving the epoch instant rather than null.
     */
    public static Date getDate(SharedPreferencesKey key) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        return new Date(prefs.getLong(key.toString(), 0));
    }

    public static void saveString(SharedPreferencesKey key, String value) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key.toString(), value);
        editor.commit();
    }

    public static void saveInt(SharedPreferencesKey key, int value) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key.toString(), value);
        editor.commit();
    }

    public static void saveLong(SharedPreferencesKey key, long value) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key.toString(), value);
        editor.commit();
    }

    public static void saveBoolean(SharedPreferencesKey key, boolean value) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key.toString(), value);
        editor.commit();
    }

    /**
     * Stored as epoch milliseconds, so getLong on the same key returns the raw time; a null date
     * throws at getTime.
     */
    public static void saveDate(SharedPreferencesKey key, Date date) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key.toString(), date.getTime());
        editor.commit();
    }

    /**
     * Stores the Gson JSON text under the key so that loadObject can rebuild it; a null object is
     * stored as the text null.
     */
    public static void saveObject(SharedPreferencesKey key, Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key.toString(), json);
        editor.commit();
    }

    // the caller has to cast the result
    public static Object loadObject(SharedPreferencesKey key, Class objectClass) {
        // When the key is missing, the empty string is parsed, and Gson returns null for empty
        // input.
        prefs = MentimunPayController.getInstance().getAppPreferences();

        String json = prefs.getString(key.toString(), "");

        Gson gson = new Gson();
        Object jsonObject = gson.fromJson(json, objectClass);

        return jsonObject;
    }

    public static void remove(SharedPreferencesKey key) {
        prefs = MentimunPayController.getInstance().getAppPreferences();

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key.toString());
        editor.commit();
    }

    // true when the stored email and phone match the given user and a card number is stored
    public static boolean isSameUserData(MentimunPayUserData userData) {
        boolean result = false;
        // Each comparison ignores case, and each stored value has to be non-empty, so an empty
        // stored email never matches. The card number is only checked for presence, never
        // compared.
        if ((!SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL).isEmpty()
                && SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL).equalsIgnoreCase(userData.getEmail()))
                && (!SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE).isEmpty()
                && SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE).equalsIgnoreCase(userData.getPhoneNumber())
                && (!SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER).isEmpty()))) {
            result = true;
        }

        return result;
    }
}
