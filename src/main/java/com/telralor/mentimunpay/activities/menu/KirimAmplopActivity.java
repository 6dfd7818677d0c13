/*
 * Drives a screen for sending money to a phone number: the user gives an amount, a destination
 * number (typed, pre-filled from the launching intent, or picked from contacts) and a PIN, and
 * submit() runs local checks before any request goes out. Saripaar validation leads to
 * onValidationSucceeded, which asks the server whether the number belongs to a registered user,
 * and the Otto-delivered reply then starts either an event inquiry or a VA-to-VA transfer inquiry,
 * each ending in its own confirmation dialog. The fields amountText and securityKey carry state
 * from submit and request building into the response handlers. bKirim is disabled while a request
 * is in flight and every response or failure handler enables it again. A per-user OTP counter
 * gates submission, and the balance fetched on create and on resume decides whether sending is
 * allowed.
 */
package com.telralor.mentimunpay.activities.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.InquiryEventMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaInquiryMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.ValidateUserMethodRequest;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.InquiryEventReq;
import com.telralor.mentimunpay.beans.jeruk.InquiryEventResp;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryResp;
import com.telralor.mentimunpay.beans.jeruk.ValidateUserReq;
import com.telralor.mentimunpay.beans.jeruk.ValidateUserResp;
import com.telralor.mentimunpay.customListener.PaymentSubmissionCallbacks;
import com.telralor.mentimunpay.fragments.paymentSubmission.KirimAmplopConfirmationDialog;
import com.telralor.mentimunpay.fragments.paymentSubmission.KirimAmplopSuccessDialog;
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
 * Implements Validator.ValidationListener so the annotated fields below are checked through
 * validator, and PaymentSubmissionCallbacks so the payment dialogs can report back to this
 * activity.
 */
public class KirimAmplopActivity extends BaseActivity implements Validator.ValidationListener, PaymentSubmissionCallbacks {
    /**
     * Starts the screen without extras, so onCreate leaves the destination number editable.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, KirimAmplopActivity.class);
        activity.startActivity(intent);
    }

    TextView title;
    LinearLayout llTopupSaldo;
    Button bKirim;
    Toolbar toolbar;
    /**
     * Saripaar only checks this field for emptiness; a zero amount is rejected later in
     * onValidationSucceeded.
     */
    @NotEmpty(message = "Jumlah yang Dikirim Tidak Boleh Kosong")
    EditText etJumlahKirim;
    @NotEmpty(messageResId = R.string.phone_no_empty)
    EditText etNomorHandphone;
    TextView cpinMpay;
    /**
     * Its validation message is shown in cpinMpay rather than on the field itself (see
     * onValidationFailed).
     */
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    CodeInputEditText pinMpay;
    TextView tv_error_jumlah_kirim;
    LinearLayout ll_message_tv_jumlah_kirim;

    LinearLayout lnlNotes;

    LinearLayout lnlContact;
    ImageView imgContact;
    TextView lblContact;

    LinearLayout lnlInputManual;
    ImageView imgInputManual;
    TextView lblInputManual;

    /**
     * Set only when the launching intent carries extras; it stays null otherwise.
     */
    private Bundle extras;

    private ValidateUserMethodRequest validateUserRequest;
    private InquiryEventMethodRequest inquiryEventRequest;
    private TransferVaToVaInquiryMethodRequest transferVaInquiryRequest;
    private BalanceMethodRequest balanceRequest;

    /**
     * Hash of the stored phone number and the current PIN. createSecurityKey recomputes it each
     * time an inquiry request is built, and it is persisted only when that inquiry succeeds.
     */
    private String securityKey;
    /**
     * Digits-only copy of the amount field, captured in submit and parsed as a double when
     * building requests and dialog arguments.
     */
    private String amountText;
    /**
     * Last number taken from a picked contact after normalisation in setPhoneFromContacts.
     */
    private String phoneNumber;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_kirim_amplop);
        // Runs right after the layout is set and before any view field is touched below.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();

            // A non-empty DESTINATION_NUMBER extra fixes the destination: the field is filled and
            // disabled so the user cannot edit it by hand.
            if (!extras.getString("DESTINATION_NUMBER").isEmpty()) {
                etNomorHandphone.setText(extras.getString("DESTINATION_NUMBER"));
                etNomorHandphone.setEnabled(false);
            }
        }

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The request helpers are created before initInputs because initInputs already sends the
        // first balance request.
        inquiryEventRequest = new InquiryEventMethodRequest(this, null);
        transferVaInquiryRequest = new TransferVaToVaInquiryMethodRequest(this, null);
        validateUserRequest = new ValidateUserMethodRequest(this, null);
        balanceRequest = new BalanceMethodRequest(this, null);

        setupToolbar();
        initInputs();
        title.setText(getString(R.string.nav_kirim_amplop_title));
        setupListeners();

        // The intro dialog appears while this user's KIRIM_AMPLOP counter is below 3, for example
        // at 0, 1 or 2 but not at 3, and the current counter value is passed to the dialog helper.
        int otpCounterResultInfo = realmHelper.getPopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "KIRIM_AMPLOP");
        if (otpCounterResultInfo < 3) {
            GlobalDialog.showInformationDialog(realmHelper, this,
                    getString(R.string.title_info_kirim_amplop),
                    getString(R.string.description_info_kirim_amplop),
                    R.drawable.kirim_amplop_mpay_art,
                    null, true, otpCounterResultInfo, 1, "KIRIM_AMPLOP");
        }
        // Called for its side effect: when the OTP limit is already reached, the send button is
        // disabled and the limit message is shown before the user types anything.
        checkOtpLimit();
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_KIRIM_AMPLOP_ACTIVITY");
    }

    private void initInputs() {
        // The amount field shows formatted text; submit strips it back to digits before any number
        // is parsed.
        etJumlahKirim.addTextChangedListener(new CurrencyTextWatcher(etJumlahKirim));

        // Manual entry is the default tab; showNotes runs only here, so the numbered notes are
        // added once.
        doInputManual();
        showNotes();

        balanceRequest.requestBalance(createBalanceRequest());
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(8f);
    }

    private void setupListeners() {
        etJumlahKirim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a non-empty amount clears the amount banner, but showAmountMessage keeps
                // it when it holds the OTP-limit message.
                if (s.length() != 0) {
                    showAmountMessage("", "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returning false from onCreateActionMode stops the text-selection action mode from
        // starting, so no copy, cut or paste menu appears on the amount field.
        etJumlahKirim.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        etNomorHandphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    // The field's grandparent is treated as its TextInputLayout, and its error
                    // line is cleared as soon as the user types.
                    if (etNomorHandphone.getParent().getParent() instanceof LinearLayout) {
                        TextInputLayout txtInptLyt = (TextInputLayout) etNomorHandphone.getParent().getParent();
                        txtInptLyt.setError(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pinMpay.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
            @Override
            public void a(CodeInputEditText codeInputEditText, Character c) {
                // Clears the PIN error text and restores the default colours that
                // onValidationFailed changed to red.
                cpinMpay.setText(null);
                setCodeInputDefaultColor(pinMpay);
            }

            @Override
            public void a(CodeInputEditText codeInputEditText, String s) {

            }
        });
    }

    @Override
    public void onPaymentFailed(Bundle args) {

    }

    @Override
    public void onPaymentSuccess(Bundle args) {
        KirimAmplopSuccessDialog dialog = new KirimAmplopSuccessDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), KirimAmplopSuccessDialog.class.getSimpleName());
        MentimunPayController.getInstance().logSimpleEvent("KIRIM_AMPLOP_SUCCESS");
    }

    @Override
    public void onPaymentRetry(Bundle args) {

    }

    /**
     * Cancelling from a payment dialog leaves this screen entirely.
     */
    @Override
    public void onPaymentCancelled(Bundle args) {
        onBackPressed();
    }

    @Override
    public void onPaymentCompleted(Bundle args) {

    }

    public void doClickAmount() {
        // Focus is requested first so the soft keyboard attaches to the amount field.
        etJumlahKirim.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(etJumlahKirim, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Fills the help URL template with the card number and the warung flag, in that order, and
     * opens it in a web view tagged TOPUPSALDO. onResume refreshes the balance when the user comes
     * back.
     */
    public void topUpSaldo() {
        String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        boolean warung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);

        WebViewActivity.start(this, String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(), cardNumber, warung), WebviewType.TOPUPSALDO.toString());
    }

    /**
     * Highlights the contact tab and dims the manual tab, then opens the contact picker.
     */
    public void doContact() {
        int colorPrimaryGreen = ContextCompat.getColor(this, R.color.mentimun_primary_green);
        int colorFontGrey = ContextCompat.getColor(this, R.color.font_grey_global);

        lnlInputManual.setActivated(false);
        lnlContact.setActivated(true);

        imgInputManual.setColorFilter(colorFontGrey);
        imgContact.setColorFilter(colorPrimaryGreen);

        lblInputManual.setActivated(false);
        lblContact.setActivated(true);

        // From API 23 both contact permissions are checked at runtime. If either is missing, both
        // are requested with code 1003, which onRequestPermissionsResult matches before it calls
        // pickContact.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasReadContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);

            if (hasReadContactsPermission == PackageManager.PERMISSION_GRANTED && hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1003);
            }
        } else {
            pickContact();
        }
    }

    /**
     * Highlights manual entry and dims the contact tab. It only changes appearance and neither
     * clears nor unlocks the phone field.
     */
    public void doInputManual() {
        int colorPrimaryGreen = ContextCompat.getColor(this, R.color.mentimun_primary_green);
        int colorFontGrey = ContextCompat.getColor(this, R.color.font_grey_global);

        lnlInputManual.setActivated(true);
        lnlContact.setActivated(false);

        imgInputManual.setActivated(true);
        imgContact.setActivated(false);

        imgInputManual.setColorFilter(colorPrimaryGreen);
        imgContact.setColorFilter(colorFontGrey);
    }

    /**
     * Reached from onTransferVaToVaInquiryResp. The dialog cannot be dismissed by tapping outside
     * it, so the user has to finish through its own callbacks.
     */
    @Override
    public void onPaymentPending(Bundle args) {
        TransferVaToVaConfirmationDialog dialog = new TransferVaToVaConfirmationDialog();
        dialog.setCancelable(false);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), TransferVaToVaConfirmationDialog.class.getSimpleName());
    }

    /**
     * Shows the transfer success dialog with the verified arguments and logs the success event.
     */
    @Override
    public void onPaymentVerified(Bundle args) {
        TransferVaToVaSuccessDialog dialog = new TransferVaToVaSuccessDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), TransferVaToVaSuccessDialog.class.getSimpleName());
        MentimunPayController.getInstance().logSimpleEvent("TRANSFER_VA_TO_VA_SUCCESS");
    }

    /**
     * Reached from onInquiryEventResp. It cannot be dismissed by tapping outside it, like the
     * transfer confirmation.
     */
    public void showKirimAmplopConfirmation(Bundle args) {
        KirimAmplopConfirmationDialog dialog = new KirimAmplopConfirmationDialog();
        dialog.setCancelable(false);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), KirimAmplopConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Request code 1 is the one pickContact uses; any other result is ignored.
        if (reqCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                // The activity manages the cursor from managedQuery, so it is not closed here,
                // unlike the phones cursor below.
                Cursor c = managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {

                    // The contact _ID links the picked contact to its rows in the Phone table.
                    // HAS_PHONE_NUMBER is "1" when the contact has at least one such row.
                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    if (hasPhone.equalsIgnoreCase("1")) {
                        List<String> list = new ArrayList<>();
                        Cursor phones = null;
                        try {
                            // Reads every phone number stored for the contact, in the order the
                            // provider returns them.
                            phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                            while (phones.moveToNext()) {
                                list.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            }
                            phones.close();
                        } catch (Exception e) {
                            // On failure the error is logged, and any numbers read up to that
                            // point are still passed on below.
                            GlobalLog.logMessage("Error", e.getMessage().toString());
                        }
                        // setPhoneFromContacts uses only the first number collected.
                        setPhoneFromContacts(list);
                    } else {
                        Toast.makeText(this, getString(R.string.contact_tidak_memiliki_no_hp), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Subscribe
    public void onBalanceResp(BalanceResp balanceResp) {
        // The button is enabled first and disabled again only for a zero balance, which also shows
        // the top-up panel and the disabled style.
        bKirim.setEnabled(true);

        if (balanceResp.getBalance() == 0) {
            llTopupSaldo.setVisibility(View.VISIBLE);
            bKirim.setEnabled(false);
            bKirim.setBackgroundResource(R.drawable.disable_button);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_information, menu);
        return true;
    }

    @Subscribe
    public void onInquiryEventResp(InquiryEventResp inquiryEventResp) {
        // The PIN-derived key computed for this inquiry is saved only now that the server accepted
        // it, and createBalanceRequest later reads it back. The confirmation gets the digit
        // amount, the destination phone under "pocket" and the server's trxId. The OTP counter
        // then increases once for each successful inquiry, and checkOtpLimit reads that counter.
        bKirim.setEnabled(true);
        GlobalDialog.dismissDialog();
        realmHelper.updateSecurityKey(securityKey);

        Bundle args = new Bundle();
        args.putDouble("amount", Double.parseDouble(amountText));
        args.putString("pocket", etNomorHandphone.getText().toString());
        args.putString("trxId", inquiryEventResp.getTrxId());

        showKirimAmplopConfirmation(args);
        realmHelper.incrementOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        // Every network failure dismisses the loading dialog and enables the button again. All
        // four known tags show the same connection message, and other tags show nothing.
        GlobalDialog.dismissDialog();
        bKirim.setEnabled(true);

        switch (networkFailure.getTag()) {
            case VALIDATE_USER:
            case INQUIRY_EVENT:
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ((item.getItemId())) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Reopens the intro dialog on demand, passing false, zeros and an empty key instead of
            // the counter values that onCreate passes.
            case R.id.menu_info:
                GlobalDialog.showInformationDialog(realmHelper, this,
                        getString(R.string.title_info_kirim_amplop),
                        getString(R.string.description_info_kirim_amplop),
                        R.drawable.kirim_amplop_mpay_art,
                        null, false, 0, 0, "");
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Nothing is done for code 555 here.
            case 555:

                break;
            case 1003:
                // granted stays false when grantResults is empty, and it ends true only if every
                // result is granted. Any denial stops the loop and goes to handlePermissionResult.
                boolean granted = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    } else {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    pickContact();
                } else {
                    handlePermissionResult(this, permissions, grantResults);
                }
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        // Like onNetworkFailure, this handler clears the loading state before showing the
        // server-side error.
        GlobalDialog.dismissDialog();
        bKirim.setEnabled(true);

        switch (responseFailure.getResponseTag().getRequestTag()) {
            case VALIDATE_USER:
                GlobalDialog.showMessage(this, getString(R.string.response_error));
                break;
            case INQUIRY_EVENT:
                // For the two inquiry tags, the failed response is cast to its own type so P2PType
                // can build the user-facing message from it.
                GlobalDialog.showMessage(this, P2PType.getErrorMessage((InquiryEventResp) responseFailure.getResponseTag().getData()));
                break;
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                GlobalDialog.showMessage(this, P2PType.getErrorMessage((TransferVaToVaInquiryResp) responseFailure.getResponseTag().getData()));
                break;
            case BALANCE_REQUEST:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
            default:
                break;
        }
    }

    /**
     * Builds one horizontal row per note, with a numbered prefix such as "1. ", "2. " and "3. ",
     * and appends it to lnlNotes. A second call would add a second copy of the rows.
     */
    public void showNotes() {
        List<String> notes = new ArrayList<String>();
        notes.add("Masukan nomor handphone teman/kerabatmu.\n");
        notes.add("Lalu temanmu akan mendapatkan sms pemberitahuan bahwa kamu sudah mengirimkan amplop.\n");
        notes.add("Saat temanmu download dan daftar, secara otomatis saldo kiriman akan masuk.\n");

        for (int i = 0; i < notes.size(); i++) {
            LinearLayout lnl = new LinearLayout(this);
            lnl.setOrientation(LinearLayout.HORIZONTAL);
            TextView tvBullet = new TextView(this);
            TextView tvNote = new TextView(this);
            tvBullet.setText(String.valueOf(i + 1) + ". ");
            tvNote.setText(notes.get(i));
            lnl.addView(tvBullet);
            lnl.addView(tvNote);

            lnlNotes.addView(lnl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance whenever the screen comes back to the foreground, for example
        // after a top-up in the web view. On first start this follows the request already sent
        // from initInputs.
        balanceRequest.requestBalance(createBalanceRequest());
    }

    @Subscribe
    public void onTransferVaToVaInquiryResp(TransferVaToVaInquiryResp response) {
        // Follows the same key-saving and counter steps as onInquiryEventResp. The arguments also
        // carry the recipient name from the response and go to onPaymentPending instead of the
        // event confirmation.
        bKirim.setEnabled(true);
        GlobalDialog.dismissDialog();
        realmHelper.updateSecurityKey(securityKey);

        Bundle args = new Bundle();
        args.putDouble("amount", Double.parseDouble(amountText));
        args.putString("pocket", etNomorHandphone.getText().toString());
        args.putString("name", response.getName());
        args.putString("trxId", response.getTrxId());
        onPaymentPending(args);
        realmHelper.incrementOtpCounter(OtpCounterType.KIRIMAAMPLOP.toString());
    }

    @Subscribe
    public void onValidateUserResp(ValidateUserResp validateUserResp) {
        bKirim.setEnabled(true);
        // The server's registration flag chooses the path: an unregistered number goes to the
        // event inquiry and a registered one goes to a VA-to-VA inquiry.
        if (!validateUserResp.isRegistered()) {
            inquiryEventRequest.inquireEvent(createInquiryEventReq());
        } else {
            String isiAcc = validateUserResp.getAccount();
            // The destination pocket is the fixed prefix followed by the last 10 characters of the
            // account. For example, "081234567890" becomes "821200" + "1234567890". An account
            // shorter than 10 characters gives the prefix alone.
            String account = "821200" + (isiAcc.length() < 10 ? "" : isiAcc.substring(isiAcc.length() - 10));
            transferVaInquiryRequest.submitTransferVaToVaInquiry(createTransferVaInquiryRequest(account));
        }
    }

    /**
     * Passes red_error to both of the PIN field's colour setters. setCodeInputDefaultColor later
     * restores the two default colours.
     */
    private void setCodeInputErrorColor(View view) {
        CodeInputEditText pinMpay = (CodeInputEditText) view;
        pinMpay.setUnderlineColor(ContextCompat.getColor(this, R.color.red_error));
        pinMpay.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.red_error));
    }

    private void setCodeInputDefaultColor(View view) {
        CodeInputEditText pinMpay = (CodeInputEditText) view;
        pinMpay.setUnderlineColor(ContextCompat.getColor(this, R.color.underline_default_color));
        pinMpay.setUnderlineSelectedColor(ContextCompat.getColor(this, R.color.underline_selected_color));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is routed by its view: the PIN field writes the message into cpinMpay and
        // turns red, the amount field uses the banner, and other EditTexts show it on their
        // TextInputLayout two levels up.
        for (ValidationError error : errors) {
            View view = error.getView();

            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                if (view.getId() == R.id.pinMpay) {
                    cpinMpay.setText(message);
                    setCodeInputErrorColor(view);
                } else if (view.getId() == R.id.et_jumlah_kirim) {
                    showAmountMessage(message, "ERROR");
                } else if (view.getId() == R.id.pinMpay || view.getId() == R.id.et_jumlah_kirim) {

                } else {
                    if (view.getParent().getParent() instanceof LinearLayout) {
                        TextInputLayout txtInptLyt = (TextInputLayout) view.getParent().getParent();
                        txtInptLyt.setError(message);
                    }
                }
            }

            if (view instanceof TextView) {
                if (view.getId() == R.id.pinMpay) {
                    ((TextView) view).setError(message);
                }
            }
        }
        // Validation failure ends the submit attempt, so the button submit disabled is enabled
        // again.
        bKirim.setEnabled(true);
    }

    @Override
    public void onValidationSucceeded() {
        // Checks that Saripaar does not cover. Both run before returning, so an amount error and a
        // phone error can show together.
        boolean isError = false;

        // The raw field text is compared, so only an exactly "0" or empty field fails this check.
        if (etJumlahKirim.getText().toString().equalsIgnoreCase("0") || TextUtils.isEmpty(etJumlahKirim.getText().toString())) {
            showAmountMessage(getString(R.string.error_amount_0), "ERROR");
            isError = true;
        }

        // Fewer than 10 characters fails, for example "0812345" with 7. The message is set on the
        // field's TextInputLayout.
        if (etNomorHandphone.getText().toString().length() < 10) {
            if (etNomorHandphone.getParent().getParent() instanceof LinearLayout) {
                TextInputLayout txtInptLyt = (TextInputLayout) etNomorHandphone.getParent().getParent();
                txtInptLyt.setError(getString(R.string.phone_less_than_10));
            }
            isError = true;
        }

        if (isError) {
            bKirim.setEnabled(true);
            return;
        }

        // The loading dialog stays up through user validation and is dismissed by the inquiry
        // response handlers or by the failure handlers.
        GlobalDialog.showLoadingDialog(this, getString(R.string.pd_processing_transaction_request));

        validateUserRequest.submitValidateUser(new ValidateUserReq(etNomorHandphone.getText().toString()));
    }

    /**
     * Rejects at once when the OTP limit is reached. Otherwise it disables bKirim so a second tap
     * cannot send again, captures amountText, and starts validation. The validation listeners or
     * later responses enable the button again.
     */
    public void submit() {
        if (checkOtpLimit()) {
            GlobalDialog.showMessage(this, getString(R.string.error_otp_maxs));
        } else {
            bKirim.setEnabled(false);

            // Strips every non-digit, for example "Rp 50.000" becomes "50000".
            amountText = etJumlahKirim.getText().toString().replaceAll("[^0-9]", "");

            validator.validate();
        }
    }

    /**
     * Returns true and disables the send button when GlobalController reports that the
     * KIRIMAAMPLOP counter has reached its limit. showAmountMessage then keeps the limit message
     * shown even when later calls try to replace it.
     */
    public boolean checkOtpLimit() {
        if (GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.KIRIMAAMPLOP.toString())) {
            bKirim.setEnabled(false);
            showAmountMessage(getString(R.string.error_otp_maxs), "ERROR");
            return true;
        }

        return false;
    }

    void pickContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 routes the picked contact to onActivityResult.
        startActivityForResult(contactPickerIntent, 1);
    }

    public void setPhoneFromContacts(List<String> contact) {
        // Digits are kept and a leading 62 becomes 0. For example, "+62 812-3456-7890" becomes
        // "6281234567890" and then "081234567890".
        if (contact.isEmpty()) {
            Toast.makeText(this, getString(R.string.contact_tidak_memiliki_no_hp), Toast.LENGTH_SHORT).show();
            return;
        }
        phoneNumber = contact.get(0).replaceAll("[^0-9]", "");

        if (phoneNumber.startsWith("62")) {
            phoneNumber = phoneNumber.replaceFirst("62", "0");
        } else {
            if (phoneNumber.startsWith("+62")) {
                phoneNumber = phoneNumber.replaceFirst("\\+62", "0");
            }
        }
        etNomorHandphone.setText(phoneNumber);
    }

    public void showAmountMessage(String message, String type) {
        // While the OTP-limit message is shown, every later call is ignored, including calls with
        // an empty message.
        if (tv_error_jumlah_kirim.getText().toString().equalsIgnoreCase(getString(R.string.error_otp_maxs))) {
            return;
        }

        // An empty message hides the banner, and the old text stays in the view until it is
        // replaced.
        if (TextUtils.isEmpty(message)) {
            ll_message_tv_jumlah_kirim.setVisibility(View.GONE);
        } else {

            // Only "INFO" and "ERROR" set colours. Any other type keeps the previous colours but
            // still shows the text.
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

    private InquiryEventReq createInquiryEventReq() {
        // createSecurityKey must run first so securityKey holds the hash for the PIN typed now.
        // The same value is later saved by onInquiryEventResp.
        createSecurityKey();
        InquiryEventReq inquiryEventReq = new InquiryEventReq();
        // The sender is the stored phone and card number, and the destination is the phone number
        // as typed.
        inquiryEventReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        inquiryEventReq.setCurrency("IDR");
        inquiryEventReq.setDestinationPhoneNumber(etNomorHandphone.getText().toString());
        inquiryEventReq.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        inquiryEventReq.setTrxId(createTransactionId());
        inquiryEventReq.setSecurityKey(securityKey);
        // amountText is digits only, so a formatted amount such as "50.000" is sent as 50000.0.
        inquiryEventReq.setAmount(Double.parseDouble(amountText));
        inquiryEventReq.setEventCode("111222");
        inquiryEventReq.setIssuer("821200");
        return inquiryEventReq;
    }

    /**
     * Built like the event inquiry, but the destination is the pocket derived in
     * onValidateUserResp instead of a phone number, and there are no event or issuer fields.
     */
    private TransferVaToVaInquiryReq createTransferVaInquiryRequest(String account) {
        createSecurityKey();
        TransferVaToVaInquiryReq request = new TransferVaToVaInquiryReq();
        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setCurrency("IDR");
        request.setDestinationPocket(account);
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setTrxId(createTransactionId());
        request.setSecurityKey(securityKey);
        request.setAmount(Double.parseDouble(amountText));
        return request;
    }

    /**
     * Uses the key persisted by an earlier successful inquiry through realmHelper, not the
     * in-memory field, so balance checks do not depend on the PIN typed on this screen.
     */
    private BalanceReq createBalanceRequest() {
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        balanceReq.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        balanceReq.setSecurityKey(realmHelper.getSecurityKey());
        return balanceReq;
    }

    /**
     * Hashes the stored phone number together with whatever the PIN field holds at call time.
     */
    private void createSecurityKey() {
        String phoneNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String pin = pinMpay.getText().toString();
        securityKey = new SecurityKey(phoneNumber, pin).computeHash();
    }

    /**
     * Appends a 14-digit yyyyMMddHHmmss timestamp to the card number, so card "5001" gives "5001"
     * followed by 14 digits. Two calls within the same second return the same id.
     */
    private String createTransactionId() {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyyMMddHHmmss");
        DateTime dateTime = new DateTime();
        return SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER) + fmt.print(dateTime);
    }
}
