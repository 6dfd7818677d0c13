/*
 * Runs incoming GCM intents on a worker thread that the wakeful receiver keeps awake. Data
 * messages have their extras copied into a JSONObject. The presence of a "type" or
 * "transactionType" key then selects the Mentimun or Mpay handler. Deleted and send-error notices
 * reach empty branches. Every path ends by releasing the wake lock, and each handler's exceptions
 * are caught and logged so they cannot skip that release.
 */
package com.telralor.mentimunpay.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telralor.mentimunpay.gcm.messageHandlers.MentimunMessageHandler;
import com.telralor.mentimunpay.gcm.messageHandlers.MpayMessageHandler;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.type.GcmType;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        // The class simple name is used as the worker thread's name.
        super(GcmIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Intents without extras are not handled, but they still fall through to the wake-lock
        // release below.
        if (extras != null) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                JSONObject gcmMsg = this.bundleToJson(extras);

                // "type" is checked first: a message with both keys goes only to the Mentimun
                // handler, and a message with neither key is dropped.
                if(gcmMsg.has("type")) {
                    this.handleMentimunMessage(gcmMsg);
                } else if(gcmMsg.has("transactionType")) {
                    this.handleMpayMessage(gcmMsg);
                }
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Copies each bundle extra into a JSON object under the same key. A key whose value fails to
     * log or put is logged and skipped, so the result may lack keys the bundle had.
     */
    private JSONObject bundleToJson(Bundle bundle) {
        Set<String> keys = bundle.keySet();
        JSONObject json = new JSONObject();

        for(String key : keys) {
            try {
                GlobalLog.logMessage("GCM Message.Key : ", key);
                // A null extra value throws NullPointerException here; it is skipped like a failed
                // put.
                GlobalLog.logMessage("GCM Message.Value : ", bundle.get(key).toString());
                json.put(key, bundle.get(key));
            } catch(JSONException | NullPointerException e) {
                GlobalLog.logException(e);
            }
        }

        return json;
    }

    private void handleMentimunMessage(JSONObject gcmMsg) {
        try {
            // The value is upper-cased before lookup, so "mpay" maps to MPAY. An unknown name
            // throws IllegalArgumentException, which the catch below logs.
            GcmType gcmType = GcmType.valueOf(gcmMsg.getString("type").toUpperCase());

            // Only MPAY is dispatched; any other GcmType constant is ignored.
            switch(gcmType) {
                case MPAY:
                    new MentimunMessageHandler(this, gcmMsg).handleMessage();
                    break;
                default:
                    break;
            }
        } catch(JSONException|IllegalArgumentException|NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    private void handleMpayMessage(JSONObject gcmMsg) {
        try {
            // A broad catch keeps any handler failure from escaping onHandleIntent, so the wake
            // lock is still released.
            new MpayMessageHandler(this, gcmMsg).handleMessage();
        } catch (Exception e) {
            GlobalLog.logException(e);
        }
    }

}
