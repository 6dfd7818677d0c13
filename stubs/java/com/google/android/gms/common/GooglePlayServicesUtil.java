/*
 * Stand-in for Play services' GooglePlayServicesUtil (com.google.android.gms.common), which no
 * repository here serves. The stand-ins for the Play services the app uses are always there, so
 * the check answers SUCCESS.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Missing (1), needing an update (2), disabled (3) or invalid (9) can be fixed by the user. */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Layanan Google Play tidak tersedia (" + errorCode + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
