/*
 * Registers the app with GCM on a background AsyncTask and reports the outcome through
 * GcmManagerCallbacks. On success, the registration ID and the current app version code are saved
 * to shared preferences before onRegistered is called. A failed registration yields an empty
 * string, which becomes onRegistrationFailed. The GoogleCloudMessaging instance is created lazily
 * and kept for later register calls on the same manager.
 */
package com.telralor.mentimunpay.gcm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.io.IOException;

public class GcmManager {

    private GoogleCloudMessaging gcm;
    private String senderId = "YOUR_GCM_SENDER_ID";
    private Context context;
    private GcmManagerCallbacks callbacks;

    public GcmManager(Context context, GcmManagerCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * Reads versionCode for this app's own package from the package manager.
     */
    private int getAppVersionCode() {
        try {
            return this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), 0).versionCode;
        }  catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so storeRegistration would stop
            // before saving the version and before onRegistered runs.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public void register() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Created on the first register call and reused by later calls on the same
                    // manager.
                    if(gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    return gcm.register(senderId);
                } catch(IOException e) {
                    GlobalLog.logMessage("GCM Reg ID Error", e.getMessage());
                }

                // An empty string is the failure signal that onPostExecute checks; it is also
                // returned if register yields an empty ID.
                return "";
            }

            @Override
            protected void onPostExecute(String msg) {
                super.onPostExecute(msg);

                // Runs on the main thread. On success, the ID is stored before the callback so
                // listeners can already read it from preferences.
                if(!msg.isEmpty()) {
                    storeRegistration(msg);
                    callbacks.onRegistered(msg);
                } else {
                    callbacks.onRegistrationFailed();
                }
            }

        }.execute();
    }

    private void storeRegistration(String regId) {
        GlobalLog.logMessage("Storing GCM REG ID", regId);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.GCM_REG_ID, regId);

        // The app version code is stored alongside the registration ID, so both preference values
        // are written together on each successful registration.
        int appVersion = getAppVersionCode();
        GlobalLog.logMessage("Storing APP VER", String.valueOf(appVersion));
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.APP_VERSION, appVersion);
    }
}
