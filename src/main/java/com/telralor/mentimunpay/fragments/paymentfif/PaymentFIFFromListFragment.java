/*
 * Lets the user check a FIF contract picked from a list before paying it. The chosen contract
 * arrives through handleContractResult, and the user enters a password; a dealer must also enter a
 * customer phone. Tapping verify runs Saripaar validation and then the extra dealer phone checks.
 * It then sends a check-bill request carrying a fresh transaction id and a security key hashed
 * from the stored phone and the typed password. The RequestCallback methods handle the response:
 * they dismiss the loading dialog, re-enable the button, and either open the payment detail screen
 * with the inquiry result or show an error.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeInputEditText;
import com.github.glomadrian.codeinputlib.callback.CodeInputCallback;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerFIFCheckContractMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckBillerFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckFIFRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PaymentFIFFromListFragment extends BaseFragment implements Validator.ValidationListener, RequestCallback {

  TextView tvSelectContract;

  /**
   * Saripaar checks this field with scheme ANY when validate runs; failures come back in
   * onValidationFailed with the password_wrong_format message.
   */
  @Password(scheme = Password.Scheme.ANY, messageResId = R.string.password_wrong_format)
  CodeInputEditText etPassword;

  /**
   * Label under the password input that shows its validation message; it is cleared again as the
   * user types.
   */
  TextView cet_password;


  /**
   * Hint shown when verify is tapped before a contract is chosen; handleContractResult hides it
   * once a contract arrives.
   */
  TextView cet_no_contract;


  Button bVerifikasi;

  private Validator validator;
  /**
   * Set only from the contract-list result; doVerifikasi refuses to proceed while it is empty.
   */
  private String contractNo;
  private GenericCallbacks callbacks;
  private BillerFIFCheckContractMethodRequest checkContractRequest;
  /**
   * Locally built transaction id of the last request; the detail screen is given the id echoed in
   * the response instead.
   */
  private String trxId;

  EditText etPhoneCustomer;
  /**
   * Hash recomputed for every request and forwarded to the detail screen in the navigation bundle.
   */
  private String securityKey;
  /**
   * Read from preferences in onCreateView; decides whether a customer phone is shown, required and
   * sent.
   */
  private boolean isDealer = true;

  TextInputLayout txtInputPhone;


  RelativeLayout layoutSelectContact;
  private String custPhoneNo;

  TextView tv_description2;

  /**
   * Appends the current local time as 14 digits (yyyyMMddHHmmss) to the stored card number. Ids
   * from one card therefore differ from second to second, but two calls within the same second
   * produce the same id.
   */
  private String buildTrxId(){
    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddHHmmss");
    DateTime dt = new DateTime();
    return  SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER) + formatter.print(dt); // TODO take care of length
  }

  /**
   * Hashes the stored phone together with the password exactly as typed, so it must run after the
   * password is entered.
   */
  private void generateSecurityKey(){
    String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
    String password = etPassword.getText().toString();
    securityKey = new SecurityKey(phone, password).computeHash();
  }

  @Override
  public void onSuccess(VolleyRequestTag methodTag, Serializable responseObject) {
    GlobalDialog.dismissDialog();
    bVerifikasi.setEnabled(true);


    switch (methodTag){

      case FIF_CHECK_BILL: {
        CheckBillerFIFResponse response = (CheckBillerFIFResponse) responseObject;
        // Codes 00, 22 and 16 all open the detail screen. Codes 14, 15, 23 and 17 show a fixed
        // message here, and any other code shows a generic message with the code appended.
        if (response.getVresponCode().equalsIgnoreCase("00") || response.getVresponCode().equalsIgnoreCase("22") || response.getVresponCode().equalsIgnoreCase("16")) {

          Bundle bundle = new Bundle();
          bundle.putParcelable("inquery_response", response);
          bundle.putString("securityKey", securityKey);
          // The transaction id comes from the response, not from the local trxId field.
          bundle.putString("trxId", response.getTrxId());

          // Code 16 and code 22 still navigate, but each passes its own ERROR_MESSAGE for the
          // detail screen to show.
          if( response.getVresponCode().equalsIgnoreCase("16") ){
            bundle.putString("ERROR_MESSAGE", getString(R.string.error_installment_not_valid));

          } else if (response.getVresponCode().equalsIgnoreCase("22")) {
            bundle.putString("ERROR_MESSAGE", getString(R.string.error_last_payment_fif));
          }
          // Marks the detail screen as opened from this list flow.
          bundle.putBoolean("FROM_LIST_FAVORITE", true);
          callbacks.navigateTo(ActivityName.PAYMENTFIFDETAIL, null, bundle);

        } else if ("14".equalsIgnoreCase(response.getVresponCode())){
          GlobalDialog.showMessage(getActivity(), getString(R.string.error_no_contract_not_valid));
        } else if ("15".equalsIgnoreCase(response.getVresponCode())){
          GlobalDialog.showMessage(getActivity(), getString(R.string.error_query_data_d_fif));
        } else if ("23".equalsIgnoreCase(response.getVresponCode())) {
          GlobalDialog.showMessage(getActivity(), getString(R.string.error_layanan_tidak_tersedia_hari_ini));

        } else if ("17".equalsIgnoreCase(response.getVresponCode())) {
          GlobalDialog.showMessage(getActivity(), getString(R.string.tidak_terproses));

        } else {
          // Example: for code 99 the text is the generic not-processed message, a newline, then
          // "code :  99".
          String s = getString(R.string.tidak_terproses) + "\ncode :  "+response.getVresponCode();
          GlobalDialog.showMessage(getActivity(), s);
        }
        break;
      }
    }
  }

  @Override
  public void onFailure(VolleyRequestTag methodTag, Serializable responseObject) {
    GlobalDialog.dismissDialog();
    bVerifikasi.setEnabled(true);

    switch (methodTag){
      case FIF_CHECK_BILL: {
        // The failure payload is read through the GenericMicroResp type, and P2PType maps its code
        // to a user message.
        GenericMicroResp response = (CheckBillerFIFResponse) responseObject;
        GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(response.getCode())); break;
      }
    }
  }

  /**
   * No response object is available here, so only a generic connection error is shown.
   */
  @Override
  public void onNetworkFailure2(VolleyRequestTag methodTag) {

    GlobalDialog.dismissDialog();
    bVerifikasi.setEnabled(true);

    switch (methodTag){
      case FIF_CHECK_BILL: {
        GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection)); break;
      }
    }
  }
  /**
   * Opens the contract list; the chosen contract comes back later through handleContractResult.
   */
  public void doSelectContract(){
    callbacks.navigateTo(ActivityName.CONTRACTLIST, null, null);
  }


  public void doVerifikasi() {
    // Stops before disabling the button, so with no contract chosen the user only sees the hint
    // and can tap again.
    if (!GlobalController.isNotEmpty(contractNo)) {
        cet_no_contract.setVisibility(View.VISIBLE);
        return;
    }

    // Each path that ends without sending a request, and every response callback, enables the
    // button again.
    bVerifikasi.setEnabled(false);

    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard so the result dialogs and error labels are not covered.
    imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
    // The outcome is delivered to onValidationSucceeded or onValidationFailed.
    validator.validate();
  }

  /**
   * As side effects it overwrites trxId and securityKey with new values, so each call belongs to
   * exactly one request.
   */
  public CheckFIFRequest buildCheckFIFRequest(){
    CheckFIFRequest request = new CheckFIFRequest();
    trxId = buildTrxId();
    request.setTrxId(trxId);
    // Uses the displayed contract text, which handleContractResult sets to contractNo.
    request.setContractNo(tvSelectContract.getText().toString());
    request.setPhoneNo(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
    request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
    generateSecurityKey();
    request.setSecurityKey(securityKey);
    request.setCode("FIF");


    String phoneNo = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
    // A dealer sends the customer number typed in the form; anyone else sends their own stored
    // phone.
    request.setCustPhoneNo(isDealer ? etPhoneCustomer.getText().toString() : phoneNo);

    return request;
  }

  /**
   * Only the overload receiving a single Character does work: it clears the password error label
   * and restores the default underline colours that showPasswordError turned red.
   */
  void setupCodeInputListener(){
    etPassword.setCodeInputListener(new CodeInputCallback<CodeInputEditText>() {
      @Override
      public void a(CodeInputEditText codeInputEditText, String s) {

      }

      @Override
      public void a(CodeInputEditText codeInputEditText, Character character) {
        cet_password.setText(null);
        resetPasswordColor(etPassword);
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The host activity must implement GenericCallbacks; otherwise this cast throws
    // ClassCastException.
    callbacks = (GenericCallbacks) getActivity();
    // One request helper per fragment; it reports back to this fragment's RequestCallback methods
    // and is cancelled in onDestroy.
    checkContractRequest = new BillerFIFCheckContractMethodRequest(getActivity(), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.f_payment_fif_from_list, container, false);

    // Binding has to come before the lines below, which use the bound views. The validator then
    // works with this fragment's annotated fields, such as etPassword.
    unbinder = ButterKnife.bind(this, view);
    // don't delete, used for validation
    validator = new Validator(this);
    validator.setValidationListener(this);
    setHasOptionsMenu(true);

    setupCodeInputListener();
    isDealer = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.DEALER);

    // Non-dealers never see the customer phone input; dealers also get an alternate description
    // text.
    if (!isDealer){
      txtInputPhone.setVisibility(View.GONE);
    } else {
      tv_description2.setText(getString(R.string.description_biller_fif_for_dealer2));
      txtInputPhone.setVisibility(View.VISIBLE);
    }

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels any check request still pending when the fragment goes away.
    checkContractRequest.cancelRequest();
  }

  /**
   * Returns false for every item, home included, leaving the handling to the activity or default
   * behaviour.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()){
      case android.R.id.home:
        break;
    }
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    for (ValidationError error : errors) {
      View view = error.getView();
      String message = error.getCollatedErrorMessage(getActivity());

      // An error on an EditText goes to the password label and red underline if it is the password
      // field. For other fields it goes to the enclosing layout two parents up, which is treated
      // as a TextInputLayout.
      if (view instanceof EditText) {
        if (view.getId() == R.id.et_password){
          cet_password.setText(message);
          showPasswordError(etPassword);
        } else {
          if (view.getParent().getParent() instanceof LinearLayout) {
            ((TextInputLayout) view.getParent().getParent()).setError(message);
          }
        }
      }

      // Because EditText extends TextView, an error on the password field also reaches this branch
      // and is set on the view itself.
      if (view instanceof TextView) {
        if (view.getId() == R.id.et_password) {
          ((TextView) view).setError(message);
        }
      }
    }

    // Re-enabled so the user can correct the input and tap verify again.
    bVerifikasi.setEnabled(true);
  }

  /**
   * send REST request to check the contract
   */

  @Override
  public void onValidationSucceeded() {
    // for dealer he/she must input the phone number
    boolean shouldCancelRequest = false;
    // A dealer must give a customer phone: an empty field opens a dialog, and a shorter number
    // gets an inline error. Either way no request is sent.
    if (isDealer) {
      if (! GlobalController.isNotEmpty(etPhoneCustomer.getText().toString())){
        SpannableString title = new SpannableString(getString(R.string.title_pop_up_input_handphone));
        // Shrinks the whole title to 80% of its default size.
        title.setSpan(new RelativeSizeSpan(0.8f), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // set size
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(title);
        builder.content(getString(R.string.content_pop_up_input_handphone));
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, getActivity()), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, getActivity()));
        builder.positiveText( getString(R.string.button_pop_up_input_handphone));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            etPhoneCustomer.setActivated(true);
          }
        });
        builder.show();

        shouldCancelRequest = true;
      } else if (etPhoneCustomer.getText().toString().length() < 10){

        if (etPhoneCustomer.getParent().getParent() instanceof LinearLayout) {
          ((TextInputLayout) etPhoneCustomer.getParent().getParent()).setError(getString(R.string.phone_less_than_10));
        }
        shouldCancelRequest = true;
      }

      // for user who didn't input phone number
      if (shouldCancelRequest){
        // Both dealer checks end here, with the button usable again and no request sent.
        bVerifikasi.setEnabled(true);
        return;
      }
    }


    // Whichever callback answers the request dismisses this dialog.
    GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));
    checkContractRequest.checkContract(buildCheckFIFRequest());
  }

  /**
   * A null intent is ignored, leaving the previous selection and hint state unchanged.
   */
  public void handleContractResult(Intent intent) {
    if (intent != null) {
      contractNo = intent.getStringExtra("contractNo");
      custPhoneNo = intent.getStringExtra("custPhoneNo");
      tvSelectContract.setText(contractNo);
      cet_no_contract.setVisibility(View.INVISIBLE);
    }
  }


  /**
   * Turns both underline colours red; resetPasswordColor undoes this when the user types.
   */
  private void showPasswordError(final View view) {
    if (view instanceof CodeInputEditText){
      ((CodeInputEditText) view).setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.red_error));
      ((CodeInputEditText) view).setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.red_error));
    }
  }

  private void resetPasswordColor(final View view)
  {
    if (view instanceof CodeInputEditText){
      ((CodeInputEditText) view).setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_default_color));
      ((CodeInputEditText) view).setUnderlineSelectedColor(ContextCompat.getColor(getActivity(), R.color.underline_selected_color));
    }
  }



}
