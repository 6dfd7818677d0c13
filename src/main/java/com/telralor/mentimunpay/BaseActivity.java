/*
 * Base activity that, on create, gets its fields filled from the application's Dagger component
 * and publishes its injected bus as the shared event bus. While the activity is resumed it is
 * registered on that bus, and it unregisters on pause. Bus and dialog failures are logged rather
 * than thrown. For runtime permissions, a denial the system will no longer explain produces a
 * non-cancelable dialog that opens this app's system settings page. permissionDialog is shared
 * between showPermissionDeniedDialog and onDestroy, so a dialog still open when the activity is
 * destroyed gets dismissed.
 */
package com.telralor.mentimunpay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telralor.mentimunpay.api.JerukApiHelper;
import com.telralor.mentimunpay.api.MentimunEtalazeHelper;
import com.telralor.mentimunpay.api.MentimunMicroHelper;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.squareup.otto.Bus;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the last dialog built by showPermissionDeniedDialog, so onDestroy can dismiss it; it
     * stays null until a denial is handled.
     */
    private MaterialDialog permissionDialog;

    protected boolean permissionsChecked;

    public RealmHelper realmHelper;

    /**
     * Reads from the injected realmHelper, so calling this before onCreate has run the injection
     * throws NullPointerException.
     */
    public String getRealmKey() {
        return realmHelper.getSecurityKey();
    }

    /**
     * Package-private so the generated injector in this package can assign it; it stays null until
     * injection in onCreate.
     */
    Bus bus;

    FirebaseRemoteConfig remoteConfig;

    public JerukApiHelper jerukApiHelper;

    public MentimunMicroHelper mentimunMicroHelper;

    public MentimunEtalazeHelper mentimunEtalazeHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, then injection fills every field before any subclass code
        // uses them; each new activity then overwrites the global EVENT_BUS with its own bus.
        super.onCreate(savedInstanceState);
        // inject
        MentimunPayController.getInstance().getApplicationComponent().inject(this);
        // set event bus
        GenericConstantValue.EVENT_BUS = bus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // close dialog if shown
        GlobalDialog.dismissDialog();
        // The null check covers activities that never handled a denial, and the isShowing check
        // skips a dialog that was already closed.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Errors are caught and logged so that a bus that was never injected, or an object
            // that is not registered, does not crash the pause.
            bus.unregister(this);
        } catch (IllegalArgumentException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registration happens after super.onResume, and its failures are logged instead of
            // thrown, matching onPause.
            bus.register(this);
        } catch (IllegalArgumentException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void handlePermissionResult(final Activity activity, String[] permissions,
            int[] grantResults) {
        // Below Android M, permissions are granted at install time, so the method does nothing
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check for Rationale Option
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // permissions and grantResults are parallel arrays, as delivered to
                // onRequestPermissionsResult; for example, [CAMERA, SMS] with [GRANTED, DENIED]
                // checks only SMS.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = shouldShowRequestPermissionRationale(permission);
                    // A denied permission whose rationale is not to be shown raises the dialog
                    // once, and the loop stops there; denials that still allow a rationale are
                    // ignored.
                    if (!showRationale) {
                        showPermissionDeniedDialog(activity);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog on every call and replaces permissionDialog, so only the latest dialog
     * is tracked.
     */
    void showPermissionDeniedDialog(final Activity activity) {
        MaterialDialog.Builder permissionDialogBuilder = new MaterialDialog.Builder(activity);

        permissionDialogBuilder.title(
                getResources().getString(R.string.permission_denied_dialog_title));
        permissionDialogBuilder.content(
                getResources().getString(R.string.permission_denied_dialog_feedback));
        permissionDialogBuilder.contentColor(ContextCompat.getColor(activity, R.color.black_text));
        // Non-cancelable, so the only way out is the settings button or destroying the activity.
        permissionDialogBuilder.cancelable(false);
        permissionDialogBuilder.backgroundColorRes(R.color.white);
        permissionDialogBuilder.typeface(
                FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, activity),
                FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, activity));
        permissionDialogBuilder.positiveText("Rubah pengaturan hak akses");
        permissionDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Opens this package's app-details screen, using a "package:" URI built from
                // getPackageName(), so the user can grant the permission by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                int PERMISSION_REQUEST_CODE = 464;
                // Started through the activity argument, so that activity's onActivityResult
                // receives request code 464.
                activity.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
            }
        });
        permissionDialog = permissionDialogBuilder.build();
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }
}
