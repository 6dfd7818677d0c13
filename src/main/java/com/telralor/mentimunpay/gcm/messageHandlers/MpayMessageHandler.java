/*
 * Builds a notification for a transaction push payload. handleMessage reads "transactionType" and
 * "amount", formats the amount as Rupiah and fills the body from a string resource. For TOPUP it
 * also posts a TopUpNotifSuccess event on the shared event bus when that bus exists.
 * showNotification then posts to the same channel id and advances the same static counter as
 * MentimunMessageHandler, so ids from the two handlers interleave.
 */
package com.telralor.mentimunpay.gcm.messageHandlers;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpNotifSuccess;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.type.GcmType;

import org.json.JSONException;
import org.json.JSONObject;

public class MpayMessageHandler {

    private JSONObject data;
    private IntentService service;
    /**
     * title is never changed after the constructor. contentText keeps "Status Transaksi" when the
     * payload has no "transactionType".
     */
    private String title, contentText = "Status Transaksi";

    /**
     * Assigned and read only inside showNotification.
     */
    private NotificationManager notificationManager;

    public MpayMessageHandler(IntentService service, JSONObject data){
        this.service = service;
        this.data = data;

        title = service.getString(R.string.mentimun_pay);
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_mpay : R.drawable.ic_launcher;
    }

    /**
     * JSONException escapes only when "amount" is missing, because the catch below reads it again,
     * and then nothing is posted.
     */
    public void handleMessage() throws JSONException {
        if(this.data.has("transactionType")){
            try{
                // The amount is parsed before the type is checked. Commas are stripped first, so
                // "1,500,000" becomes 1500000.0. A non-numeric amount throws
                // NumberFormatException, which is an IllegalArgumentException, so the catch falls
                // back to the raw text even for a known type.
                String amount = PriceFormatter.formatRupiah(Double.parseDouble(data.getString("amount").replace(",", "")));
                // The type is upper-cased before the lookup. An unknown name throws
                // IllegalArgumentException and takes the fallback path.
                GcmType type = GcmType.valueOf(data.getString("transactionType").toUpperCase());

                switch (type){
                    case TRANSFER:
                        String sourcePocket = data.getString("sourcePocket");
                        // The format string receives the formatted amount first and the source
                        // pocket second.
                        contentText = String.format(service.getApplicationContext().getString(R.string.notif_transfer), amount, sourcePocket);
                        break;
                    case TOPUP:
                        contentText = String.format(service.getApplicationContext().getString(R.string.notif_top_up), amount);

                        // The event goes out before the notification is built, and only when a bus
                        // has been set.
                        if(GenericConstantValue.EVENT_BUS != null){
                            GenericConstantValue.EVENT_BUS.post(new TopUpNotifSuccess());
                        }
                        break;
                    default:
                        // Other types show the unformatted amount string.
                        contentText = data.getString("amount");
                        break;
                }
            }catch (JSONException | IllegalArgumentException | NullPointerException exception){
                exception.printStackTrace();
                contentText = data.getString("amount");
            }
        }

        GlobalLog.logMessage("GCM MESSAGE", contentText);

        Intent notifIntent = new Intent(service, StartActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        this.showNotification(pendingIntent);
    }

    private void showNotification(PendingIntent notificationIntent){
        this.notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel MentimunMessageHandler posts to; Android O and later drop a notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel is created without the description, lights or vibration settings that
            // MentimunMessageHandler gives the same id.
            notificationManager.createNotificationChannel(new NotificationChannel("mentimun_channel_02", "MentimunPay", NotificationManager.IMPORTANCE_HIGH));
        }
        // NotificationCompat ignores the channel id below O. No explicit sound is set here.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(service, "mentimun_channel_02")
                .setColor(service.getResources().getColor(R.color.mentimun_primary_green))
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(contentText)
                .setDefaults(-1)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setVibrate(new long[]{1000, 1000})
                .setAutoCancel(true);

        notification.setContentIntent(notificationIntent);
        notification.setDefaults(Notification.DEFAULT_ALL);

        // The counter is shared with MentimunMessageHandler, so the two never reuse an id.
        MentimunMessageHandler.notificationId += 1;

        this.notificationManager.notify(MentimunMessageHandler.notificationId, notification.build());
    }

}
