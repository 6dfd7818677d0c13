/*
 * Runs the main dashboard screen. It places a dashboard fragment in the container, swaps in
 * transfer and FIF detail fragments when asked, and routes menu choices to other activities
 * through navigateTo. Lifecycle calls drive the background work. onCreate migrates stored values
 * and prepares the shake detector, and onStart asks the server whether the installed version is
 * current. onResume either sends a user without stored credentials to login, or re-registers for
 * GCM once per calendar day, uploads pending favorite contracts, checks the email and loads OTP
 * settings. Server replies arrive as Otto events in the @Subscribe methods, while contact picks
 * and scans started from payment callbacks return through onActivityResult to the visible transfer
 * fragment.
 */
package com.telralor.mentimunpay.activities.dashboard;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.ChangePinActivity;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.activities.fif.ContractListActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.activities.menu.BayarTagihanWarungTypeActivity;
import com.telralor.mentimunpay.activities.menu.CashoutActivity;
import com.telralor.mentimunpay.activities.menu.FavoriteActivity;
import com.telralor.mentimunpay.activities.menu.InviseeWebviewActivity;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.activities.menu.MentimunMarketPlaceActivity;
import com.telralor.mentimunpay.activities.menu.PaymentOrderActivity;
import com.telralor.mentimunpay.activities.menu.ScanActivity;
import com.telralor.mentimunpay.activities.menu.TransactionHistoryActivity;
import com.telralor.mentimunpay.activities.menu.TransactionHistoryActivity2;
import com.telralor.mentimunpay.activities.menu.TransferVaToVaActivity;
import com.telralor.mentimunpay.activities.settings.SettingActivity;
import com.telralor.mentimunpay.activities.settings.UpdateEmailActivity;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.B2CBackOfficeApiUrl;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.VersionControlMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.LoginMethodRequest;
import com.telralor.mentimunpay.beans.RealmModel.ContractNumberModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.CheckValidateEmailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.ForceUpdateEmailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.OtpSettingsResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.SetGcmToEtalazeResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpNotifSuccess;
import com.telralor.mentimunpay.beans.etalazeMentimun.UpdateEmailReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.VersionControlReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.VersionControlResp;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customListener.PaymentSubmissionCallbacks;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.fragments.menu.DashboardPage;
import com.telralor.mentimunpay.fragments.paymentSubmission.KirimAmplopSuccessDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaInquiryPage;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaSuccessDialog;
import com.telralor.mentimunpay.fragments.paymentfif.HistoryDetailFIFPage;
import com.telralor.mentimunpay.fragments.paymentfif.PaymentFIFDetailPage;
import com.telralor.mentimunpay.gcm.GcmManager;
import com.telralor.mentimunpay.gcm.GcmManagerCallbacks;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.ShakeDetector;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the host that fragments call back into: payment-state callbacks open result dialogs or
 * pickers, and openFragment and navigateTo change what is shown.
 */
public class StartActivity extends BaseActivity implements GenericCallbacks, PaymentSubmissionCallbacks
{
    /**
     * Bound by ButterKnife in onCreate; it only becomes the action bar once openFragment calls
     * setupToolbar, since the dashboard starts with the action bar cleared.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    /**
     * Replaced by a fresh transaction on every fragment change, because a committed transaction
     * cannot be reused.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Created in onCreate and used from the GCM callback in onResume, so it exists before any
     * login request is built.
     */
    private LoginMethodRequest loginMethodRequest;
    /**
     * Shared by onResume, the email dialog and the favorite upload; its replies come back as the
     * Otto events handled below.
     */
    private ApiEtalazeHelper etalazeApiHelper;

    /**
     * Filled in by setupShakeDetector; onResume registers the detector with it and onPause
     * unregisters it, so the accelerometer is only listened to while the screen is in front.
     */
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;
    private ShakeDetector shakeDetector;

    /**
     * Starts as the dashboard fragment. onActivityResult later overwrites it with the transfer
     * fragment found by tag when a contact pick ends without a usable number.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the toolbar
        // and title up in it.
        setContentView(R.layout.a_start);
        ButterKnife.bind(this);
        // The dashboard shows without an action bar; setupToolbar attaches one only when a detail
        // fragment opens.
        hideToolbar();

        // Has to run before onResume registers the detector, and throws out of onCreate if the
        // sensor service is missing.
        this.setupShakeDetector();

        this.requestRequiredPermissions();

        // Both helpers take this activity as context and stay in fields so later callbacks can
        // reuse them.
        this.loginMethodRequest = new LoginMethodRequest(this, null);
        this.etalazeApiHelper = new ApiEtalazeHelper(this);

        //---------------Card Number Replacement------------------//
        try
        {
            // Rewrites a stored card number whose first six characters equal 854888 so that it
            // starts with 821200 instead, keeping the rest: 854888 followed by 1234567 becomes
            // 821200 followed by 1234567.
            String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
            // A card number shorter than six characters makes substring throw; the catch below
            // logs it so startup goes on.
            String subCardNumber = cardNumber.substring(0,6);
            if (subCardNumber.equalsIgnoreCase("854888"))
            {
                // Takes everything after the first six characters, which is the part kept behind
                // the new prefix.
                subCardNumber = cardNumber.substring(6, cardNumber.length());
                subCardNumber = "821200" + subCardNumber;
                // Saving the rewritten number means the next launch no longer matches the old
                // prefix and leaves it alone.
                SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, subCardNumber);
            }
        }
        catch (Exception e)
        {
            GlobalLog.logException(e);
        }
        //------------------------------------------------------------//

        //--------------Migration Token-----------------------------//
        if (GlobalController.isNotEmpty(SharedPreferencesHelper.getString(SharedPreferencesKey.TOKEN_MPR)))
        {
            // Copies the token into the realmHelper store before removing it from preferences, so
            // the value is never lost between the two steps. Later launches find the key empty and
            // skip the move.
            this.realmHelper.updateTokenMpr(SharedPreferencesHelper.getString(SharedPreferencesKey.TOKEN_MPR));
            SharedPreferencesHelper.remove(SharedPreferencesKey.TOKEN_MPR);
        }
        if (GlobalController.isNotEmpty(SharedPreferencesHelper.getString(SharedPreferencesKey.SECURITY_KEY)))
        {
            // The security key moves the same way; onResume and the request builders read it only
            // from realmHelper afterwards.
            this.realmHelper.updateSecurityKey(SharedPreferencesHelper.getString(SharedPreferencesKey.SECURITY_KEY));
            SharedPreferencesHelper.remove(SharedPreferencesKey.SECURITY_KEY);
        }

        //------------Setup Fragment---------------------//
        this.currentFragment = new DashboardPage();
        // The dashboard is added under the DASHBOARD_PAGE tag that notifTopUp looks up. It is not
        // put on the back stack, so pressing back from it leaves the activity.
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the commit proceed even if the activity state has already
        // been saved, at the cost of the change not being restored.
        this.fragmentTransaction.replace(R.id.container, currentFragment, FragmentName.DASHBOARD_PAGE.toString()).commitAllowingStateLoss();
    }

    /**
     * Sends the installed versionCode to the server; the reply arrives as a VersionControlResp in
     * onVersionControlResp, which decides whether to prompt for an update.
     */
    void checkAppVersion()
    {
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            VersionControlReq versionControlReq = new VersionControlReq(pInfo.versionCode);
            VersionControlMethodRequest versionControlMethodRequest = new VersionControlMethodRequest(this, null);
            versionControlMethodRequest.checkVersion(versionControlReq);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the package lookup fails, no version request is sent and the failure is only
            // logged.
            GlobalLog.logException(e);
        }
    }

    /**
     * The dialog is not cancelable, and both buttons end by calling finish. Choosing later
     * therefore also closes this screen, not just the dialog.
     */
    private void showUpdateDialog()
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(StartActivity.this);
        builder.title(R.string.versi_terbaru_tersedia);
        builder.content(R.string.versi_terbaru_tersedia_msg);
        builder.cancelable(false);
        builder.positiveText(R.string.ya);
        builder.negativeText(R.string.nanti);
        builder.positiveColorRes(R.color.mentimun_secondary_green);
        builder.negativeColorRes(R.color.orange_900);
        builder.onPositive(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                dialog.dismiss();

                try
                {
                    // Tries the store app through the market scheme first;
                    // ActivityNotFoundException means no app handles that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telralor.mentimunpay")));
                }
                catch (ActivityNotFoundException anfe)
                {
                    // Falls back to opening the store page in whatever handles a web link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telralor.mentimunpay")));
                }
                // Runs after either launch attempt, so the dashboard closes once the store is
                // opened.
                finish();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Asks the user to confirm the stored email. Yes sends a forced update carrying that same
     * address; No opens UpdateEmailActivity to change it. Because the dialog is not cancelable,
     * one of the two must be chosen.
     */
    private void showEmailConfirmationDialog()
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Apakah Email kamu sudah benar?");
        builder.content(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
        builder.cancelable(false);
        builder.positiveText("Ya, Benar");
        builder.negativeText("Tidak, Ganti");
        builder.onPositive(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                // The loading dialog shown here is closed by onForceUpdateEmailSuccess when the
                // server reply arrives.
                GlobalDialog.showLoading(StartActivity.this);
                etalazeApiHelper.forceUpdateEmail(buildUpdateEmailRequest());
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                UpdateEmailActivity.launch(StartActivity.this);
            }
        });
        builder.show();
    }

    /**
     * Called on every openFragment. It attaches the toolbar, puts the app name in the custom title
     * view and shows the back arrow.
     */
    private void setupToolbar()
    {
        setSupportActionBar(this.toolbar);

        this.title.setText(this.getString(R.string.mentimun_pay));

        if (getSupportActionBar() != null)
        {
            // The action bar's own title is cleared because the title TextView carries the text,
            // which would otherwise show twice.
            this.getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8F);
        }
    }

    /**
     * Detaching the action bar leaves the toolbar view in the layout but without menu or
     * home-button handling.
     */
    private void hideToolbar()
    {
        setSupportActionBar(null);
    }

    public Toolbar getToolbar()
    {
        return toolbar;
    }

    /**
     * Stores the server's OTP attempt count and timeout in preferences, where other screens read
     * them.
     */
    @Subscribe
    public void OtpSettingSuccess(OtpSettingsResp resp)
    {
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.OTP_MAX, resp.getMpayCountOTP());
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.OTP_TIME_RESET, resp.getMpayTimeoutOTP());
    }

    @Override
    public void onPaymentCancelled(Bundle bundle)
    {
        // A cancelled payment behaves like pressing back, which pops the current fragment or
        // leaves the activity.
        this.onBackPressed();
    }

    @Override
    public void onPaymentFailed(Bundle bundle)
    {
        // Shows KirimAmplopSuccessDialog and hands it the callback's bundle as its arguments.
        KirimAmplopSuccessDialog dialog = new KirimAmplopSuccessDialog();
        dialog.setArguments(bundle);
        dialog.show(this.getSupportFragmentManager(), KirimAmplopSuccessDialog.class.getSimpleName());
    }

    @Override
    public void onPaymentPending(Bundle bundle)
    {
        TransferVaToVaConfirmationDialog dialog = new TransferVaToVaConfirmationDialog();
        // Made non-cancelable so the user has to answer the confirmation through its own buttons.
        dialog.setCancelable(false);
        dialog.setArguments(bundle);
        dialog.show(this.getSupportFragmentManager(), TransferVaToVaConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onPaymentVerified(Bundle bundle)
    {
        // The success dialog receives the same bundle the payment flow produced.
        TransferVaToVaSuccessDialog dialog = new TransferVaToVaSuccessDialog();
        dialog.setArguments(bundle);
        dialog.show(this.getSupportFragmentManager(), TransferVaToVaSuccessDialog.class.getSimpleName());
    }

    @Override
    public void onPaymentSuccess(Bundle bundle)
    {

    }

    /**
     * Reads the "Method" value case-insensitively. "Contact" opens the contact picker with request
     * 123, "ContactKirimAmplop" opens it with 1234, and any other non-null value opens
     * ScanActivity with 321. A null method does nothing, and the results come back in
     * onActivityResult.
     */
    @Override
    public void onPaymentCompleted(Bundle bundle)
    {
        if (bundle.getString("Method") != null)
        {
            if (bundle.getString("Method").equalsIgnoreCase("Contact"))
            {
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(i, 123);
            }
            else if (bundle.getString("Method").equalsIgnoreCase("ContactKirimAmplop"))
            {
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(i, 1234);
            }
            else
            {
                Intent i = new Intent(this, ScanActivity.class);
                this.startActivityForResult(i, 321);
            }
        }
    }

    @Override
    public void onPaymentRetry(Bundle bundle)
    {

    }

    /**
     * Builds the detector and its listener but does not register it; onResume does that, and
     * onPause undoes it.
     */
    void setupShakeDetector()
    {
        // ShakeDetector initialization
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if (sensorManager == null)
        {
            // The exception is not caught here, so onCreate fails if the sensor service cannot be
            // obtained.
            throw new UnsupportedOperationException("Sensors not supported");
        }

        this.accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        this.shakeDetector = new ShakeDetector();
        shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener()
        {
            @Override
            public void onShake(int count)
            {
                // ShakeDetector passes its running shake count, and showVersionInfoDialog only
                // reacts to one value of it.
                showVersionInfoDialog(count);
            }
        });
    }

    void requestRequiredPermissions()
    {
        // Runtime permission checks exist from API 23; below that, permissions are granted at
        // install and nothing is requested.
        if (Build.VERSION.SDK_INT >= 23)
        {
            int permissionReadPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int permissionGetAccounts = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
            int permissionReadContacts = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            int permissionWriteContacts = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
            int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int permissionReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionBluetooth = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
            int permissionBluetoothAdmin = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
            int permissionCallPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            int permissionAccessFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionAccessCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

            // If any one of the twelve permissions is missing, all twelve are requested together
            // in one call.
            if (permissionReadPhoneState != PackageManager.PERMISSION_GRANTED
                    || permissionGetAccounts != PackageManager.PERMISSION_GRANTED
                    || permissionReadContacts != PackageManager.PERMISSION_GRANTED
                    || permissionWriteContacts != PackageManager.PERMISSION_GRANTED
                    || permissionCamera != PackageManager.PERMISSION_GRANTED
                    || permissionReadStorage != PackageManager.PERMISSION_GRANTED
                    || permissionWriteStorage != PackageManager.PERMISSION_GRANTED
                    || permissionBluetooth != PackageManager.PERMISSION_GRANTED
                    || permissionBluetoothAdmin != PackageManager.PERMISSION_GRANTED
                    || permissionCallPhone != PackageManager.PERMISSION_GRANTED
                    || permissionAccessFineLocation != PackageManager.PERMISSION_GRANTED
                    || permissionAccessCoarseLocation != PackageManager.PERMISSION_GRANTED)
            {
                // Request code 555 is the one compared in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        555);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Passes the result to the superclass before this class looks at the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 555:
        }
    }

    /**
     * Routes each returning activity by its request code. The 123, 1234 and 321 codes come from
     * onPaymentCompleted, and 322 comes from the FIFMENU branch of navigateTo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful 666 result continues to the MENTIMUN branch of navigateTo, which either
        // finishes this activity or opens the marketplace.
        if (requestCode == 666)
        {
            if (resultCode == RESULT_OK)
            {
                this.navigateTo(ActivityName.MENTIMUN, null, null);
            }
        } else
        {
            switch (requestCode)
            {
                // Both contact-pick codes share the same contact lookup; only code 123 passes the
                // outcome on, to the transfer page.
                case 123:
                case 1234:
                    if (resultCode == RESULT_OK)
                    {
                        // The picker returns the URI of the chosen contact, which the query below
                        // reads as a single row.
                        Uri contactData = data.getData();
                        Cursor c = managedQuery(contactData, null, null, null, null);
                        // An empty result leaves moveToFirst false, and then nothing happens at
                        // all.
                        if (c.moveToFirst())
                        {
                            // Get the contact id from the picked contact
                            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                            // Get the hasPhoneNumber field
                            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                            // If true the contact has one or more phone numbers
                            if (hasPhone.equalsIgnoreCase("1"))
                            {
                                // Collects every number the contact has; a contact with a mobile
                                // and a home number yields a list of two.
                                List<String> contactsNumber = new ArrayList<>();

                                try
                                {
                                    // Creates a new Cursor for reading the data
                                    Cursor phonesCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id},
                                            null);

                                    while (phonesCursor.moveToNext())
                                    {
                                        String number = phonesCursor.getString(
                                                phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        contactsNumber.add(number);
                                    }
                                    phonesCursor.close();
                                }
                                catch (Exception e)
                                {
                                    // A failed query is logged, and whatever was collected before
                                    // the failure, possibly nothing, is still passed on below.
                                    GlobalLog.logInfo("Error", e.getMessage());
                                }

                                switch (requestCode)
                                {
                                    case 123:
                                        // The numbers go to the transfer page only if it is
                                        // attached under its tag and currently visible, and the
                                        // cast assumes that tag always holds a
                                        // TransferVaToVaInquiryPage.
                                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentName.TRANSFER_VA_TO_VA.toString());
                                        if (fragment != null)
                                            if (fragment.isVisible())
                                                ((TransferVaToVaInquiryPage) fragment).validateContacts(contactsNumber);
                                        break;
                                    case 1234:
                                        break;
                                }
                            }
                            else
                            {
                                switch (requestCode)
                                {
                                    case 123:
                                        // A contact without a number switches the transfer page to
                                        // manual entry. The toast after this switch is shown for
                                        // both request codes.
                                        this.currentFragment = getSupportFragmentManager().findFragmentByTag(FragmentName.TRANSFER_VA_TO_VA.toString());
                                        if (currentFragment != null)
                                        {
                                            if (currentFragment.isVisible())
                                                ((TransferVaToVaInquiryPage) currentFragment).doInputManual();
                                        }
                                        break;
                                    case 1234:
                                        break;
                                }

                                Toast.makeText(this, getString(R.string.contact_tidak_memiliki_no_hp), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else
                    {
                        // A cancelled pick also sends the transfer page to manual entry, but only
                        // for code 123.
                        switch (requestCode)
                        {
                            case 123:
                                this.currentFragment = getSupportFragmentManager().findFragmentByTag(FragmentName.TRANSFER_VA_TO_VA.toString());
                                if (currentFragment != null)
                                    if (currentFragment.isVisible())
                                        ((TransferVaToVaInquiryPage) currentFragment).doInputManual();
                                break;
                            case 1234:
                                break;
                        }
                    }
                    break;
                case 321:
                    // A successful scan puts the "PhoneNumber" extra into the transfer page as the
                    // destination account.
                    if (resultCode == RESULT_OK)
                    {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentName.TRANSFER_VA_TO_VA.toString());
                        if (fragment != null)
                            if (fragment.isVisible())
                                ((TransferVaToVaInquiryPage) fragment).setAccountDestination(data.getStringExtra("PhoneNumber"));
                    }
                    else
                    {
                        ((TransferVaToVaInquiryPage) getSupportFragmentManager().findFragmentByTag(FragmentName.TRANSFER_VA_TO_VA.toString())).doInputManual();
                    }
                    break;
                // A 322 result whose extras carry "tag_fif" equal to "tag_fif", compared without
                // case, opens the history screen with the same extras. Any other value, missing
                // extras or null data leave the dashboard as it is.
                case 322:
                    if (data != null)
                    {
                        Bundle b = data.getExtras();
                        if (b != null)
                        {
                            String tagFIF = b.getString("tag_fif");
                            if ("tag_fif".equalsIgnoreCase(tagFIF))
                            {
                                this.navigateTo(ActivityName.HISTORY, null, data.getExtras());
                            }
                        }
                    }
                    break;

                // Same handling as 322, for results that return with request code 324.
                case 324:
                    if (data != null)
                    {
                        Bundle b = data.getExtras();
                        if (b != null)
                        {
                            String tagFIF = b.getString("tag_fif");
                            if ("tag_fif".equalsIgnoreCase(tagFIF))
                            {
                                this.navigateTo(ActivityName.HISTORY, null, data.getExtras());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // The superclass pops the back stack first, so the check below sees the fragments that
        // remain after the pop.
        super.onBackPressed();

        // Restores the FIF payment title when that fragment is still in the manager once the pop
        // is done.
        if(getSupportFragmentManager().findFragmentByTag(FragmentName.PAYMENT_FIF.toString())!=null)
        {
            title.setText(getResources().getString(R.string.nav_payment_fif_title));
        }
    }

    /**
     * Shows the toolbar and replaces the container with one of three fragments, titled to match.
     * Each one goes on the back stack under its own tag name, so back returns to what was shown
     * before. A null name only sets up the toolbar.
     */
    @Override
    public void openFragment(FragmentName fragmentName, Bundle b)
    {
        this.setupToolbar();

        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragmentName != null)
        {
            // The back stack entry is added before the switch picks a fragment, and uses the same
            // name as the fragment tag.
            this.fragmentTransaction.addToBackStack(fragmentName.toString());
            switch (fragmentName)
            {
                case TRANSFER_VA_TO_VA:
                    title.setText(this.getString(R.string.menu_transfer_saldo));
                    // The transfer page gets no arguments; the bundle b is only passed to the two
                    // FIF detail pages.
                    this.fragmentTransaction.replace(R.id.container, new TransferVaToVaInquiryPage(), fragmentName.toString()).commitAllowingStateLoss();
                    break;

                case PAYMENT_FIF_DETAIL:
                    title.setText(getResources().getString(R.string.nav_payment_fif_title_detail));
                    Fragment fragmentPaymentFIF = new PaymentFIFDetailPage();
                    // The detail page reads its content from the bundle handed over by the caller.
                    fragmentPaymentFIF.setArguments(b);
                    this.fragmentTransaction.replace(R.id.container, fragmentPaymentFIF, fragmentName.toString()).commitAllowingStateLoss();
                    break;

                case HISTORY_FIF_DETAIL:
                    title.setText(getResources().getString(R.string.nav_payment_fif_title_detail));
                    Fragment fragmentHistoryFIF = new HistoryDetailFIFPage();
                    fragmentHistoryFIF.setArguments(b);
                    this.fragmentTransaction.replace(R.id.container, fragmentHistoryFIF, fragmentName.toString()).commitAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * Maps each ActivityName to a screen. Most branches just start an activity, while HISTORY,
     * MENTIMUN, TOPUPSALDO and FIFMENU first read state, as commented below.
     */
    @Override
    public void navigateTo(ActivityName activityName, FragmentName fragmentName, Bundle b)
    {
        switch (activityName)
        {
            case WEBVIEW:
                // WEBVIEW and TNC open the same terms URL and differ only in the WebviewType they
                // pass.
                WebViewActivity.start(this, B2CBackOfficeApiUrl.getTermsAndConditionsUrl(), WebviewType.NONE.toString());
                break;

            case VATOVA:
                TransferVaToVaActivity.start(this);
                break;

            case TNC:
                WebViewActivity.start(this, B2CBackOfficeApiUrl.getTermsAndConditionsUrl(), WebviewType.TNC.toString());
                break;

            case TOPUPSALDO:
                String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
                boolean isWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
                // String.format fills the help URL template with the card number and then the
                // warung boolean, in that order.
                WebViewActivity.start(this, String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(), cardNumber, isWarung), WebviewType.TOPUPSALDO.toString());
                break;

            case CHANGEPIN:
                ChangePinActivity.start(this);
                break;

            case HISTORY:
                // Registered warung users get TransactionHistoryActivity2; everyone else gets
                // TransactionHistoryActivity, and both receive the bundle b.
                boolean isRegisteredWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
                if (isRegisteredWarung)
                {
                    TransactionHistoryActivity2.start(this, b);
                }
                else
                {
                    TransactionHistoryActivity.launch(this, b);
                }
                break;

            case MENTIMUN:
                // When this activity was started with OPEN_FROM_MENTIMUN set to true, finishing it
                // returns to the caller. Otherwise, including when there are no extras, the
                // marketplace opens for a result.
                if (getIntent().getExtras() != null)
                {
                    if (getIntent().getExtras().getBoolean("OPEN_FROM_MENTIMUN"))
                    {
                        this.finish();
                    }
                    else
                    {
                        MentimunMarketPlaceActivity.launchForResult(this);
                    }
                }
                else
                {
                    MentimunMarketPlaceActivity.launchForResult(this);
                }
                break;

            case CONTRACTLIST:
                Intent i6 = new Intent(this, ContractListActivity.class);
                // Starts ContractListActivity for a result under request code 20.
                this.startActivityForResult(i6, 20);
                break;

            case FIFMENU:
                Intent i3 = new Intent(this, PaymentFIFActivity.class);
                Bundle bundle3 = b;
                i3.putExtras(bundle3);
                // Request code 322 ties this launch to the tag_fif check in onActivityResult.
                this.startActivityForResult(i3, 322);
                break;

            case KIRIMAMPLOP:
                KirimAmplopActivity.start(this);
                break;

            case ASYNC_PAYMENT:
                PaymentOrderActivity.start(this);
                break;

            case CASHOUT:
                CashoutActivity.launch(this);
                break;

            case SETTINGS:
                SettingActivity.start(this);
                break;

            case FAVORITE:
                FavoriteActivity.launch(this);
                break;

            case MBILLER:
                BillerWebviewActivity.start(this);
                break;

            case INVISEE:
                InviseeWebviewActivity.start(this, b);
                break;

            case TAGIHAN_WARUNG:
                BayarTagihanWarungTypeActivity.launch(this);
                break;

            default:
                break;
        }
    }

    void showVersionInfoDialog(int count)
    {
        // Only a count of exactly 7 opens the dialog, so shakes one to six show nothing and the
        // seventh shows the version.
        if (count == 7)
        {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(getResources().getString(R.string.menu_version));
            builder.content("production_1.10.0-96-release");
            builder.theme(Theme.LIGHT);
            builder.cancelable(false);
            builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this))
                    .onPositive(new MaterialDialog.SingleButtonCallback()
                    {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which)
                        {
                            dialog.dismiss();
                        }
                    }).positiveText(getResources().getString(R.string.btn_ok)).show();
        }
    }

    @Subscribe
    public void onValidateEmailResp(CheckValidateEmailResp resp)
    {
        // An email the server reports as not validated triggers the confirmation dialog; a
        // validated one changes nothing.
        if (!resp.isValidated())
        {
            this.showEmailConfirmationDialog();
        }
    }

    @Subscribe
    public void onVersionControlResp(VersionControlResp resp)
    {
        // A status of 0 is the only value that shows the update dialog; any other status leaves
        // the screen open.
        if (resp.getResponseStatus() == 0)
        {
            this.showUpdateDialog();
        }
    }

    @Subscribe
    public void onSetGcmToEtalazeResp(SetGcmToEtalazeResp resp)
    {
        // Stores the current time once the server accepts the GCM id; onResume compares this stamp
        // with today to decide whether to register again.
        SharedPreferencesHelper.saveLong(SharedPreferencesKey.GCM_DATE, Calendar.getInstance().getTimeInMillis());
    }

    @Subscribe
    public void notifTopUp(TopUpNotifSuccess resp)
    {
        try
        {
            // If no dashboard fragment is attached under the tag, the lookup gives null and the
            // exception from refreshData is caught and logged.
            DashboardPage pages = (DashboardPage) getSupportFragmentManager().findFragmentByTag(FragmentName.DASHBOARD_PAGE.toString());
            pages.refreshData(true);
        }
        catch (Exception e)
        {
            GlobalLog.logException(e);
        }
    }

    @Subscribe
    public void onForceUpdateEmailSuccess(ForceUpdateEmailResp resp)
    {
        // Closes the loading dialog opened by the email confirmation before showing the result.
        GlobalDialog.dismissDialog();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(StartActivity.this);
        builder.title("Konfirmasi Email Sukses");
        builder.content("Email kamu :\n" + SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
        builder.contentColor(getResources().getColor(R.color.black_text));
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this)).
                onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which)
                    {

                    }
                })
                .positiveText(this.getResources().getString(R.string.btn_ok))
                .show();
    }

    /**
     * Builds a forced email update in which old and new email are the same stored address, so it
     * confirms the current email instead of changing it. Numeric ids become strings by
     * concatenation, so a user id of 42 becomes "42".
     */
    private UpdateEmailReq buildUpdateEmailRequest()
    {
        UpdateEmailReq updateEmailReq = new UpdateEmailReq();
        updateEmailReq.setUserId("" + SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        updateEmailReq.setNewEmail(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
        updateEmailReq.setOldEmail(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
        updateEmailReq.setName(SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));
        updateEmailReq.setAgentId("" + SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID));
        updateEmailReq.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        updateEmailReq.setSecurityKey(realmHelper.getSecurityKey());
        updateEmailReq.setForceChange("true");
        updateEmailReq.setType("");
        return updateEmailReq;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                // The title is reset before going back, because onBackPressed may then replace it
                // with the FIF title if that fragment is still present.
                this.title.setText(this.getString(R.string.mentimun_pay));
                this.onBackPressed();
                return true;
        }
        // Returning false for other items leaves them to any other handler.
        return false;
    }

    @Override
    protected void onPause()
    {
        try
        {
            // The unregister call sits in a try so that an exception from it cannot skip
            // super.onPause.
            sensorManager.unregisterListener(shakeDetector);
        }
        catch (Exception e)
        {
            GlobalLog.logException(e);
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Registered on every resume to match the unregister in onPause, at the rate used for UI
        // updates.
        sensorManager.registerListener(shakeDetector, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);

        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        String email = SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL);
        String secKey = this.realmHelper.getSecurityKey();

        // If any of phone, card number, email or security key is empty, the user is sent to
        // LoginActivity with mentimunPayMenuAccess set to 3, and this screen finishes.
        if (!GlobalController.isNotEmpty(phone) || !GlobalController.isNotEmpty(cardNumber) || !GlobalController.isNotEmpty(email) || !GlobalController.isNotEmpty(secKey))
        {
            Intent activityIntent = new Intent(this, LoginActivity.class);
            Bundle b = new Bundle();
            b.putInt("mentimunPayMenuAccess", 3);
            activityIntent.putExtras(b);
            startActivity(activityIntent);
            finish();
        }
        else
        {
            Calendar current = Calendar.getInstance();
            Calendar lastRegisteredGCM = Calendar.getInstance();
            lastRegisteredGCM.setTimeInMillis(SharedPreferencesHelper.getLong(SharedPreferencesKey.GCM_DATE));

            // Registers again only when year, month or day of the stored GCM stamp differs from
            // now. A stamp saved the previous evening triggers registration the next morning,
            // while another resume on the same day skips it.
            if (current.get(Calendar.YEAR) != lastRegisteredGCM.get(Calendar.YEAR) || current.get(Calendar.MONTH) != lastRegisteredGCM.get(Calendar.MONTH) ||
                    current.get(Calendar.DATE) != lastRegisteredGCM.get(Calendar.DATE))
            {
                //--------------GCM Registration-----------------//
                try
                {
                    GcmManager gcmManager = new GcmManager(this, new GcmManagerCallbacks()
                    {
                        @Override
                        public void onRegistered(String i)
                        {
                            // On success, the login request and the server call both take the
                            // registration id from preferences. The server's reply then updates
                            // GCM_DATE through onSetGcmToEtalazeResp.
                            loginMethodRequest.login(buildLoginRequest(SharedPreferencesHelper.getString(SharedPreferencesKey.GCM_REG_ID)));
                            etalazeApiHelper.setGcmId(SharedPreferencesHelper.getString(SharedPreferencesKey.GCM_REG_ID));
                        }

                        @Override
                        public void onRegistrationFailed()
                        {

                        }
                    });
                    gcmManager.register();
                }
                catch (Exception e)
                {
                    GlobalLog.logException(e);
                }
                //-----------------------------------------------//
            }
            //----------------------------------------------------//

            //-----------add favorite contract number-------------//
            List<ContractNumberModel> listContract = this.realmHelper.findContractNumbersByVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
            //-----------end of get and set list contract number--//
            if (listContract.size() > 0)
            {
                // Sent on every resume while any remain; onFavoriteResp deletes them after the
                // server replies, which stops the resending.
                FavoriteReq req = this.buildFavoriteRequest(listContract);
                etalazeApiHelper.addFavorite(req, this.realmHelper.getSecurityKey());
            }
            //----------------------------------------------------//

            //--------------Check Updated Email-----------------//
            etalazeApiHelper.checkUpdatedEmail();
            //--------------Check Updated Email-----------------//

            etalazeApiHelper.getOtpSettings();
        }
    }

    /**
     * Builds the login sent after GCM registration. It uses the stored phone as the account, a
     * fixed issuer code, the realmHelper security key and the given registration id.
     */
    private LoginReq buildLoginRequest(String gcmRegId)
    {
        LoginReq loginReq = new LoginReq();
        loginReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        loginReq.setIssuer("821200");
        loginReq.setPassword("");
        loginReq.setSecurityKey(this.realmHelper.getSecurityKey());
        loginReq.setGcmId(gcmRegId);
        return loginReq;
    }

    @Subscribe
    public void onFavoriteResp(FavoriteReq resp)
    {
        // Clears the uploaded contract numbers for the current card, so the next onResume finds
        // none to send.
        this.realmHelper.deleteContractNumbersByVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
    }

    /**
     * Wraps every contract in one FavoriteReq for the current card with limit 1 and segment
     * DEFAULT. Each product code becomes a name and each customer id becomes an account, so two
     * contracts yield two FavoriteData entries.
     */
    public FavoriteReq buildFavoriteRequest(List<ContractNumberModel> listModel)
    {
        FavoriteReq req = new FavoriteReq();
        req.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        req.setLimit(1);
        req.setSegment("DEFAULT");
        req.setData(new ArrayList<FavoriteData>());
        for (ContractNumberModel temp : listModel)
        {
            FavoriteData data = new FavoriteData();
            data.setName(temp.getProductCode());
            data.setAccount(temp.getCustomerId());
            req.getData().add(data);
        }
        return req;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so the version check repeats each time the screen becomes visible
        // again.
        this.checkAppVersion();
    }
}
