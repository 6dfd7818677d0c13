/*
 * Runs a transfer screen that moves an amount from the user's own pocket to another account. The
 * destination can be typed, scanned from a QR code, or taken from a picked contact whose numbers
 * are each checked with the server, with runtime permissions requested first. The amount and
 * password pass Saripaar validation before an inquiry request is sent. Server replies arrive as
 * @Subscribe events that close the loading dialog, re-enable submit and then either open the
 * confirmation dialog or show an error. A balance request on every resume and an OTP counter in
 * realmHelper can each disable submit.
 */
package com.telralor.mentimunpay.activities.menu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.activities.P2P.P2PActivity;
import com.telralor.mentimunpay.activities.P2P.P2PHistoryTransferActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaInquiryMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.ValidateUserMethodRequest;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryResp;
import com.telralor.mentimunpay.beans.jeruk.ValidateUserReq;
import com.telralor.mentimunpay.beans.jeruk.ValidateUserResp;
import com.telralor.mentimunpay.customListener.PaymentSubmissionCallbacks;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.TransferVaToVaSuccessDialog;
import com.telralor.mentimunpay.helpers.CurrencyTextWatcher;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The activity is its own popup-menu listener, validation listener and payment callback target, so
 * the menu, the validator and the dialogs all route back into methods here.
 */
public class TransferVaToVaActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, Validator.ValidationListener, PaymentSubmissionCallbacks {

    private TransferVaToVaInquiryMethodRequest inquiryRequest;
    private ValidateUserMethodRequest validateUserRequest;
    private BalanceMethodRequest balanceRequest;

    Toolbar toolbar;

    /**
     * Checked by the Saripaar validator when submit runs validate(); an empty field ends in
     * onValidationFailed, where the message goes to the amount banner.
     */
    @NotEmpty(message = "Jumlah Transfer Tidak Boleh Kosong")
    EditText etAmountTransfer;

    /**
     * Banner container for the amount message; showMessage toggles its visibility and background
     * colour together with the text below.
     */
    LinearLayout ll_message_tv_jumlah_kirim;

    TextView tv_error_jumlah_kirim;

    @NotEmpty(message = "Akun Tujuan Tidak Boleh Kosong")
    EditText etAccountDestination;

    TextInputEditText et_description;

    LinearLayout lnlInputManual;

    LinearLayout lnlQrCode;

    LinearLayout lnlContact;

    LinearLayout llTopupSaldo;

    ImageView imgInputManual;

    ImageView imgQrCode;

    ImageView imgContact;

    TextView lblInputManual;

    TextView lblQrCode;

    TextView lblContact;

    /**
     * Password for the transfer; its text feeds computeSecurityKey, and validation errors for it
     * are shown in cet_password rather than on the field.
     */
    @Password(scheme = Password.Scheme.ANY, messageResId = R.string.password_wrong_format)
    CodeInputEditText etPassword;

    TextView cet_password;

    Button bSubmit;

    /**
     * Fills the destination field; used by the QR result, the PHONE_NUMBER launch extra and
     * contact validation.
     */
    public void setAccountDestination(String phone){
        etAccountDestination.setText(phone);
    }

    private Validator validator;
    /**
     * securityKey is set by computeSecurityKey while the inquiry is built and saved only when the
     * inquiry succeeds. amount holds only the digits of the amount field and is set in submit.
     */
    private String securityKey, amount;

    /**
     * State for one contact-validation round: validateContacts resets all of it, and each reply or
     * failure tagged VALIDATE_USER raises checkedCount; the round ends when checkedCount equals
     * contactCount.
     */
    private List<String> foundNumbers;
    private int contactCount;

    private int checkedCount;
    private int failedCount;

    @Override
    public void onPaymentSuccess(Bundle data) {
        //Not used in this page
    }

    @Override
    public void onPaymentFailed(Bundle data) {
        //Not used in this page
    }

    /**
     * Called after a successful inquiry with amount, pocket, name and trxId; the confirmation
     * dialog cannot be cancelled, so it closes only through its own buttons.
     */
    @Override
    public void onPaymentPending(Bundle data) {
        TransferVaToVaConfirmationDialog dialog = new TransferVaToVaConfirmationDialog();
        dialog.setCancelable(false);
        dialog.setArguments(data);
        dialog.show(getSupportFragmentManager(), TransferVaToVaConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onPaymentCancelled(Bundle data) {
        onBackPressed();
    }

    @Override
    public void onPaymentRetry(Bundle data) {
        //Not used in this payment
    }

    /**
     * Shows the success dialog with the confirmed data and logs the success event once per
     * verified transfer.
     */
    @Override
    public void onPaymentVerified(Bundle data) {
        TransferVaToVaSuccessDialog dialog = new TransferVaToVaSuccessDialog();
        dialog.setArguments(data);
        dialog.show(getSupportFragmentManager(), TransferVaToVaSuccessDialog.class.getSimpleName());
        MentimunPayController.getInstance().logSimpleEvent("TRANSFER_VA_TO_VA_SUCCESS");
    }

    /**
     * Works as a router for picking a destination, not as a payment hook: "Method" equal to
     * "Contact" needs both contact permissions, anything else needs the camera. Below Android M,
     * permissions were granted at install, so the picker or scanner opens straight away. A bundle
     * without "Method" does nothing.
     */
    @Override
    public void onPaymentCompleted(Bundle data) {

        if(data.getString("Method") != null){
            if(data.getString("Method").equalsIgnoreCase("Contact")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionRead = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_CONTACTS);

                    int permissionWrite = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_CONTACTS);


                    // Request code 1003 is matched in onRequestPermissionsResult, which opens the
                    // picker once both permissions are granted.
                    if (permissionRead != PackageManager.PERMISSION_GRANTED || permissionWrite != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1003);
                    } else {
                        openContactPicker();
                    }
                } else {
                    openContactPicker();
                }
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1004 makes onRequestPermissionsResult open the scanner
                        // after a grant.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA}, 1004);
                    }else{
                        openQrScanner();
                    }
                }else{
                    openQrScanner();
                }
            }
        }
    }

    @Optional
    void more(View view){
        // The popup offers the same two routes as the contact and QR buttons, and the bank
        // transfer screens, through onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(this, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_option_transfer, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Bundle data = new Bundle();
        switch (item.getItemId()) {
            case R.id.action_phone_book:
                Log.d("TransferVAToVAInquiry", "onMenuItemClick ");
                data.putString("Method", "Contact");
                onPaymentCompleted(data);
                break;
            case R.id.action_scan_qrcode:
                data.putString("Method", "QRCode");
                onPaymentCompleted(data);
                break;
            case R.id.action_transfer_bank:
                startActivity(new Intent(this, P2PActivity.class));
                break;
            case R.id.action_transfer_list:
                startActivity(new Intent(this, P2PHistoryTransferActivity.class));
                break;
        }

        // Returning false reports the click as not consumed; the route has already been started by
        // onPaymentCompleted.
        return false;
    }

    void openContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 123 is handled in onActivityResult, which reads the picked contact.
        startActivityForResult(intent, 123);
    }

    void openQrScanner() {
        Intent intent = new Intent(this, ScanActivity.class);
        // Request code 321 makes onActivityResult read the scanned "PhoneNumber" extra.
        startActivityForResult(intent, 321);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123:
                if(resultCode == RESULT_OK) {
                    // The picked URI points to one contact row; _ID is used to look up its phone
                    // rows, and HAS_PHONE_NUMBER is compared with the string "1".
                    Cursor cursor =  managedQuery(data.getData(), null, null, null, null);
                    if(cursor.moveToFirst()) {
                        String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if(hasNumber.equalsIgnoreCase("1")) {
                            List<String> nums = new ArrayList<>();
                            try {
                                // A contact may have several phone rows; all numbers are collected
                                // and sent for validation together, so the user chooses among
                                // those the server accepts.
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                                while (phones.moveToNext()) {
                                    String phoneNumber=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    nums.add(phoneNumber);
                                }
                                phones.close();
                            } catch (Exception e) {
                                // On a query error the numbers read so far are still passed on for
                                // validation.
                                GlobalLog.logMessage("Error", e.getMessage().toString());
                            }

                            if(requestCode == 123) {
                                validateContacts(nums);
                            }

                        } else {
                            // With no phone number, the selector goes back to manual input before
                            // the toast explains why.
                            if(requestCode == 123)
                                doInputManual();

                            Toast.makeText(TransferVaToVaActivity.this, getString(R.string.contact_tidak_memiliki_no_hp), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Cancelling the picker also puts the selector back on manual input.
                    if(requestCode == 123)
                        doInputManual();
                }
                break;
            case 321:
                if(resultCode == RESULT_OK) {
                    setAccountDestination(data.getStringExtra("PhoneNumber"));
                } else {
                    // A cancelled or failed scan returns the selector to manual input and leaves
                    // the field unchanged.
                    doInputManual();
                }
                break;
            // A result with request code 464 only runs the permission check again.
            case 464:
                checkPermissions();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_transfer_va_to_va);
        // Views must be bound before anything below, since every setup step uses the bound fields.
        ButterKnife.bind(this);

        setupToolbar();

        // The validator reads the @NotEmpty and @Password annotations on this activity's fields
        // and reports to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Built after binding and before onResume, which uses balanceRequest straight away.
        inquiryRequest = new TransferVaToVaInquiryMethodRequest(this, null);
        validateUserRequest = new ValidateUserMethodRequest(this, null);
        balanceRequest = new BalanceMethodRequest(this, null);

        setupAmountInput();
        setupTextListeners();
        checkPermissions();

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_VA_TO_VA_ACTIVITY");

        // The information dialog is shown while its recorded count for this user and "VA_TO_VA" is
        // below 3; the count is passed in so the dialog can keep track.
        int attemptCount = realmHelper.getPopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "VA_TO_VA");
        if (attemptCount < 3){
            GlobalDialog.showInformationDialog(realmHelper, this, getString(R.string.menu_transfer_saldo),
                    "", R.drawable.transfer_mpay_art, getResources().getStringArray(R.array.content_info_transfer),
                    true, attemptCount, 1, "VA_TO_VA");
        }

        // Run at start so submit is disabled and the sticky OTP message is shown before the user
        // types anything.
        isOtpLimitReached();

        // startWithExtras passes a PHONE_NUMBER extra to prefill the destination; start passes
        // none, so this is skipped.
        if(getIntent().getExtras() != null){
            setAccountDestination(getIntent().getExtras().getString("PHONE_NUMBER"));
        }
    }

    /**
     * Asks for contacts and camera in a single request (code 555) if any of the three is missing;
     * the result only goes to handlePermissionResult and opens nothing.
     */
    void checkPermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionRead = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS);
            int permissionWrite = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_CONTACTS);
            int result = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);

            if (permissionRead != PackageManager.PERMISSION_GRANTED ||
                    permissionWrite != PackageManager.PERMISSION_GRANTED ||
                    result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA}, 555);
            }
        }
    }

    /**
     * computeSecurityKey must run first because the request and, after a successful reply,
     * realmHelper both use the securityKey field it sets. amount must already be digits only, as
     * submit leaves it, or parseDouble fails.
     */
    private TransferVaToVaInquiryReq buildInquiryRequest() {
        computeSecurityKey();

        TransferVaToVaInquiryReq request = new TransferVaToVaInquiryReq();
        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setCurrency("IDR");
        request.setDestinationPocket(etAccountDestination.getText().toString());
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setTrxId(buildTransactionId());
        request.setSecurityKey(securityKey);
        request.setAmount(Double.parseDouble(amount));
        request.setDescription(et_description.getText().toString());
        return request;
    }

    /**
     * Returns true and disables submit when GlobalController reports the limit for the
     * TRANSFERVATOVA counter; that counter is raised after each successful inquiry.
     */
    public boolean isOtpLimitReached(){
        if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.TRANSFERVATOVA.toString())) {
            bSubmit.setEnabled(false);
            showMessage(getString(R.string.error_otp_maxs), "ERROR");
            return true;
        }
        return false;
    }

    private void setupAmountInput() {
        EditText etAmountTransfer = this.etAmountTransfer;
        // CurrencyTextWatcher formats the typed amount, which is why submit later strips every
        // non-digit before parsing.
        etAmountTransfer.addTextChangedListener(new CurrencyTextWatcher(etAmountTransfer));

        // In demo mode the destination is fixed and locked, so contact, QR and typing cannot
        // change it.
        if(GlobalController.isDemoMode()){
            etAccountDestination.setText("8691001218011328");
            etAccountDestination.setEnabled(false);
        }

        // Simulates a click on the manual-input row so the screen opens with manual input chosen.
        lnlInputManual.performClick();
        // Touching the destination field selects manual input too; returning false lets the normal
        // touch handling (focus, cursor) go on.
        etAccountDestination.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lnlInputManual.performClick();
                return false;
            }
        });
    }

    /**
     * Appends the current local time as 14 digits (year down to seconds) to the user's card
     * number, so the id only changes from one second to the next.
     */
    private String buildTransactionId() {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddHHmmss");
        DateTime dateTime = new DateTime();
        String trxDate = formatter.print(dateTime);
        return SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER) + trxDate;
    }

    /**
     * Reaching this means the server accepted the inquiry. The key from the typed password is
     * stored for later balance requests, and the OTP counter goes up. Both stay unchanged when the
     * inquiry fails.
     */
    @Subscribe
    public void onTransferVaToVaInquiryResp(TransferVaToVaInquiryResp event) {
        GlobalDialog.dismissDialog();
        this.bSubmit.setEnabled(true);

        realmHelper.updateSecurityKey(securityKey);

        Bundle dataToPassing = new Bundle();
        // amount is parsed again from the same digits-only string that went into the request, so
        // the dialog shows the requested value.
        dataToPassing.putDouble("amount", Double.parseDouble(amount));
        dataToPassing.putString("pocket", this.etAccountDestination.getText().toString());
        dataToPassing.putString("name", event.getName());
        dataToPassing.putString("trxId", event.getTrxId());
        onPaymentPending(dataToPassing);
        realmHelper.incrementOtpCounter(OtpCounterType.TRANSFERVATOVA.toString());
    }

    /**
     * Runs after every resume. A balance of exactly 0 shows the top-up row and disables submit
     * with a greyed background; a non-zero balance changes nothing, so a later resume does not
     * restore the button.
     */
    @Subscribe
    public void onBalanceResp(BalanceResp event) {
        GlobalDialog.dismissDialog();
        if(event.getBalance() == 0){
            this.llTopupSaldo.setVisibility(View.VISIBLE);
            this.bSubmit.setEnabled(false);
            this.bSubmit.setBackgroundResource(R.drawable.disable_button);
        }
    }

    /**
     * Each contact number produces one reply or one failure. The first closes the loading dialog,
     * and the decision waits until checkedCount reaches contactCount. Example: 3 numbers, 2
     * errors, 1 success give foundNumbers of size 1, filled in directly; 3 errors give the "not
     * registered" message and manual input.
     */
    @Subscribe
    public void onValidateUserResp(ValidateUserResp event) {

        GlobalDialog.dismissDialog();
        checkedCount++;

        if (event.isFailure()) {
            failedCount++;

            if (checkedCount == contactCount) {
                if (failedCount == contactCount) {
                    GlobalDialog.showMessage(this, getString(R.string.contact_tidak_terdaftar));
                    doInputManual();
                } else {
                    showFoundNumbers();
                }
            }
        } else {
            // Keeps the last ten characters of the returned account behind a fixed six-digit
            // prefix. Example: "081234567890" becomes "821200" + "1234567890". An account shorter
            // than ten characters leaves only the prefix.
            String num = event.getAccount();
            if(num.length() < 10) {
                num = "";
            } else {
                num = num.substring(num.length() - 10);
            }

            foundNumbers.add("821200" + num);

            if (checkedCount == contactCount) {
                showFoundNumbers();
            }
        }
    }

    /**
     * One accepted number is filled in directly; several open a single-choice list and the tapped
     * entry is filled in; an empty list does nothing.
     */
    private void showFoundNumbers() {
        if (foundNumbers.size() == 1) {
            etAccountDestination.setText(foundNumbers.get(0));
        } else if (foundNumbers.size() > 1) {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);

            for (String number : foundNumbers) {
                arrayAdapter.add(number);
            }

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);

            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String strName = arrayAdapter.getItem(which);
                    etAccountDestination.setText(strName);
                    dialog.dismiss();
                }
            });
            builderSingle.show();
        }
    }

    /**
     * Submit is re-enabled for every tag because submit disabled it before the request. A
     * contact-validation failure counts as both checked and failed, so the round still ends when
     * every number has answered.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure event) {
        GlobalDialog.dismissDialog();
        bSubmit.setEnabled(true);
        switch (event.getTag()) {
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case VALIDATE_USER:
                checkedCount++;
                failedCount++;

                if (checkedCount == contactCount) {
                    if (failedCount == contactCount) {
                        GlobalDialog.showMessage(this, getString(R.string.error_connection));
                    } else {
                        showFoundNumbers();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure event) {
        GlobalDialog.dismissDialog();
        this.bSubmit.setEnabled(true);
        // The inquiry failure carries its parsed response, which P2PType turns into the
        // user-facing error; the validate-user case follows the same counting as in
        // onNetworkFailure.
        switch (event.getResponseTag().getRequestTag()) {
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                TransferVaToVaInquiryResp inquiryResp = (TransferVaToVaInquiryResp) event.getResponseTag().getData();
                GlobalDialog.showMessage(this, P2PType.getErrorMessage(inquiryResp));
                break;
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case VALIDATE_USER:
                checkedCount++;
                failedCount++;

                if (checkedCount == contactCount) {
                    if (failedCount == contactCount) {
                        GlobalDialog.showMessage(this, getString(R.string.error_connection));
                    } else {
                        showFoundNumbers();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every return to the screen, so a top-up made in the web view
        // is picked up when the user comes back.
        balanceRequest.requestBalance(buildBalanceRequest());
    }

    private BalanceReq buildBalanceRequest() {
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        balanceReq.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        // Uses the key saved by the last successful inquiry, not the password typed now.
        balanceReq.setSecurityKey(realmHelper.getSecurityKey());
        return balanceReq;
    }

    /**
     * Builds the key from the stored phone number and the password as currently typed; an empty
     * password still produces a key.
     */
    private void computeSecurityKey() {
        String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String password = this.etPassword.getText().toString();
        SecurityKey securityKeyData = new SecurityKey(phone, password);
        this.securityKey = securityKeyData.computeHash();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling all three requests on destroy keeps late replies from reaching a finished
        // activity.
        inquiryRequest.cancelRequest();
        validateUserRequest.cancelRequest();
        balanceRequest.cancelRequest();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
            getSupportActionBar().setTitle(getResources().getString(R.string.menu_transfer_saldo));
        }
    }

    private void setupTextListeners() {
        this.etAmountTransfer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any amount clears the banner through showMessage, unless the OTP limit
                // message is showing, which showMessage keeps.
                if (s.length() != 0) {
                    showMessage("", "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning false from onCreateActionMode stops the text-selection action bar from
        // appearing, so copy, cut and paste are not offered on the amount field.
        etAmountTransfer.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });

        this.etAccountDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty destination clears an error set by onValidationFailed on the
                // surrounding input layout.
                if(s.length() != 0){
                    if (etAccountDestination.getParent().getParent() instanceof LinearLayout){
                        ((TextInputLayout) etAccountDestination.getParent().getParent()).setError(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.et_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0){
                    if (et_description.getParent().getParent() instanceof LinearLayout){
                        ((TextInputLayout) et_description.getParent().getParent()).setError(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Typing into the password clears its error label and restores its normal colours, undoing
        // markCodeInputError.
        this.etPassword.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText view, Character character) {
                cet_password.setText(null);
                markCodeInputNormal(etPassword);
            }

            @Override
            public void a(CodeInputEditText view, String entered) {

            }
        });
    }

    /**
     * Passes the default and selected underline colours from resources to the code input;
     * markCodeInputError passes red_error to the same two calls.
     */
    private void markCodeInputNormal(View view) {
        if(view instanceof CodeInputEditText){
            CodeInputEditText cet = (CodeInputEditText) view;
            cet.setUnderlineColor(ContextCompat.getColor(this, R.color.underline_default_color));
            cet.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.underline_selected_color));
        }
    }

    private void markCodeInputError(View view) {
        if(view instanceof CodeInputEditText){
            CodeInputEditText cet = (CodeInputEditText) view;
            cet.setUnderlineColor(ContextCompat.getColor(this, R.color.red_error));
            cet.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.red_error));
        }
    }

    /**
     * Resets the round counters before any request is sent, so replies from this round are counted
     * against the new contactCount. Example: "+62 812-3456" loses its non-digits to become
     * "628123456", then its leading "62" becomes "0", giving "08123456".
     */
    public void validateContacts(List<String> nums) {
        if (nums.isEmpty()) {
            doInputManual();
            Toast.makeText(TransferVaToVaActivity.this, getString(R.string.contact_tidak_memiliki_no_hp), Toast.LENGTH_SHORT).show();
            return;
        }
        GlobalDialog.showLoadingDialog(this, getString(R.string.pd_validating_kontak));

        contactCount = nums.size();
        checkedCount = 0;
        failedCount = 0;
        foundNumbers = new ArrayList<>();

        for (String number : nums) {
            String formattedNumber = number.replaceAll("\\D+", "");
            if (formattedNumber.startsWith("62")) {
                String temp = "0" + formattedNumber.substring(2);
                formattedNumber = temp;
            } else if (formattedNumber.startsWith("+62")) {
                String temp = "0" + formattedNumber.substring(3);
                formattedNumber = temp;
            }
            ValidateUserReq request = new ValidateUserReq(formattedNumber);
            validateUserRequest.submitValidateUser(request);
        }
    }

    @Override
    public void onValidationSucceeded() {

        // The raw field text is compared with "0", so only an amount typed exactly as "0" gets the
        // zero-amount message; submit is re-enabled so the user can correct it.
        if(etAmountTransfer.getText().toString().equalsIgnoreCase("0")){
            showMessage(getString(R.string.error_amount_0), "ERROR");
            bSubmit.setEnabled(true);
        }else{
            // The loading dialog stays open until the inquiry reply or a failure handler dismisses
            // it.
            GlobalDialog.showLoadingDialog(this, getString(R.string.pd_processing_transaction_request));
            inquiryRequest.submitTransferVaToVaInquiry(buildInquiryRequest());
        }
    }

    /**
     * Each error goes to the place the user will see it: password errors to the label under the
     * code input with red colours, amount errors to the banner, any other field to its surrounding
     * input layout. Submit is re-enabled afterwards because submit disabled it.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                if(view.getId() == R.id.et_password){
                    this.cet_password.setText(message);
                    markCodeInputError(view);
                }else if(view.getId() == R.id.et_amount_transfer){
                    showMessage(message, "ERROR");
                }else {
                    if (view.getId() != R.id.et_password && view.getId() != R.id.et_amount_transfer) {
                        if (view.getParent().getParent() instanceof LinearLayout){
                            ((TextInputLayout) view.getParent().getParent()).setError(message);
                        }
                    }
                }
            }

            if (view instanceof TextView) {
                if(view.getId() == R.id.et_password){
                    ((TextView) view).setError(message);
                }
            }

        }

        bSubmit.setEnabled(true);
    }

    /**
     * Checks the OTP limit first, then disables submit to block repeat taps while validation and
     * the inquiry run. Example: "Rp 15.000" becomes "15000" in amount before validate() runs.
     */
    void submit(){
        if(isOtpLimitReached()){
            GlobalDialog.showMessage(this, getString(R.string.error_otp_maxs));
        }else{
            this.bSubmit.setEnabled(false);
            String temp = etAmountTransfer.getText().toString();
            amount = temp.replaceAll("[^0-9]", "");
            validator.validate();
        }
    }

    /**
     * Focuses the amount field and asks for the soft keyboard so the user can type straight away.
     */
    public void doClickAmount(){
        this.etAmountTransfer.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.etAmountTransfer, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Highlights the contact option, greys the other two, then starts the same permission-checked
     * contact route as the popup menu.
     */
    public void doContact(){

        int selected = ContextCompat.getColor(this, R.color.mentimun_primary_green);
        int unSelected = ContextCompat.getColor(this, R.color.font_grey_global);

        this.lnlInputManual.setActivated(false);
        this.lnlQrCode.setActivated(false);
        this.lnlContact.setActivated(true);

        this.imgInputManual.setColorFilter(unSelected);
        this.imgQrCode.setColorFilter(unSelected);
        this.imgContact.setColorFilter(selected);

        this.lblInputManual.setActivated(false);
        this.lblQrCode.setActivated(false);
        this.lblContact.setActivated(true);

        Bundle data = new Bundle();
        Log.d("TransferVAToVAInquiry", "onMenuItemClick ");
        data.putString("Method", "Contact");
        onPaymentCompleted(data);
    }

    /**
     * Only changes the highlight; nothing is launched, and the field keeps its current text.
     */
    public void doInputManual(){

        int selected = ContextCompat.getColor(this, R.color.mentimun_primary_green);
        int unSelected = ContextCompat.getColor(this, R.color.font_grey_global);

        this.lnlInputManual.setActivated(true);
        this.lnlQrCode.setActivated(false);
        this.lnlContact.setActivated(false);

        this.imgInputManual.setActivated(true);
        this.imgQrCode.setActivated(false);
        this.imgContact.setActivated(false);

        this.imgInputManual.setColorFilter(selected);
        this.imgQrCode.setColorFilter(unSelected);
        this.imgContact.setColorFilter(unSelected);

    }

    /**
     * Highlights the QR option and starts the permission-checked scanner route.
     */
    public void doQrCode(){
        int selected = ContextCompat.getColor(this, R.color.mentimun_primary_green);
        int unSelected = ContextCompat.getColor(this, R.color.font_grey_global);

        this.lnlInputManual.setActivated(false);
        this.lnlQrCode.setActivated(true);
        this.lnlContact.setActivated(false);

        this.imgInputManual.setActivated(false);
        this.imgQrCode.setActivated(true);
        this.imgContact.setActivated(false);

        this.imgInputManual.setColorFilter(unSelected);
        this.imgQrCode.setColorFilter(selected);
        this.imgContact.setColorFilter(unSelected);


        Bundle data = new Bundle();
        data.putString("Method", "QRCode");
        onPaymentCompleted(data);

    }

    /**
     * Fills the help URL template with the pocket number and the WARUNG flag, in that order, and
     * opens it in the web view.
     */
    public void topUpSaldo(){
        String pocket = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        boolean warung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
        String url = String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(), pocket, Boolean.valueOf(warung));
        WebViewActivity.start(this, url, WebviewType.TOPUPSALDO.toString());
    }

    public static void startWithExtras(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, TransferVaToVaActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, TransferVaToVaActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Once the banner shows the OTP limit message, every later call is ignored, so that message
     * stays until the activity is recreated. An empty message hides the banner; a type other than
     * "INFO" or "ERROR" keeps the previous colours.
     */
    public void showMessage(String message, String type) {
        if(this.tv_error_jumlah_kirim.getText().toString().equalsIgnoreCase(getString(R.string.error_otp_maxs))){
            // Keep the OTP limit message shown
        }else{
            if (TextUtils.isEmpty(message)) {
                ll_message_tv_jumlah_kirim.setVisibility(View.GONE);
                tv_error_jumlah_kirim.setText("");
            } else {
                switch (type) {
                    case "INFO":
                        tv_error_jumlah_kirim.setTextColor(ContextCompat.getColor(this, R.color.blue_500));
                        ll_message_tv_jumlah_kirim.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_100));
                        break;
                    case "ERROR":
                        tv_error_jumlah_kirim.setTextColor(ContextCompat.getColor(this, R.color.red_500));
                        ll_message_tv_jumlah_kirim.setBackgroundColor(ContextCompat.getColor(this, R.color.red_100));
                        break;
                }
                ll_message_tv_jumlah_kirim.setVisibility(View.VISIBLE);
                tv_error_jumlah_kirim.setText(message);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_information, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
            // Shows the same information dialog as at start, but with false, 0, 0 and an empty key
            // instead of the user's counter values.
            case R.id.menu_info:
                GlobalDialog.showInformationDialog(realmHelper, this, getString(R.string.menu_transfer_saldo),
                        "", R.drawable.transfer_mpay_art, getResources().getStringArray(R.array.content_info_transfer),
                        false, 0, 0, "");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1003:
                // Starts from whether any results came back, so an interrupted request with an
                // empty array counts as not granted; any single denial also fails.
                boolean allGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    openContactPicker();
                } else {
                    this.handlePermissionResult(this, permissions, grantResults);
                }
                break;
            case 1004:
                boolean isGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
                if (isGranted) {
                    openQrScanner();
                } else {
                    this.handlePermissionResult(this, permissions, grantResults);
                }
                break;
            // The combined request from checkPermissions opens nothing afterwards; the result is
            // only passed to handlePermissionResult.
            case 555:
                this.handlePermissionResult(this, permissions, grantResults);
                break;
        }
    }
}
