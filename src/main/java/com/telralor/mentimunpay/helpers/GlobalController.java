package com.telralor.mentimunpay.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.Patterns;

import com.google.common.hash.Hashing;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.jeruk.Error;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

/**
 * Static checks and session helpers shared by the screens.
 */
public class GlobalController {
    /**
     * Demo builds lock the transfer destination to the demo account; this build is not one.
     */
    private static final boolean DEMO_MODE = false;

    public static boolean isNotEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return isNotEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * A response code is valid when the server sent one made of digits, e.g. "00" or "16".
     */
    public static boolean isValidResponseCode(String code) {
        return code != null && code.matches("\\d+");
    }

    /**
     * The message for the error code from the application's error table, or null when the code
     * has none.
     */
    public static String getErrorMessage(Error error) {
        return (String) MentimunPayController.getInstance().getErrorMessages().get(error.getCode());
    }

    public static void setupActivity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Stores the user's identity, card number, handed-over biller payment and top-up flag in the
     * preferences; empty values and unset ids keep what is stored.
     */
    public static void setUserData(MentimunPayUserData userData) {
        if (userData.getUserId() > 0) {
            SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, userData.getUserId());
        }
        if (userData.getCustomerId() > 0) {
            SharedPreferencesHelper.saveInt(SharedPreferencesKey.CUSTOMERID, userData.getCustomerId());
        }
        if (userData.getAgentId() > 0) {
            SharedPreferencesHelper.saveInt(SharedPreferencesKey.AGENTID, userData.getAgentId());
        }
        if (isNotEmpty(userData.getEmail())) {
            SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, userData.getEmail());
        }
        if (isNotEmpty(userData.getPhoneNumber())) {
            SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, userData.getPhoneNumber());
        }
        if (isNotEmpty(userData.getName())) {
            SharedPreferencesHelper.saveString(SharedPreferencesKey.NAME, userData.getName());
        }
        if (isNotEmpty(userData.getCardNumber())) {
            SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, userData.getCardNumber());
        }
        if (userData.getBillerPayment() != null) {
            SharedPreferencesHelper.saveObject(SharedPreferencesKey.SELECTED_BILLER, userData.getBillerPayment());
        }
        if (userData.isTopUpSaldo()) {
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.TOPUPSALDO, true);
        }
    }

    /**
     * The device id kept in the preferences; the first call stores the platform's ANDROID_ID, or
     * a random id when the platform gives none.
     */
    public static String getDeviceId(Context context) {
        String deviceId = SharedPreferencesHelper.getString(SharedPreferencesKey.DEVICE_ID);
        if (!isNotEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!isNotEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            SharedPreferencesHelper.saveString(SharedPreferencesKey.DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * SHA-256 of the UTF-8 text, in lower-case hex.
     */
    public static String encode(String text) {
        return Hashing.sha256().hashString(text, StandardCharsets.UTF_8).toString();
    }

    /**
     * The same session StartActivity requires: phone, card number, email and the stored security
     * key.
     */
    public static boolean hasActiveSession() {
        return isNotEmpty(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE))
                && isNotEmpty(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER))
                && isNotEmpty(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL))
                && isNotEmpty(new RealmHelper().getSecurityKey());
    }

    /**
     * When the installed package was last built into place, e.g. "Tue Mar 05 10:00:00 WIB 2019".
     */
    public static String getBuildTime() {
        try {
            Context context = MentimunPayController.getInstance();
            return new Date(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime).toString();
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * True when the OTP requests counted for the menu reached OTP_MAX. A counter older than
     * OTP_TIME_RESET minutes is deleted and counts as not reached; without a stored OTP_MAX there
     * is no limit.
     */
    public static boolean isOtpCounterLimitReached(RealmHelper realmHelper, String menu) {
        OtpCounterModel counter = realmHelper.findOtpCounter(menu);
        if (counter == null) {
            return false;
        }
        long resetMillis = SharedPreferencesHelper.getInt(SharedPreferencesKey.OTP_TIME_RESET) * 60000L;
        if (resetMillis > 0 && System.currentTimeMillis() - counter.getLastRequestTime() > resetMillis) {
            realmHelper.deleteOtpCounter(menu);
            return false;
        }
        int max = SharedPreferencesHelper.getInt(SharedPreferencesKey.OTP_MAX);
        return max > 0 && counter.getAttemptCount() >= max;
    }

    public static boolean isDemoMode() {
        return DEMO_MODE;
    }
}
