/*
 * Acts as an entry screen that is started with JSON extras describing a user, an optional payment
 * inquiry and a numeric menu choice, and relays the user into this app's screens. onCreate parses
 * the extras, normalizes the phone number, starts loading error messages and picks an onboarding
 * or login intent. When the error-message response arrives on the event bus, routeToMenu decides
 * which screen to open, and a version check follows that may show an update dialog. Opened screens
 * report back to onActivityResult, which attaches the stored security key, card number and phone
 * to the result and finishes. Network or response failures for its own requests end the activity.
 */
package com.telralor.mentimunpay.activities.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.auth.OnboardingActivity;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentDetailActivity;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.TagihanWarungSummaryActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetErrorMessageRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetPrivilegeRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.VersionControlMethodRequest;
import com.telralor.mentimunpay.beans.MentimunPayInquiryData;
import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.beans.RealmModel.AccountProfileModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.ErrorMessageResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListOrderCOD;
import com.telralor.mentimunpay.beans.etalazeMentimun.MentimunWarungCheckoutData;
import com.telralor.mentimunpay.beans.etalazeMentimun.PrivilegeResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.VersionControlReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.VersionControlResp;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WarungPaymentType;
import com.squareup.otto.Subscribe;

public class MessengerPaymentManager extends BaseActivity {
    /**
     * Destination used by launchMenu. onCreate sets it to the onboarding or login screen, and
     * routeToMenu overwrites it only on paths that start it directly.
     */
    private Intent intent;
    /**
     * Reused across launches; the warung helpers receive whatever it holds and create a new Bundle
     * when it is null.
     */
    private Bundle extras;

    /**
     * Menu number from the caller, 3 when absent. The values 3 to 8 select a destination in
     * routeToMenu and launchMenu.
     */
    private int menuAccess;
    /**
     * Parsed from either user-data extra. It stays null when neither extra is sent, which makes
     * routeToMenu use the session check instead.
     */
    private MentimunPayUserData userData;
    private MentimunPayInquiryData inquiryData;
    private String customerNumber;

    private GetErrorMessageRequest errorMessageRequest;
    private GetPrivilegeRequest privilegeRequest;
    private VersionControlMethodRequest versionControlRequest;

    /**
     * Version code of the installed build, sent with every version check.
     */
    private int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure while reading extras, including malformed JSON, is logged and finishes the
        // activity, but execution still continues to the first-launch check below.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            errorMessageRequest = new GetErrorMessageRequest(this, null);
            privilegeRequest = new GetPrivilegeRequest(this, null);
            versionControlRequest = new VersionControlMethodRequest(this, null);

            if (getIntent().hasExtra("mentimunPayUserData")) {
                String data = getIntent().getStringExtra("mentimunPayUserData");
                GlobalLog.logMessage("MPR DATA", data);
                userData = new Gson().fromJson(data, MentimunPayUserData.class);
                normalizePhone(userData);
            }

            // Inquiry data is read only by menus 4 and 5.
            if (getIntent().hasExtra("mentimunPayInquiryData")){
                String data = getIntent().getStringExtra("mentimunPayInquiryData");
                GlobalLog.logMessage("DATA_FROM_MPR_PAYMENT", data);
                inquiryData = new Gson()
                        .fromJson(data, new TypeToken<MentimunPayInquiryData>(){}.getType());
            }

            if (getIntent().hasExtra("MPAY_CUSTOMER_NUMBER")) {
                customerNumber = getIntent().getStringExtra("MPAY_CUSTOMER_NUMBER");
                GlobalLog.logMessage("DATA_FROM_MPR_CUSTOMER", customerNumber);
            }

            // Parsed after the first user-data extra, so when both extras are present this one
            // replaces it.
            if (getIntent().hasExtra("mpayData")) {
                String data = getIntent().getStringExtra("mpayData");
                GlobalLog.logMessage("MPR DATA", data);
                userData = new Gson().fromJson(data, MentimunPayUserData.class);
                normalizePhone(userData);
            }

            // getIntExtra returns 3 when the extra is missing or is not an int.
            menuAccess = getIntent().getIntExtra("mentimunPayMenuAccess", 3);
            GlobalLog.logMessage("MentimunPayAccess", "" + menuAccess);

            // Routing waits for this request: its response event is what triggers routeToMenu.
            errorMessageRequest.loadErrorMessages();
        } catch (Exception e) {
            GlobalLog.logException(e);
            finish();
        }

        // An empty stored flag means there was no earlier launch. The flag is written so the next
        // launch goes to login instead of onboarding. The chosen intent is not started here;
        // launchMenu starts it later with extras.
        if (SharedPreferencesHelper.getString(SharedPreferencesKey.FIRST_LAUNCH).isEmpty()) {
            SharedPreferencesHelper.saveString(SharedPreferencesKey.FIRST_LAUNCH, "Flag");
            Log.d("TAG", "login #1: MessengerPaymentManager  ");
            intent = new Intent(MessengerPaymentManager.this, OnboardingActivity.class);
        } else {
            intent = new Intent(MessengerPaymentManager.this, LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        versionControlRequest.cancelRequest();
        privilegeRequest.cancelRequest();
        errorMessageRequest.cancelRequest();
    }

    /**
     * True only when the card number, phone and token are all non-null and non-empty; launchMenu
     * passes the user data on only in that case.
     */
    private boolean hasRequiredFields(MentimunPayUserData data) {
        return data.getCardNumber() != null && !data.getCardNumber().isEmpty()
                && data.getPhoneNumber() != null && !data.getPhoneNumber().isEmpty()
                && data.getToken() != null && !data.getToken().isEmpty();
    }

    /**
     * Routing starts the next screen before the version check is sent, so any update prompt comes
     * after routing has already begun.
     */
    @Subscribe
    public void onErrorMessageResp(ErrorMessageResp errorMessageResp) {
        routeToMenu();
        versionControlRequest.checkVersion(new VersionControlReq(versionCode));
    }

    @Subscribe
    public void onPrivilegeResp(PrivilegeResp privilegeResp) {
        versionControlRequest.checkVersion(new VersionControlReq(versionCode));
    }

    /**
     * Status 0 is treated as an available update; any other status leaves the flow unchanged.
     */
    @Subscribe
    public void onVersionControlResp(VersionControlResp versionControlResp){
        if (versionControlResp.getResponseStatus() == 0) {
            showUpdateDialog();
        }
    }

    /**
     * Failures of this activity's own requests finish it. The SKU tag shows a connection toast and
     * then the access-denied toast, which also finishes. Tags that are not listed are ignored.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        switch (failure.getTag()) {
            case ERROR_MESSAGE:
                finish();
                break;
            case PRIVILEGE:
                finish();
                break;
            case PRODUCT_BY_SKU_REQUEST:
                Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
                showAccessDenied();
                break;
            case VERSION_CONTROL_MPAY:
                finish();
                break;
        }
    }

    /**
     * Unlike the network handler, this ignores a response failure with any tag other than these
     * three, including the SKU tag.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        switch (failure.getResponseTag().getRequestTag()) {
            case ERROR_MESSAGE:
                finish();
                break;
            case PRIVILEGE:
                finish();
                break;
            case VERSION_CONTROL_MPAY:
                finish();
                break;
        }
    }

    /**
     * Both the token and the security key of the profile take the incoming token value.
     */
    private AccountProfileModel toAccountProfile(MentimunPayUserData data) {
        AccountProfileModel profile = new AccountProfileModel();
        profile.setUserId(data.getUserId());
        profile.setName(data.getName());
        profile.setEmail(data.getEmail());
        profile.setToken(data.getToken());
        profile.setCardNumber(data.getCardNumber());
        profile.setSecurityKey(data.getToken());
        profile.setPhone(data.getPhoneNumber());
        profile.setAddress(data.getAddress());
        profile.setBirthDate(data.getBirthDate());
        profile.setGender(data.getGender());
        return profile;
    }

    /**
     * Always ends the activity after the toast, so callers need no separate finish.
     */
    private void showAccessDenied() {
        Toast.makeText(this, getString(R.string.access_denied), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The dialog is not cancelable, so it closes only through a button, and both buttons finish
     * the activity. The positive button opens this app's store page through the market scheme and
     * falls back to the web store page when no installed app handles that scheme.
     */
    private void showUpdateDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.versi_terbaru_tersedia);
        builder.content(R.string.versi_terbaru_tersedia_msg);
        builder.cancelable(false);
        builder.positiveText(R.string.ya);
        builder.negativeText(R.string.nanti);
        builder.positiveColorRes(R.color.mentimun_secondary_green);
        builder.negativeColorRes(R.color.orange_900);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telralor.mentimunpay")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telralor.mentimunpay")));
                }
                finish();
            }
        });

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.show();
    }

    /**
     * Called when the error messages arrive. Without user data, it opens the start screen when a
     * session exists, and otherwise the onboarding or login intent. With user data, it stores that
     * user if the phone differs from the stored one. It then opens the chosen menu directly only
     * if a profile existed before this call and the stored user matches; otherwise it goes through
     * launchMenu.
     */
    private void routeToMenu() {
        if (userData == null) {
            if(GlobalController.hasActiveSession()){
                // The pending token is moved from preferences into the stored profile and then
                // cleared, so it is applied once.
                realmHelper.updateTokenMpr(SharedPreferencesHelper.getString(SharedPreferencesKey.TOKEN_MPR));
                SharedPreferencesHelper.saveString(SharedPreferencesKey.TOKEN_MPR, "");
                intent = new Intent(this, StartActivity.class);
                startActivityForResult(intent, 111);
            }else
                launchMenu(menuAccess);
            // Without user data there is nothing more to route
            return;
        }


        // Read before the profile may be replaced below, so a null here means no profile existed
        // when routing began.
        AccountProfileModel currentUser = realmHelper.getAccountProfile();

        try {
            // A different phone, compared ignoring case, means a different user. The pending token
            // is cleared, and all stored profiles are replaced by one built from the incoming
            // data.
            if (!SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE).equalsIgnoreCase(userData.getPhoneNumber())) {
                SharedPreferencesHelper.saveString(SharedPreferencesKey.TOKEN_MPR, "");
                realmHelper.deleteAllAccountProfiles();
                realmHelper.saveAccountProfile(toAccountProfile(userData));
            }
            GlobalController.setUserData(userData);
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.IS_FROM_MENTIMUN, true);
            // A stored card number that starts with 854888 gets 821200 in place of those six
            // digits and keeps the rest; for example, 8548881234 becomes 8212001234. A card number
            // shorter than six characters throws here, and the catch below skips only this
            // rewrite.
            String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
            String prefix = cardNumber.substring(0, 6);
            if(prefix.equalsIgnoreCase("854888")){
                String newCardNumber  = "821200"+cardNumber.substring(6, cardNumber.length());
                SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, newCardNumber);
            }
        } catch (Exception e) {
            GlobalLog.logException(e);
        }

        // With no earlier profile, the user goes through the onboarding or login intent chosen in
        // onCreate.
        if (currentUser == null) {
            launchMenu(menuAccess);
            return;
        }

        // For a matching stored user, each menu number opens its screen directly instead of going
        // through onboarding or login.
        if (SharedPreferencesHelper.isSameUserData(userData)) {
            switch (menuAccess) {
                case 3:
                    intent = new Intent(this, StartActivity.class);
                    extras = new Bundle();
                    extras.putBoolean("OPEN_FROM_MENTIMUN", true);

                    intent.putExtras(extras);
                    startActivityForResult(intent, 111);
                    break;

                case 4:
                    intent = new Intent(this, AsyncPaymentDetailActivity.class);
                    extras = new Bundle();

                    // A missing or non-numeric order id, such as "INV-1", makes parseLong throw
                    // NumberFormatException, which leaves the id at 0 instead of failing.
                    long orderIdP = 0;
                    try {
                        orderIdP = Long.parseLong(inquiryData.getOrderId());
                    } catch (NumberFormatException ignored) {}

                    extras.putDouble("amount", inquiryData.getAmount());
                    extras.putLong("orderId", orderIdP);
                    extras.putSerializable("fragmentName", FragmentName.PAY_WITH_MENTIMUN_PAY_INQUIRY_PAGE);
                    // This is false here and true in the otherwise identical branch for 5. Both
                    // branches use request code 854, so onActivityResult passes their result code
                    // through.
                    extras.putBoolean("installment", menuAccess == 5);

                    intent.putExtras(extras);
                    startActivityForResult(intent, 854);
                    break;

                case 5:
                    intent = new Intent(this, AsyncPaymentDetailActivity.class);
                    extras = new Bundle();

                    long orderIdI = 0;
                    try {
                        orderIdI = Long.parseLong(inquiryData.getOrderId());
                    } catch (NumberFormatException ignored) {}

                    extras.putDouble("amount", inquiryData.getAmount());
                    extras.putLong("orderId", orderIdI);
                    extras.putSerializable("fragmentName", FragmentName.PAY_WITH_MENTIMUN_PAY_INQUIRY_PAGE);
                    extras.putBoolean("installment", menuAccess == 5);

                    intent.putExtras(extras);
                    startActivityForResult(intent, 854);
                    break;

                case 6:
                    intent = new Intent(this, KirimAmplopActivity.class);
                    extras = new Bundle();
                    // A missing customer number is sent as an empty string.
                    extras.putString("DESTINATION_NUMBER", customerNumber != null ? customerNumber : "");
                    extras.putBoolean("OPEN_FROM_MENTIMUN", true);

                    intent.putExtras(extras);
                    startActivityForResult(intent, 111);
                    break;

                case 7:
                    // The warung menus hand off and finish at once, so no result comes back
                    // through onActivityResult for them.
                    TagihanWarungSummaryActivity.start(this, putWarungCodExtras(extras));
                    finish();
                    break;

                case 8:
                    TagihanWarungSummaryActivity.start(this, putWarungTempoExtras(extras));
                    finish();
                    break;

                // Any other menu number shows two toasts and finishes.
                default:
                    Toast.makeText(this, "Menu Tidak Tersedia", Toast.LENGTH_SHORT).show();
                    showAccessDenied();
                    break;
            }

        } else {
            launchMenu(menuAccess);
        }
    }

    /**
     * Starts the intent field, set in onCreate to onboarding or login, and always passes the menu
     * number. User data and the menu-specific extras are added only when hasRequiredFields passes;
     * otherwise the screen gets just the menu number with request code 111. With valid data, menus
     * 4 and 5 use request code 854 and all others use 111.
     */
    private void launchMenu(int menuAccess) {
        extras = new Bundle();
        extras.putInt("mentimunPayMenuAccess", menuAccess);

        if (userData != null && hasRequiredFields(userData)) {
          extras.putSerializable("mentimunPayUserData", userData);

          switch (menuAccess) {
              case 4:
              case 5:
                  extras.putDouble("amount", inquiryData.getAmount());
                  long orderIdO = 0;
                  try {
                      orderIdO = Long.parseLong(inquiryData.getOrderId());
                  } catch (NumberFormatException ignored) {}
                  extras.putLong("orderId", orderIdO);

                  // False for menu 4 and true for menu 5.
                  extras.putBoolean("installment", menuAccess == 5);

                  break;
              case 6:
                  extras.putString("DESTINATION_NUMBER", customerNumber != null ? customerNumber : "");
                  break;

              case 7:
                  // The helper fills the non-null bundle it is given and returns that same bundle.
                  extras = putWarungCodExtras(extras);
                  break;

              case 8:
                  extras = putWarungTempoExtras(extras);
                  break;
          }

          extras.putBoolean("OPEN_FROM_MENTIMUN", true);

          intent.putExtras(extras);
          if (menuAccess == 4 || menuAccess == 5) {
              startActivityForResult(intent, 854);
          } else {
              startActivityForResult(intent, 111);
          }
        } else {
            intent.putExtras(extras);
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Parses the warung order JSON from the launch intent, wraps it for the summary screen, and
     * writes the total, ids, menu number and COD payment type into the bundle, creating a bundle
     * when none is given. A null amount is written as 0.0.
     */
    private Bundle putWarungCodExtras(Bundle bundle) {
        Gson gson = new Gson();
        MentimunWarungCheckoutData data = gson.fromJson(getIntent()
                .getStringExtra("orderDataWarungCOD"), MentimunWarungCheckoutData.class);

        ListOrderCOD listOrderCOD = new ListOrderCOD(data);

        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putDouble("TOTALPAID",
                data.getAmount() == null ? 0.0 : data.getAmount().doubleValue());
        bundle.putLong("orderNumber", data.getOrderNumber());
        bundle.putLong("orderId", data.getOrderId());
        bundle.putInt("mentimunPayMenuAccess", menuAccess);
        bundle.putInt("WARUNG_PAYMENT_TYPE", WarungPaymentType.COD.getType());
        bundle.putBoolean("isWarungCODDirectlyFromWarung", true);
        bundle.putSerializable("orderDataWarungCOD", listOrderCOD);

        return bundle;
    }

    /**
     * Reads the same order extra as the COD helper but marks the payment as tempo, sets
     * installment to false, and adds no wrapped order object.
     */
    private Bundle putWarungTempoExtras(Bundle bundle) {
        Gson gson = new Gson();
        MentimunWarungCheckoutData data = gson.fromJson(getIntent()
                .getStringExtra("orderDataWarungCOD"), MentimunWarungCheckoutData.class);

        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putLong("orderId", data.getOrderId());
        bundle.putBoolean("installment", false);
        bundle.putDouble("TOTALPAID", data.getAmount() == null ? 0.0 : data.getAmount().doubleValue());
        bundle.putLong("orderNumber", data.getOrderNumber());
        bundle.putLong("orderId", data.getOrderId());
        bundle.putInt("mentimunPayMenuAccess", menuAccess);
        bundle.putInt("WARUNG_PAYMENT_TYPE", WarungPaymentType.BAYAR_TEMPO.getType());

        return bundle;
    }

    /**
     * Every result passed back carries the stored security key, card number and phone, with a
     * fresh intent used when the child screen returned none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            data = new Intent();
        }

        data.putExtra(SharedPreferencesKey.SECURITY_KEY.toString(), realmHelper.getSecurityKey());
        data.putExtra(SharedPreferencesKey.CARD_NUMBER.toString(),
                SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        data.putExtra(SharedPreferencesKey.PHONE.toString(),
                SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));

        // For code 854, RESULT_OK returns the enriched data, RESULT_CANCELED returns no data, and
        // any other result code sets nothing before finishing. Every other request code reports
        // RESULT_OK with the data.
        switch (requestCode) {
            case 854:
                switch (resultCode) {
                    case RESULT_OK:
                        setResult(RESULT_OK, data);
                        break;
                    case RESULT_CANCELED:
                        setResult(RESULT_CANCELED);
                        break;
                }
                finish();
                break;
            default:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Rewrites a leading 62 or +62 to 0; for example, 628123 and +628123 both become 08123, and
     * other numbers are left as they are. A null phone finishes the activity and ends the process
     * through System.exit.
     */
    private void normalizePhone(MentimunPayUserData userData) {
        String phone = userData.getPhoneNumber();
        if(phone!=null){
            if (phone.startsWith("62")) {
                userData.setPhoneNumber(phone.replaceFirst("62", "0"));
            } else if (phone.startsWith("+62")) {
                userData.setPhoneNumber(phone.replaceFirst("\\+62", "0"));
            }
        }else{
            finish();
            System.exit(0);
        }
    }
}
