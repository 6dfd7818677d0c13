/*
 * Application class whose onCreate sets up crash reporting, builds the Dagger component,
 * initializes Fresco on an OkHttp client, records screen size and the static instance, fills the
 * error-message map, opens the app's private preferences, and tags crash reports with a user.
 * Activities and fragments reach the component through getInstance(), so they depend on this
 * startup having finished. Network requests go through addToRequestQueue, which gives each one a
 * 120-second timeout with one retry on a lazily created Volley queue. The two analytics methods
 * log an event and then reapply the same collection and session settings every time.
 */
package com.telralor.mentimunpay;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.crashReport.ACRAReportSenderFactory;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.LollipopBitmapMemoryCacheParamsSupplier;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.inject.ApplicationComponent;
import com.telralor.mentimunpay.inject.DaggerApplicationComponent;
import com.telralor.mentimunpay.inject.MentimunPayModule;
import com.telralor.mentimunpay.type.JerukCode;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports are sent through ACRAReportSenderFactory instead of a form URI, which is left
 * empty.
 */
@ReportsCrashes(
    formUri = "",
    reportSenderFactoryClasses = ACRAReportSenderFactory.class
)
public class MentimunPayController extends MultiDexApplication {

    /**
     * Stays null until onCreate assigns it, after the component and Fresco are set up.
     */
    private static MentimunPayController instance;
    public static final String TAG = "MentimunPayController";
    /**
     * Captured once from display metrics in onCreate and not refreshed afterwards.
     */
    private int screenWidth;
    private int screenHeight;
    private SharedPreferences sharedPreferences;
    /**
     * Raw map from a JerukCode's toString() to a localized message, filled by initErrorMessages.
     */
    private HashMap errorMessages;
    private RequestQueue requestQueue;
    private FirebaseAnalytics firebaseAnalytics;

    private OkHttpClient okHttpClient;
    private ApplicationComponent applicationComponent;


    /**
     * synchronized only guards this read; it returns null if called before onCreate has assigned
     * instance.
     */
    public static synchronized MentimunPayController getInstance() {
        return instance;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public HashMap getErrorMessages() {
        return errorMessages;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue never holds an activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public SharedPreferences getAppPreferences() {
        return sharedPreferences;
    }

    public void initErrorMessages() {
        // Each call builds a new map; three codes (invalid destination, invalid prefix,
        // destination too short) share one message.
        errorMessages = new HashMap();
        errorMessages.put(JerukCode.INVALID_DESTINATION_ACCOUNT.toString(),
                getString(R.string.error_invalid_destination_account));
        errorMessages.put(JerukCode.INVALID_ACCOUNT_PREFIX.toString(),
                getString(R.string.error_invalid_destination_account));
        errorMessages.put(JerukCode.DEST_ACCOUNT_TO_SHORT.toString(),
                getString(R.string.error_invalid_destination_account));
        errorMessages.put(JerukCode.BOTH_ACCOUNT_SIMILAR.toString(),
                getString(R.string.error_both_account_similiar));
        errorMessages.put(JerukCode.SECURITY_KEY_FALSE.toString(),
                getString(R.string.error_security_key_false));
        errorMessages.put(JerukCode.INSUFFICIENT_BALANCE.toString(),
                getString(R.string.error_insufficient_balance));
        errorMessages.put(JerukCode.AMOUNT_BELOW_0.toString(),
                getString(R.string.error_amount_below_0));
        errorMessages.put(JerukCode.INVALID_OTP.toString(),
                getString(R.string.error_invalid_otp));
        errorMessages.put(JerukCode.EVENT_NOT_FOUND_EXPIRED.toString(),
                getString(R.string.error_event_not_found_expired));
        errorMessages.put(JerukCode.INVALID_PASSWORD.toString(),
                getString(R.string.error_invalide_password));
        errorMessages.put(JerukCode.INTERNAL_SERVER_ERROR.toString(),
                getString(R.string.error_internal_server_error));

    }

    /**
     * True for connected or still-connecting networks; with no active network,
     * getActiveNetworkInfo returns null and this gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // ACRA is initialized first, so crashes in the rest of startup can be reported.
        ACRA.init(this);

        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build()).build(),new Crashlytics());

        // The component is built with a module holding this application and must exist before any
        // BaseActivity or BaseFragment calls inject.
        DaggerApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
        builder.mentimunPayModule(new MentimunPayModule(this));
        applicationComponent = builder.build();
        applicationComponent.inject(this);

        // initialize fresco
        Fresco.initialize(this, createImagePipelineConfig());

        // retrieve device width
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Any code earlier in this method that calls getInstance() would still get null.
        instance = this;
        initErrorMessages();
        // Private preferences file named after this class's simple name.
        sharedPreferences = getSharedPreferences(MentimunPayController.class.getSimpleName(),
                Context.MODE_PRIVATE);

        // Runs last, after instance and sharedPreferences are set.
        setCrashlyticsUser();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty or null tag falls back to TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        int timeoutSocket = 120000;
        // 120000 ms initial timeout, one retry, backoff multiplier 1.0: the retry's timeout grows
        // by 120000 × 1.0, giving 240000 ms on the second attempt.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeoutSocket, 1, 1.0f);
        req.setRetryPolicy(policy);
        getRequestQueue().add(req);
    }

    public boolean checkPlayServices(Activity activity) {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Returns true only on SUCCESS; every other result returns false after either showing the
        // recoverable-error dialog (request code 9000) or finishing the activity.
        if (result != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
                GooglePlayServicesUtil.getErrorDialog(result, activity, 9000).show();
            } else {
                activity.finish();
            }
            return false;
        }
        return true;
    }

    public void logSimpleEvent(final String itemId) {

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The parameter key and value are both itemId, so "open_home" logs event open_home with
        // {open_home: open_home}.
        bundle.putString(itemId, itemId);
        firebaseAnalytics.logEvent(itemId, bundle);

        // Settings are reapplied after each event: collection on, 2000 ms minimum session, 300000
        // ms (five-minute) session timeout.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setMinimumSessionDuration(2000);
        firebaseAnalytics.setSessionTimeoutDuration(300000);
    }

    public void logEvent(String itemId, Bundle bundle) {

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Same as logSimpleEvent, except that the caller supplies the parameter bundle.
        firebaseAnalytics.logEvent(itemId, bundle);

        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setMinimumSessionDuration(2000);
        firebaseAnalytics.setSessionTimeoutDuration(300000);
    }

    /**
     * Builds the Fresco image pipeline config on top of a new OkHttp client.
     */
    private ImagePipelineConfig createImagePipelineConfig() {

        // Kept in a field; Fresco fetches images over this client.
        okHttpClient = new OkHttpClient();

        // disk cache config
        DiskCacheConfig diskCacheConfig =
                DiskCacheConfig.newBuilder(getBaseContext())
                        .setBaseDirectoryName(GenericConstantValue.IMAGE_CACHE_DIR)
                        .setMaxCacheSize(GenericConstantValue.IMAGE_CACHE_SIZE)
                        .setMaxCacheSizeOnLowDiskSpace(GenericConstantValue.MAX_FILE_SIZE)
                        .setMaxCacheSizeOnVeryLowDiskSpace(GenericConstantValue.MAX_THUMBNAIL_SIZE)
                        .build();

        // used by the bitmap memory cache params supplier
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        // initialize image pipeline config
        ImagePipelineConfig.Builder imagePipelineConfigBuilder =
                OkHttpImagePipelineConfigFactory.newBuilder(getBaseContext(), okHttpClient);

        // set bitmap cache
        imagePipelineConfigBuilder
                .setBitmapMemoryCacheParamsSupplier(new LollipopBitmapMemoryCacheParamsSupplier(activityManager));

        // set disk cache config
        imagePipelineConfigBuilder.setMainDiskCacheConfig(diskCacheConfig);

        // Downsampling lets the decoder shrink large images while decoding, instead of only
        // resizing them afterwards.
        boolean downsampleEnabled = true;
        imagePipelineConfigBuilder.setDownsampleEnabled(downsampleEnabled);

        return imagePipelineConfigBuilder.build();
    }

    /**
     * Sets the Crashlytics user from the saved email and name.
     * If the saved email is not valid, the last device account whose name
     * is an email address is used instead.
     */
    private void setCrashlyticsUser() {
        // Empty defaults remain if reading preferences throws, so Crashlytics still receives
        // strings.
        String name = "";
        String email = "";
        try {
            email = SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL);
            name = SharedPreferencesHelper.getString(SharedPreferencesKey.NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // check if email is valid
        if (!GlobalController.isValidEmail(email)) {
            // fall back to a device account email
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(getBaseContext()).getAccounts();
            // No break, so the last matching account wins: with accounts A (an email), B (not an
            // email) and C (an email), C is used; if none match, the saved value stays.
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    email = account.name;
                }
            }
        }
        Crashlytics.setUserEmail(email);
        // The name is set even when it is empty or the email came from a device account.
        Crashlytics.setUserName(name);
    }
}
