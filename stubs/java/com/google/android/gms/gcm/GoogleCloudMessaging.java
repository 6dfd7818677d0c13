/*
 * Stand-in for Play services' GoogleCloudMessaging (com.google.android.gms.gcm), which no repository
 * here serves; GCM needs Google's service, which this host lacks. register() hands out a random
 * registration id. The id is kept in SharedPreferences, so it stays the same for the life of the
 * install. getMessageType reads a received GCM intent as the library does.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public synchronized String register(String... senderIds) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("gcm_registration", Context.MODE_PRIVATE);
        String registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            registrationId = "APA91b" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", registrationId).commit();
        }
        return registrationId;
    }

    /** null for an intent that is not a GCM receive; else its message_type, a plain message by default. */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
