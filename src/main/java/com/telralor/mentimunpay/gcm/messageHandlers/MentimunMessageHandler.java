/*
 * Turns a push payload into a system notification that opens StartActivity when tapped.
 * handleMessage picks the title and body from the payload according to its "type" field, logs the
 * body, wraps a StartActivity intent in a PendingIntent and hands it to showNotification. On
 * Android O and later, showNotification registers a high-importance channel before it builds the
 * notification. It then bumps the static id counter, which MpayMessageHandler also uses, and
 * posts.
 */
package com.telralor.mentimunpay.gcm.messageHandlers;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.type.GcmType;

import org.json.JSONException;
import org.json.JSONObject;

public class MentimunMessageHandler {

    /**
     * Shared across instances and with MpayMessageHandler, bumped before each post, so the first
     * notification uses id 2 and every later one gets a new id instead of replacing the previous
     * one.
     */
    public static int notificationId = 1;

    /**
     * The push payload. Only handleMessage reads it.
     */
    private JSONObject data;
    private IntentService service;
    /**
     * title starts as the app name and contentText as empty. If the payload has no "type" key,
     * both are posted unchanged.
     */
    private String title, contentText = "";

    /**
     * The service supplies the context, resources and notification manager for every later step.
     */
    public MentimunMessageHandler(IntentService service, JSONObject data){
        this.service = service;
        this.data = data;

        title = service.getString(R.string.mentimun_pay);
    }

    /**
     * API 21 (Lollipop) and later get ic_mpay, and earlier versions get ic_launcher.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_mpay : R.drawable.ic_launcher;
    }

    /**
     * JSONException escapes only when the fallback read of "amount" also fails, and then no
     * notification is posted.
     */
    public void handleMessage() throws JSONException {
        if(this.data.has("type")){
            try{
                // The value is upper-cased before the lookup, so "mpay" matches MPAY. A name that
                // matches no constant throws IllegalArgumentException, which the catch below
                // handles.
                GcmType type = GcmType.valueOf(data.getString("type").toUpperCase());

                switch (type){
                    case MPAY:
                        // If "subject" is read but "message" is missing, the new title is kept
                        // while the catch below sets the body from "amount".
                        title = data.getString("subject");
                        contentText = data.getString("message");
                        break;
                    default:
                        // Any type other than MPAY keeps the default title and shows the raw
                        // "amount" string.
                        contentText = data.getString("amount");
                        break;
                }
            }catch (JSONException | IllegalArgumentException | NullPointerException exception){
                GlobalLog.logException(exception);
                // Every caught failure falls back to the raw "amount" value.
                contentText = data.getString("amount");
            }
        }

        GlobalLog.logMessage("GCM MESSAGE", contentText);

        Intent notifIntent = new Intent(service, StartActivity.class);
        // The request code and Intent are the same on every call, so all notifications share one
        // PendingIntent, which FLAG_UPDATE_CURRENT updates in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        this.showNotification(pendingIntent);
    }

    private void showNotification(PendingIntent notificationIntent){
        NotificationManager notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "mentimun_channel_02";

            // On O and later the builder must name a channel id, or the notification is not shown.
            notification = new NotificationCompat.Builder(service.getApplicationContext(), NOTIFICATION_CHANNEL_ID);

            // The channel is created again with the same id on every post.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "MentimunPay", NotificationManager.IMPORTANCE_HIGH);

            // The channel description is set to the body of whichever message is being posted.
            notificationChannel.setDescription(contentText);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(service.getApplicationContext(), R.color.mentimun_primary_green));
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{1000 ,1000});
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            // Before O, channels do not exist, so the builder takes only the context.
            notification = new NotificationCompat.Builder(service);
        }

        // BigTextStyle shows the whole body when the notification is expanded. setAutoCancel
        // removes the notification once it is tapped.
        notification
                .setColor(service.getResources().getColor(R.color.mentimun_primary_green))
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(contentText)
                .setDefaults(-1)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setSound(sound)
                .setVibrate(new long[]{1000, 1000})
                .setAutoCancel(true)
                .setContentIntent(notificationIntent)
                .setDefaults(Notification.DEFAULT_ALL);

        notificationId += 1;

        notificationManager.notify(notificationId, notification.build());
    }

}
