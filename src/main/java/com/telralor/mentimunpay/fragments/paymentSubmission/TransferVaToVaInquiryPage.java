/*
 * Runs the screen where the user enters a destination account, an amount, a password and an
 * optional description for an account-to-account transfer inquiry. submit disables the button,
 * keeps only the digits of the amount and starts field validation. When validation passes, the
 * fragment builds a request with a security key from the stored phone and the typed password, adds
 * a time-stamped trxId and sends it. The reply re-enables the button and, when it is not a
 * failure, passes the amount, destination, name and trxId to the host activity. validateContacts
 * sends one validate-user request per phone number and tallies the replies in shared counters, and
 * the last reply fills the destination, offers a picker or reports no match. The QR and contact
 * tabs hand control back to the activity with a "Method" bundle.
 */
package com.telralor.mentimunpay.fragments.paymentSubmission;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;
import butterknife.Unbinder;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaInquiryMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.ValidateUserMethodRequest;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryResp;
import com.telralor.mentimunpay.beans.jeruk.ValidateUserReq;
import com.telralor.mentimunpay.beans.jeruk.ValidateUserResp;
import com.telralor.mentimunpay.customListener.PaymentSubmissionCallbacks;
import com.telralor.mentimunpay.helpers.CurrencyTextWatcher;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TransferVaToVaInquiryPage extends Fragment implements
        PopupMenu.OnMenuItemClickListener,
        Validator.ValidationListener, RequestCallback {

    /**
     * Saripaar checks these annotated fields when submit calls validator.validate(). An empty
     * destination or amount goes to onValidationFailed and is never sent.
     */
    @NotEmpty(message = "Akun Tujuan Tidak Boleh Kosong")
    EditText etAccountDestination;
    @NotEmpty(message = "Jumlah Transfer Tidak Boleh Kosong")
    EditText etAmountTransfer;
    @Password(messageResId = R.string.password_wrong_format, scheme = Password.Scheme.ANY)
    EditText etPassword;
    /**
     * The binding class assigns these view fields, and they are null again after unbind, so code
     * that touches them must run while the view exists.
     */
    EditText et_description;
    Button bSubmit;
    LinearLayout lnlInputManual, lnlQrCode, lnlContact;
    ImageView imgInputManual, imgQrCode, imgContact;
    TextView lblInputManual, lblQrCode, lblContact;

    private PaymentSubmissionCallbacks callbacks;
    /**
     * Both request objects are created in onCreate with this fragment as callback. Their replies
     * share onSuccess, onFailure and onNetworkFailure2, and the VolleyRequestTag tells them apart.
     */
    private TransferVaToVaInquiryMethodRequest inquiryRequest;
    private ValidateUserMethodRequest validateUserRequest;
    /**
     * computeSecurityKey sets this anew right before each inquiry is built.
     */
    private String securityKey;
    private Validator validator;
    /**
     * Holds the digits-only amount from the last submit; for example "Rp 25.000" becomes "25000".
     * onSuccess reads it again for the bundle, so it must not change between sending and the
     * reply.
     */
    private String amount;

    /**
     * Holds the accounts built from successful validate-user replies in arrival order;
     * validateContacts recreates it for each batch.
     */
    private List<String> resolvedContacts;
    /**
     * Counts the requests in the current batch. processedCount counts replies of any kind, and the
     * batch is complete when the two are equal.
     */
    private int contactCount;
    private int processedCount;
    // contacts that could not be resolved to an account
    private int validatedCount;

    private Unbinder unbinder;

    /**
     * onCreateView calls this after binding. In demo mode the destination is fixed and locked.
     * performClick runs the bound doInputManual, so the manual tab starts highlighted. Touching
     * the destination field selects that tab again, and returning false lets the EditText still
     * take focus and the cursor.
     */
    private void setupInputListeners() {
        etAmountTransfer.addTextChangedListener(new CurrencyTextWatcher(etAmountTransfer));

        if (GlobalController.isDemoMode()) {
            etAccountDestination.setText("8691001218011328");
            etAccountDestination.setEnabled(false);
        }

        lnlInputManual.performClick();

        etAccountDestination.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lnlInputManual.performClick();
                return false;
            }
        });
    }

    /**
     * submit must run first because it sets amount; for example "250000" parses to 250000.0. The
     * security key is computed first because the request reads the securityKey field.
     */
    private TransferVaToVaInquiryReq buildInquiryRequest() {
        computeSecurityKey();

        TransferVaToVaInquiryReq transferVaToVaInquiryReq = new TransferVaToVaInquiryReq();
        transferVaToVaInquiryReq.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        transferVaToVaInquiryReq.setCurrency("IDR");
        transferVaToVaInquiryReq.setDestinationPocket(etAccountDestination.getText().toString());
        transferVaToVaInquiryReq.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        transferVaToVaInquiryReq.setTrxId(generateReferenceId());
        transferVaToVaInquiryReq.setSecurityKey(securityKey);
        transferVaToVaInquiryReq.setAmount(Double.parseDouble(amount));
        transferVaToVaInquiryReq.setDescription(et_description.getText().toString());

        return transferVaToVaInquiryReq;
    }

    /**
     * Appends a 14-digit year-to-second stamp to the stored card number, so two inquiries in the
     * same second get the same id.
     */
    private String generateReferenceId() {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyyMMddHHmmss");
        DateTime now = new DateTime();

        return SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER) + fmt.print(now);
    }

    /**
     * Derives the key from the stored phone number and the password typed now, so a changed
     * password changes the key for the next inquiry.
     */
    private void computeSecurityKey() {
        String account = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
        String password = etPassword.getText().toString();

        SecurityKey securityKey1 = new SecurityKey(account, password);
        securityKey = securityKey1.computeHash();
    }

    /**
     * Each reply dismisses the loading dialog and re-enables submit. A network error on a
     * validate-user request counts as processed and unresolved. After the last reply, the
     * connection error is shown if nothing resolved; otherwise the accounts found so far are
     * offered.
     */
    @Override
    public void onNetworkFailure2(VolleyRequestTag volleyRequestTag) {
        GlobalDialog.dismissDialog();
        bSubmit.setEnabled(true);

        switch (volleyRequestTag) {
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
            case VALIDATE_USER:
                processedCount++;
                validatedCount++;
                if (processedCount == contactCount) {
                    if (validatedCount == contactCount) {
                        GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                    }
                    else {
                        showContactOptions();
                    }
                }
                break;
        }
    }

    /**
     * Works like onNetworkFailure2, except that a failed inquiry casts its payload to the response
     * and shows the message P2PType derives from it.
     */
    @Override
    public void onFailure(VolleyRequestTag volleyRequestTag, Serializable serializable) {
        GlobalDialog.dismissDialog();
        bSubmit.setEnabled(true);

        switch (volleyRequestTag) {
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                TransferVaToVaInquiryResp transferVaToVaInquiryResp = (TransferVaToVaInquiryResp) serializable;
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(transferVaToVaInquiryResp));
                break;
            case VALIDATE_USER:
                processedCount++;
                validatedCount++;
                if (processedCount == contactCount) {
                    if (validatedCount == contactCount) {
                        GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                    }
                    else {
                        showContactOptions();
                    }
                }
                break;
        }
    }

    /**
     * The activity receives the bundle only when the inquiry response reports no failure. The
     * activity is cast to PaymentSubmissionCallbacks, as in onCreate.
     */
    @Override
    public void onSuccess(VolleyRequestTag volleyRequestTag, Serializable serializable) {
        GlobalDialog.dismissDialog();
        bSubmit.setEnabled(true);

        switch (volleyRequestTag) {
            case TRANSFER_VA_TO_VA_INQUIRY_REQUEST:
                TransferVaToVaInquiryResp transferVaToVaInquiryResp = (TransferVaToVaInquiryResp) serializable;

                if (!transferVaToVaInquiryResp.isFailure()) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("amount", Double.parseDouble(amount));
                    bundle.putString("pocket", etAccountDestination.getText().toString());
                    bundle.putString("name", transferVaToVaInquiryResp.getName());
                    bundle.putString("trxId", transferVaToVaInquiryResp.getTrxId());

                    ((PaymentSubmissionCallbacks) getActivity()).onPaymentPending(bundle);
                }
                break;
            // A failure reply counts as unresolved. If every contact in the batch failed this way,
            // the user is told that the contact is not registered, and the screen returns to the
            // manual tab.
            case VALIDATE_USER:
                processedCount++;
                ValidateUserResp validateUserResp = (ValidateUserResp) serializable;
                if (validateUserResp.isFailure()) {
                    validatedCount++;
                    if (processedCount == contactCount) {
                        if (validatedCount == contactCount) {
                            GlobalDialog.showMessage(getActivity(), getString(R.string.contact_tidak_terdaftar));
                            doInputManual();
                        }
                        else {
                            showContactOptions();
                        }
                    }
                }
                else {
                    // destination account is the prefix followed by the last ten digits of the account
                    String account = validateUserResp.getAccount();
                    // An account shorter than ten characters adds no digits, so the entry is the
                    // prefix alone. For example "081234567890" keeps "1234567890" and yields
                    // "8212001234567890".
                    if (account.length() < 10) {
                        account = "";
                    } else {
                        account = account.substring(account.length() - 10);
                    }
                    resolvedContacts.add("821200" + account);

                    // When the last reply is a success, at least this account has resolved, so the
                    // options are shown.
                    if (processedCount == contactCount) {
                        showContactOptions();
                    }
                }
        }
    }

    /**
     * The counters are reset before any request goes out, so only this batch's replies are
     * counted. One request is sent per entry, and replies may arrive in any order.
     */
    public void validateContacts(List<String> contacts) {
        GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_validating_kontak));
        contactCount = contacts.size();
        processedCount = 0;
        validatedCount = 0;
        resolvedContacts = new ArrayList<>();

        for (String contact : contacts) {
            // keep digits only and turn the country code into a local leading zero
            contact = contact.replaceAll("\\D+", "");
            // For example "+62 812-3456" becomes "628123456" and then "08123456". replaceFirst
            // changes the leading "62" because startsWith has just matched it.
            if (contact.startsWith("62"))
                contact = contact.replaceFirst("62", "0");
            else if (contact.startsWith("+62"))
                contact = contact.replaceFirst("\\+62", "0");

            ValidateUserReq validateUserReq = new ValidateUserReq(contact);
            validateUserRequest.submitValidateUser(validateUserReq);
        }
    }

    /**
     * With one account, it fills the field directly. With several, a single-choice dialog lists
     * them and a tap fills the field. With none, nothing happens.
     */
    private void showContactOptions() {
        if (resolvedContacts.size() == 1) {
            setAccountDestination(resolvedContacts.get(0));
        }
        else if (resolvedContacts.size() > 1) {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_singlechoice);

            for (String contact : resolvedContacts) {
                arrayAdapter.add(contact);
            }

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String strName = arrayAdapter.getItem(which);
                    setAccountDestination(strName);

                    dialog.dismiss();
                }
            });
            builderSingle.show();
        }
    }

    /**
     * Overwrites the destination text and needs the view to be bound.
     */
    public void setAccountDestination(String accountDestination) {
        etAccountDestination.setText(accountDestination);
    }

    /**
     * The host activity must implement PaymentSubmissionCallbacks, or this cast throws
     * ClassCastException. The Validator is built on this fragment so that it reads the annotated
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbacks = (PaymentSubmissionCallbacks) getActivity();

        validator = new Validator(this);
        validator.setValidationListener(this);

        inquiryRequest = new TransferVaToVaInquiryMethodRequest(getActivity(), this);
        validateUserRequest = new ValidateUserMethodRequest(getActivity(), this);
    }

    /**
     * Views must be bound before setupInputListeners, because it uses them. The toolbar is shown
     * only when the host is StartActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_transfer_va_to_va_inquiry_page2, container, false);
        unbinder = ButterKnife.bind(this, v);

        if (getActivity() instanceof StartActivity) {
            ((StartActivity) getActivity()).getToolbar().setVisibility(View.VISIBLE);
        }

        setupInputListeners();

        return v;
    }

    /**
     * The binding attaches this only if the layout has iv_more. The popup's choices arrive in
     * onMenuItemClick.
     */
    @Optional
    void more(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_option_transfer, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Requests are also cancelled in onDestroyView, so no response arrives after the views
        // are unbound.
        inquiryRequest.cancelRequest();
        validateUserRequest.cancelRequest();
    }

    /**
     * Exceptions from unbind are logged, not rethrown; for example, a second unbind throws
     * IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        inquiryRequest.cancelRequest();
        validateUserRequest.cancelRequest();
        GlobalDialog.dismissDialog();

        try {
            unbinder.unbind();
        } catch (final IllegalStateException | NullPointerException e) {
            GlobalLog.logException(e);
        }
    }

    /**
     * The button stays disabled until a validation result or a request callback re-enables it,
     * which blocks duplicate inquiries.
     */
    void submit() {
        bSubmit.setEnabled(false);
        amount = etAmountTransfer.getText().toString().replaceAll("[^0-9]", "");
        validator.validate();
    }

    /**
     * Highlights the manual tab and greys the others. It changes the layouts and icons but not the
     * labels.
     */
    public void doInputManual() {
        int colorPrimary = ContextCompat.getColor(getActivity(), R.color.mentimun_primary_green);
        int colorGrey = ContextCompat.getColor(getActivity(), R.color.font_grey_global);

        lnlInputManual.setActivated(true);
        lnlQrCode.setActivated(false);
        lnlContact.setActivated(false);

        imgInputManual.setActivated(true);
        imgQrCode.setActivated(false);
        imgContact.setActivated(false);
        imgInputManual.setColorFilter(colorPrimary);
        imgQrCode.setColorFilter(colorGrey);
        imgContact.setColorFilter(colorGrey);
    }

    /**
     * After it moves the highlight to QR, the activity takes over through onPaymentCompleted with
     * Method "QRCode".
     */
    public void doQrCode() {
        int colorPrimary = ContextCompat.getColor(getActivity(), R.color.mentimun_primary_green);
        int colorGrey = ContextCompat.getColor(getActivity(), R.color.font_grey_global);

        lnlInputManual.setActivated(false);
        lnlQrCode.setActivated(true);
        lnlContact.setActivated(false);

        imgInputManual.setActivated(false);
        imgQrCode.setActivated(true);
        imgContact.setActivated(false);
        imgInputManual.setColorFilter(colorGrey);
        imgQrCode.setColorFilter(colorPrimary);
        imgContact.setColorFilter(colorGrey);
        Bundle bundle = new Bundle();
        bundle.putString("Method",    "QRCode");
        callbacks.onPaymentCompleted(bundle);
    }

    /**
     * Moves the highlight to contact, including the labels, then hands off with Method "Contact".
     */
    public void doContact() {
        int colorPrimary = ContextCompat.getColor(getActivity(), R.color.mentimun_primary_green);
        int colorGrey = ContextCompat.getColor(getActivity(), R.color.font_grey_global);

        lnlInputManual.setActivated(false);
        lnlQrCode.setActivated(false);
        lnlContact.setActivated(true);

        imgInputManual.setColorFilter(colorGrey);
        imgQrCode.setColorFilter(colorGrey);
        imgContact.setColorFilter(colorPrimary);
        lblInputManual.setActivated(false);
        lblQrCode.setActivated(false);
        lblContact.setActivated(true);

        Bundle bundle = new Bundle();
        Log.d("TransferVAToVAInquiry","onMenuItemClick ");
        bundle.putString("Method",    "Contact");
        callbacks.onPaymentCompleted(bundle);
    }

    /**
     * Only the exact text "0" is rejected here. Otherwise a loading dialog is shown and the
     * inquiry is built and sent; its callbacks dismiss the dialog.
     */
    @Override
    public void onValidationSucceeded() {
        if(etAmountTransfer.getText().toString().equalsIgnoreCase("0")){
            etAmountTransfer.setError(getString(R.string.error_amount_0));
            bSubmit.setEnabled(true);
        }else{
            GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));

            TransferVaToVaInquiryReq inquiryReq = buildInquiryRequest();
            inquiryRequest.submitTransferVaToVaInquiry(inquiryReq);
        }
    }

    /**
     * Each error is shown on its EditText. Errors for other view types are dropped. Submit is
     * enabled again so the user can retry.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
        }

        bSubmit.setEnabled(true);
    }

    /**
     * Sends the same bundles as the contact and QR tabs without changing the highlight. It returns
     * false in each case.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            case R.id.action_phone_book:
                Log.d("TransferVAToVAInquiry","onMenuItemClick ");
                bundle.putString("Method",    "Contact");
                callbacks.onPaymentCompleted(bundle);
                return false;
            case R.id.action_scan_qrcode:
                bundle.putString("Method",    "QRCode");
                callbacks.onPaymentCompleted(bundle);
            default:
                break;
        }
        return false;
    }
}
