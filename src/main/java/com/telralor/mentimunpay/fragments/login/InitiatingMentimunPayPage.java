/*
 * Runs the post-login setup chain without any layout of its own. If user data came in the
 * arguments, the chain starts with the pocket request; otherwise it first fetches the role menu,
 * stores roles, token and user data, and then requests the pocket. A pocket response with at least
 * one card number leads to the profile request, and the profile response is saved to preferences
 * before navigation is posted after a delay, based on menuAccess. Each step is started from the
 * event-bus handler for the previous step's response. Network or response failures show a message,
 * clear the stored security key (except for the inquire-data branch) and go back.
 */
package com.telralor.mentimunpay.fragments.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.auth.LoginActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.TagihanWarungSummaryActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.GetProfileRequest;
import com.telralor.mentimunpay.api.jerukRequest.PocketMethodRequest;
import com.telralor.mentimunpay.beans.MentimunPayUserData;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.InquireDataMentimunResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.beans.jeruk.GetProfileReq;
import com.telralor.mentimunpay.beans.jeruk.GetProfileResp;
import com.telralor.mentimunpay.beans.jeruk.PocketReq;
import com.telralor.mentimunpay.beans.jeruk.PocketResp;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.squareup.otto.Subscribe;

public class InitiatingMentimunPayPage extends BaseFragment {
    private PocketMethodRequest pocketRequest;
    private GetProfileRequest profileRequest;
    private ApiEtalazeHelper etalazeHelper;

    private GenericCallbacks callbacks;
    /**
     * Holds the delayed navigation runnable, so onDestroy can remove it before it fires on a
     * destroyed fragment.
     */
    private final Handler navigationHandler = new Handler();

    /**
     * Without arguments this is 3 (payment dashboard). With arguments but no
     * "mentimunPayMenuAccess" key it is -1, which falls to the default navigation branch.
     */
    private int menuAccess;
    private String cardNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These request objects are given a null callback; this fragment handles their results in
        // its @Subscribe methods.
        pocketRequest = new PocketMethodRequest(getActivity(), null);
        profileRequest = new GetProfileRequest(getActivity(), null);
        etalazeHelper = new ApiEtalazeHelper(getActivity());
        callbacks = (LoginActivity) getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            menuAccess = arguments.getInt("mentimunPayMenuAccess", -1);
        } else {
            menuAccess = 3;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // User data in the arguments skips the role-menu call and starts with the pocket request.
        MentimunPayUserData userData = arguments != null ? (MentimunPayUserData) arguments.getSerializable("mentimunPayUserData") : null;
        if (userData != null) {
            pocketRequest.requestPocket(buildPocketRequest());
        } else {
            etalazeHelper.getRoleMenu();
        }
        // No view is inflated; the fragment only drives requests and navigation.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pocketRequest.cancelRequest();
        navigationHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        // Only these three tags end the flow; network failures for any other tag are ignored.
        switch (failure.getTag()) {
            case INQUIRE_DATA_MENTIMUN:
            case GET_PROFILE:
            case POCKET_REQUEST:
                Toast.makeText(getActivity(), getString(R.string.error_connection), Toast.LENGTH_SHORT).show();
                clearSecurityKey();
                getActivity().onBackPressed();
                break;
        }
    }

    @Subscribe
    public void onRoleMenuRespSuccess(RoleMenuResp userData) {
        // Combines the role-menu response with the stored phone number. The result becomes the
        // global user data before the pocket request goes out.
        MentimunPayUserData mentimunPayUserData = new MentimunPayUserData();
        mentimunPayUserData.setUserId(userData.getUserId());
        mentimunPayUserData.setCustomerId(userData.getCustomerId());
        mentimunPayUserData.setAgentId(userData.getAgentId());
        mentimunPayUserData.setToken(userData.getToken());
        mentimunPayUserData.setEmail(userData.getEmail());
        mentimunPayUserData.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        SharedPreferencesHelper.saveObject(SharedPreferencesKey.ROLE_MENU, userData);
        // Both role flags are reset only when the role list is non-empty; an empty list leaves the
        // earlier stored values in place. For example, ["dealer","admin"] stores DEALER true and
        // WARUNG false.
        if(userData.getRoleAccess().size()>0){
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DEALER,false);
            SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.WARUNG,false);
            for(int i=0;i<userData.getRoleAccess().size();i++){
                if (userData.getRoleAccess().get(i).equals("warung")){
                    SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.WARUNG,true);
                }

                if (userData.getRoleAccess().get(i).equals("dealer")){
                    SharedPreferencesHelper.saveBoolean(SharedPreferencesKey.DEALER,true);
                }

            }
        }
        realmHelper.updateTokenMpr(userData.getToken());
        GlobalController.setUserData(mentimunPayUserData);
        pocketRequest.requestPocket(buildPocketRequest());
    }

    @Subscribe
    public void onInquireDataMentimunResp(InquireDataMentimunResp userData) {
        processInquireData(userData);
    }

    public void processInquireData(InquireDataMentimunResp userData) {
        new MentimunPayUserData();
        userData.getUserDataForMPay().getValue();
        throw null;
    }

    @Subscribe
    public void onPocketResp(PocketResp response) {
        // Success needs no failure flag and at least one card number; only the first card is kept.
        // For example, ["A","B"] stores "A".
        if (!response.isFailure() && response.getCardNumbers().length > 0) {
            profileRequest.requestProfile(buildProfileRequest());
            cardNumber = response.getCardNumbers()[0];
        } else {
            // The key is cleared before the error message is shown and the user is sent back.
            clearSecurityKey();
            // An empty error list falls back to the generic message.
            if (response.getErrors() != null && !response.getErrors().isEmpty() && response.getErrors().get(0).getText() != null) {
                String message = response.getErrors().get(0).getText();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.response_error), Toast.LENGTH_SHORT).show();
            }
            getActivity().onBackPressed();
        }
    }

    @Subscribe
    public void onGetProfileResp(GetProfileResp response) {
        // Profile status, card number, name and email are saved before navigation is posted 1500
        // ms later.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.STATUS_ACCOUNT, response.getStatus());
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, cardNumber);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.NAME, response.getName());
        SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, response.getEmail());
        navigationHandler.postDelayed(new Runnable() {
            public void run() {
                navigateByMenuAccess();
            }
        }, 1500);
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        switch (failure.getResponseTag().getRequestTag()) {
            case INQUIRE_DATA_MENTIMUN:
                // This branch shows a dialog whose positive button goes back, and it leaves the
                // security key in place. The GET_PROFILE and POCKET_REQUEST branches show a toast,
                // clear the key and go back at once.
                GenericResp validateOtpResp = (InquireDataMentimunResp) failure.getResponseTag().getData();
                GlobalDialog.showAlertDialog(getActivity(), validateOtpResp.getResponseMessage(), "", new GlobalDialog.GlobalDialogListener() {
                    @Override
                    public void onPositive(String option) {
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onNegative(String option) {
                    }
                });
                break;
            case GET_PROFILE:
                Toast.makeText(getActivity(), getString(R.string.response_error), Toast.LENGTH_SHORT).show();
                clearSecurityKey();
                getActivity().onBackPressed();
                break;
        case POCKET_REQUEST:
                Toast.makeText(getActivity(), getString(R.string.response_error), Toast.LENGTH_SHORT).show();
            clearSecurityKey();
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * 3 opens the payment dashboard, 4 opens the payment-submission inquiry page, and 6 opens
     * KIRIMAMPLOP. 7 and 8 start the summary activity with this fragment's arguments and finish
     * the host. Any other value, including -1, calls navigateTo with all nulls.
     */
    private void navigateByMenuAccess() {
        switch (menuAccess) {
            case 3:
                callbacks.navigateTo(ActivityName.PAYMENT_DASHBOARD, null, null);
                break;
            case 4:
                callbacks.navigateTo(ActivityName.PAYMENT_SUBMISSION, FragmentName.PAY_WITH_MENTIMUN_PAY_INQUIRY_PAGE, null);
                break;
            case 6:
                callbacks.navigateTo(ActivityName.KIRIMAMPLOP, null, null);
                break;
            case 7:
            case 8:
                TagihanWarungSummaryActivity.start(getActivity(), getArguments());
                getActivity().finish();
                break;
            default:
                callbacks.navigateTo(null, null, null);
                break;
        }
    }

    /**
     * Clears the key from both shared preferences and realm, so later request builders no longer
     * read the previous key.
     */
    private void clearSecurityKey() {
        SharedPreferencesHelper.remove(SharedPreferencesKey.SECURITY_KEY);
        realmHelper.updateSecurityKey("");
    }

    /**
     * Both builders read the phone number from preferences and the security key from realm each
     * time they are called, with a fixed issuer code.
     */
    private PocketReq buildPocketRequest() {
        PocketReq request = new PocketReq();
        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setSecurityKey(realmHelper.getSecurityKey());
        request.setIssuer("821200");
        return request;
    }

    public GetProfileReq buildProfileRequest() {
        GetProfileReq request = new GetProfileReq();
        request.setIssuer("821200");
        request.setSecurityKey(realmHelper.getSecurityKey());
        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        return request;
    }
}
