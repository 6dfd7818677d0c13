/*
 * Drives the home dashboard: the wallet balance, a three-month cashback total, the virtual account
 * number, a role-based menu grid, the last top-up status and an auto-scrolling promo banner.
 * refreshData is the hub. It runs on every resume and on reload or retry, fills labels from
 * SharedPreferencesHelper and fires the balance, history, order, role menu, promo, profile and
 * top-up status requests. Results arrive as Otto bus events in the @Subscribe methods. These
 * update views and write values such as BALANCE, CASHBACK_AMOUNT, NUMBER_OF_ORDER and ROLE_MENU
 * back to preferences, so later failures can fall back to the stored text. The promo pager is
 * built when promos arrive and then advanced every seven seconds by a Timer that hands each step
 * to the main-thread Handler.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.ValidasiKYCActivity;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.activities.dashboard.CashbackInfoActivity;
import com.telralor.mentimunpay.activities.dashboard.ListPromoActv;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.menu.FindMyAgentActivity;
import com.telralor.mentimunpay.activities.topup.TopUpSuccessRequestActivity;
import com.telralor.mentimunpay.adapters.MenuAdapter2;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetErrorMessageRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetGroupPromoMethodRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireListOrderAsynchronousPaymentRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.LastTopupStatusResp;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupTrxList;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.GetProfileRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransactionHistoryMethodRequest;
import com.telralor.mentimunpay.beans.Biller.BillerPayment;
import com.telralor.mentimunpay.beans.etalazeMentimun.ErrorMessageResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.GroupPromo;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListGroupPromo;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireListOrderAsynchronousPaymentResp;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.GetProfileReq;
import com.telralor.mentimunpay.beans.jeruk.GetProfileResp;
import com.telralor.mentimunpay.beans.jeruk.Transaction;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryReq;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryResp;
import com.telralor.mentimunpay.constants.FCMRemoteConfig;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.constants.jerukResponseCode.KYCMemberStatus;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.fragments.promo.PromoFragmentMpay;
import com.telralor.mentimunpay.helpers.AndroidUtilities;
import com.telralor.mentimunpay.helpers.Animator;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.JerukTrxType;
import com.telralor.mentimunpay.type.StatusType;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import static com.telralor.mentimunpay.type.SharedPreferencesKey.*;


/**
 * The fragment casts getActivity() to StartActivity, GenericCallbacks and AppCompatActivity in
 * several places, so the host activity must be all three or those calls throw ClassCastException.
 */
public class DashboardPage extends BaseFragment {
    private static final String TAG = "DashboardPage";

    AppBarLayout appbar;
    CoordinatorLayout clMainContent;

    /**
     * cv_upgrade, cv_verified and cv_pending show the account's verification state; successUpgrade
     * always leaves exactly one of the three visible.
     */
    @BindView(R.id.cv_upgrade)
    CardView cv_upgrade;

    @BindView(R.id.cv_verified)
    CardView cv_verified;

    @BindView(R.id.cv_pending)
    CardView cv_pending;

    LinearLayout ivQRCode;
    LinearLayout llBannerPromo;
    LinearLayout llSaldo;
    LinearLayout llAccountVA;
    LinearLayout llTrxCashback;
    LinearLayout llTopupInfo;
    NestedScrollView nsvDashboard;
    LinearLayout reload;
    LinearLayout share;
    RecyclerView rvMenu;
    ProgressBar pbSaldo;
    ProgressBar pbCashback;
    ProgressBar pbMenu;
    LinearLayout btnRetry;
    Toolbar toolbar;
    TextView tvDealer;
    TextView tvName;
    TextView tvSaldo;
    TextView tvTotalCashback;
    TextView tvStatusTopup;
    TextView tvVa;
    TextView tvShowmore;
    CardView cvShowMore;

    /**
     * Created in onCreateView; loadMenus is called on it again after a role menu arrives and after
     * the pending order count changes.
     */
    private MenuAdapter2 menuAdapter;

    /**
     * Set only by onLastTopupStatusSuccess and handed on by doInfoTopup; it stays null until that
     * event has arrived.
     */
    private TopupTrxList topupTrx;
    private GetProfileRequest profileRequest;
    private BalanceMethodRequest balanceRequest;
    private TransactionHistoryMethodRequest trxHistoryRequest;
    private InquireListOrderAsynchronousPaymentRequest inquireOrderRequest;
    /**
     * Holds the latest order inquiry result; only its list size is used, and that size is stored
     * as NUMBER_OF_ORDER.
     */
    private InquireListOrderAsynchronousPaymentResp inquireOrderResp;
    private GetErrorMessageRequest errorMessageRequest;
    private ApiEtalazeHelper etalazeHelper;

    /**
     * True when the current refresh hides the balance behind a spinner; the failure handlers use
     * it to decide whether to show the failure text or the last stored balance.
     */
    private boolean balanceLoading = false;

    @BindView(R.id.pager) ViewPager pager;

    private GetGroupPromoMethodRequest groupPromoRequest;
    /**
     * Set from the latest non-empty promo event and shared by reference with PromoFragmentAdapter,
     * so both always see the same list; it stays null until the first promos arrive.
     */
    private List<GroupPromo> promoList;
    /**
     * currentPage and pageCount belong to the auto-scroll task: pageCount is read from promoList
     * in prepareAutoScroll and currentPage is recomputed on each tick.
     */
    private int currentPage = 1;
    private int pageCount;

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; Timer
     * callbacks go through it so that pager changes run there and not on the Timer thread.
     */
    private Handler handler = new Handler();
    /**
     * Built in prepareAutoScroll; startAutoScroll's Timer posts it on every tick.
     */
    private Runnable pageSwitchTask;
    private PromoFragmentAdapter promoAdapter;

    /**
     * Updated by the scroll listener at the very top (false) or bottom (true); showMore reads it
     * to pick which way to jump.
     */
    private boolean isAtBottom = false;
    /**
     * Starts true, so the banner may show unless loadBannerConfig turns it off; onListGroupPromo
     * checks it before building the pager.
     */
    private boolean isBannerShown = true;

    private Timer timer;
    private boolean timerActive = false;

    /**
     * Only does work while timerActive is set, so calling it twice is harmless. A cancelled
     * java.util.Timer cannot schedule again, which is why startAutoScroll always creates a new
     * Timer.
     */
    private void stopAutoScroll() {
        if (timerActive) {
            timerActive = false;

            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
    }

    /**
     * Balance request for the stored phone number and card number, signed with the session's
     * security key; both values are read at call time, so it reflects the latest stored login.
     */
    private BalanceReq buildBalanceReq() {
        BalanceReq req = new BalanceReq();
        req.setAccount(SharedPreferencesHelper.getString(PHONE));
        req.setPocket(SharedPreferencesHelper.getString(CARD_NUMBER));
        req.setSecurityKey(realmHelper.getSecurityKey());

        return req;
    }

    /**
     * Order inquiry request built from the stored user id, realm key and phone;
     * requestInquireOrders sends it only when the key and phone are both non-empty.
     */
    private InquireListOrderAsynchronousPaymentReq buildInquireOrderReq() {
        InquireListOrderAsynchronousPaymentReq req = new InquireListOrderAsynchronousPaymentReq();
        req.setUserId(SharedPreferencesHelper.getInt(USERID));
        req.setToken(getRealmKey());
        req.setHandphoneNumber(SharedPreferencesHelper.getString(PHONE));
        return req;
    }

    /**
     * Profile request for the stored phone with the session security key and a fixed issuer value.
     */
    private GetProfileReq buildProfileReq() {
        GetProfileReq req = new GetProfileReq();
        req.setIssuer("821200");
        req.setSecurityKey(realmHelper.getSecurityKey());
        req.setAccount(SharedPreferencesHelper.getString(PHONE));
        return req;
    }

    /**
     * Asks for transaction history from exactly three months before now up to now;
     * onTrxHistoryResp later sums the cashback entries in that window.
     */
    private TrxHistoryReq buildTrxHistoryReq() {
        TrxHistoryReq req = new TrxHistoryReq();

        // If anything in building the request throws, the exception is logged and the partly
        // filled request is still returned and sent.
        try {
            req.setAccount(SharedPreferencesHelper.getString(PHONE));
            req.setPocket(SharedPreferencesHelper.getString(CARD_NUMBER));
            req.setSecurityKey(realmHelper.getSecurityKey());

            Calendar cal = Calendar.getInstance();
            // Calendar.add clamps the day at the month's end, so stepping back three months from
            // the 31st of a month lands on the last valid day of the target month.
            cal.add(Calendar.MONTH, -3);
            Calendar calTo = Calendar.getInstance();

            // Locale.US keeps month names and the AM/PM marker in English whatever the device
            // language is.
            req.setDateFrom(DateHelpers.formatDate(cal.getTime(), "MMM dd, yyyy HH:mm:ss a", Locale.US));
            req.setDateTo(DateHelpers.formatDate(calTo.getTime(), "MMM dd, yyyy HH:mm:ss a", Locale.US));
        } catch (Exception e) {
            GlobalLog.logException(e);
        }

        return req;
    }

    /**
     * Opens cashback details only once a real amount has replaced the placeholder text; while the
     * placeholder (R.string.dummy_saldo) is shown the tap does nothing.
     */
    void clickInfoCashback() {
        if (!tvTotalCashback.getText().toString().equals(getString(R.string.dummy_saldo))) {
            Intent i = new Intent(getActivity(), CashbackInfoActivity.class);
            i.putExtra("CASHBACK", tvTotalCashback.getText().toString());
            // Started from the activity rather than the fragment, so the result for request code
            // 666 is delivered to the activity's onActivityResult.
            getActivity().startActivityForResult(i, 666);
        }
    }

    /**
     * A manual reload passes true, so the balance and cashback labels are hidden behind spinners
     * until fresh values arrive.
     */
    public void clickReload() {
        refreshData(true);
    }

    /**
     * Switches the menu area to its spinner before refreshing, so the retry button disappears
     * while the role menu is fetched again.
     */
    public void clickRetry() {
        showMenuLoading();
        refreshData(true);
    }

    /**
     * Shares the stored card number as plain text through the system chooser; the number is sent
     * as stored, without the grouping used for tvVa.
     */
    void clickShare() {
        String nomorVA = SharedPreferencesHelper.getString(CARD_NUMBER);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Virtual Account ku : " + nomorVA + "\nSilahkan download Mentimun Pay di https://play.google.com/store/apps/details?id=com.telralor.mentimunpay";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mentimun Pay");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.action_share)));
    }

    /**
     * Opens history filtered to cashback over the same three-month window as buildTrxHistoryReq.
     */
    void clickTrxCashback() {
        MentimunPayController.getInstance().logSimpleEvent("CLICK_CASHBACK_3_MONTH");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -3);
        Calendar calTo = Calendar.getInstance();

        Bundle bundle = new Bundle();
        bundle.putBoolean("CASHBACK_ONLY", true);
        // FROMDATE and TODATE use the same pattern and US locale as the history request; the *TEXT
        // values are for display only and use Indonesian month names without the time.
        bundle.putString("FROMDATE", DateHelpers.formatDate(cal.getTime(), "MMM dd, yyyy HH:mm:ss a", Locale.US));
        bundle.putString("TODATE", DateHelpers.formatDate(calTo.getTime(), "MMM dd, yyyy HH:mm:ss a", Locale.US));
        bundle.putString("FROMDATETEXT", DateHelpers.formatDate(cal.getTime(), "MMM dd, yyyy", new Locale("in", "ID")));
        bundle.putString("TODATETEXT", DateHelpers.formatDate(calTo.getTime(), "MMM dd, yyyy", new Locale("in", "ID")));
        ((StartActivity) getActivity()).navigateTo(ActivityName.HISTORY, null, bundle);
    }

    /**
     * Starts the identity verification intro; cv_upgrade is the card that offers this.
     */
    void clickUpgrade() {
        startActivity(new Intent(getActivity(), ValidasiKYCActivity.class));
    }

    /**
     * Passes the stored topupTrx as a parcelable under "TOPUP_TRX"; if no top-up status has
     * arrived yet the value is null.
     */
    public void doInfoTopup() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("TOPUP_TRX", topupTrx);
        TopUpSuccessRequestActivity.start2(getActivity(), bundle);
    }

    /**
     * Fetches remote config. On success it calls loadBannerConfig, so isBannerShown changes only
     * after a successful fetch; on failure the whole banner block is hidden.
     */
    private void fetchRemoteConfig() {
        if (remoteConfig == null) {
            GlobalLog.logMessage("firebaseRemoteConfig", "firebaseRemoteConfig null");
        }
        remoteConfig
                .getInfo()
                .getConfigSettings()
                .isDeveloperModeEnabled();
        GlobalLog.logMessage(TAG, "Last Fetch " + remoteConfig.getInfo().getLastFetchStatus());
        GlobalLog.logMessage(TAG, "Last Fetch TimeMillis " + remoteConfig.getInfo().getFetchTimeMillis());
        GlobalLog.logMessage(TAG, "isDeveloperMode? " + remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled());
        // The fetch is asynchronous; the listeners below are attached to the returned Task and run
        // after refreshData has already returned.
        Task<Void> fetch = remoteConfig.fetch(0L);
        fetch.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                GlobalLog.logMessage(TAG, "Fetch Succeeded");
                // loadBannerConfig runs right after this call, inside the same success callback.
                remoteConfig.activateFetched();
                loadBannerConfig();
            }
        });
        fetch.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                GlobalLog.logMessage(TAG, "Fetch failed");
                // Guarded because the failure callback can arrive at any time after the request
                // was sent.
                if (llBannerPromo != null) {
                    llBannerPromo.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * isBannerShown takes the IS_BANNER_SHOW value of the fetched config.
     */
    void loadBannerConfig() {
        GlobalLog.logMessage(TAG, "display Banner " + remoteConfig.getBoolean("IS_BANNER_SHOW"));
        GlobalLog.logMessage(TAG, "display Banner String " + remoteConfig.getString("IS_BANNER_SHOW"));
        isBannerShown = remoteConfig.getBoolean(FCMRemoteConfig.IS_BANNER_SHOW.name());
    }

    /**
     * Builds the promo pager from promoList: it sets the height, adapter, side padding and page
     * offsets, the touch handling and a slide-in, and then starts auto-scroll once 700 ms have
     * passed. It returns early with no activity, because the screen width and fragment manager
     * both come from it.
     */
    public void setupPromoPager() {
        if (getActivity() == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        // The height follows the width left after two DEFAULT_LIST_SIZE margins, divided by 1.78.
        // For example, a 1080 px screen with 80 px margins leaves 920 px, and 920 / 1.78 gives a
        // height of 516 px.
        double available = ((MentimunPayController) activity.getApplication()).getScreenWidth()
                - AndroidUtilities.dp(GenericConstantValue.DEFAULT_LIST_SIZE) * 2;
        double diff = 1.78;
        layoutParams.height = (int) (available / diff);

        promoAdapter = new PromoFragmentAdapter(getChildFragmentManager(), activity, promoList);
        pager.setVisibility(View.VISIBLE);
        pager.setClipToPadding(false);
        pager.setAdapter(promoAdapter);

        // A single promo gets the smaller DEFAULT_PADDING on both sides and no page margin. With
        // more than one, the wider padding plus setClipToPadding(false) lets neighbouring pages
        // show at the edges.
        if (promoAdapter.getCount() == 1) {
            pager.setPadding(AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING), 0,
                    AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING), 0);
        } else {
            pager.setPadding(AndroidUtilities.dp(GenericConstantValue.DEFAULT_LIST_SIZE), 0,
                    AndroidUtilities.dp(GenericConstantValue.DEFAULT_LIST_SIZE), 0);
            pager.setPageMargin(AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING));
        }

        // The offset depends on the pager's current item, not on each page's position, so every
        // visible page shifts together. With one page nothing moves.
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            // With DEFAULT_LIST_SIZE at 48 px and DEFAULT_PADDING at 16 px, lastPageOffset is +32
            // px and firstPageOffset is -32 px. This pulls the first page left and the last page
            // right, so the outer page sits against the edge instead of leaving an empty gap.
            private float lastPageOffset = AndroidUtilities.dp(GenericConstantValue.DEFAULT_LIST_SIZE)
                    - AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING);
            private float firstPageOffset = AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING)
                    - AndroidUtilities.dp(GenericConstantValue.DEFAULT_LIST_SIZE);

            @Override
            public void transformPage(View page, float position) {
                if (promoAdapter.getCount() == 1) {
                    page.setTranslationX(0);
                } else {
                    if (pager.getCurrentItem() == 0) {
                        page.setTranslationX(firstPageOffset);
                    } else if (pager.getCurrentItem() == promoAdapter.getCount() - 1) {
                        page.setTranslationX(lastPageOffset);
                    } else {
                        page.setTranslationX(0);
                    }
                }
            }
        });

        // Touching the banner pauses auto-scroll and lifting the finger restarts it, so the pager
        // never moves by itself under the user's finger.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keep the parent from intercepting while the user touches the pager.
                        pager.getParent().requestDisallowInterceptTouchEvent(true);
                        stopAutoScroll();
                        // Returning true on ACTION_DOWN consumes the touch, so the later MOVE and
                        // UP events of the same gesture come back to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                        pager.getParent().requestDisallowInterceptTouchEvent(false);
                        // Re-selecting the current item with smooth scroll settles a page left
                        // half-dragged before the timer restarts.
                        pager.setCurrentItem(pager.getCurrentItem(), true);
                        startAutoScroll();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        pager.getParent().requestDisallowInterceptTouchEvent(true);
                        stopAutoScroll();
                        return false;
                    default:
                        return false;

                }
            }
        });

        int sizeX = 180;
        // 180 dp is converted to pixels for the display's density, so the starting offset covers
        // the same physical distance on any screen.
        float pxX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeX, getResources().getDisplayMetrics());
        Animator.animateTranslationX(pager, pxX, 0, 700);

        // The delay matches the 700 passed to animateTranslationX, so auto-scroll is prepared only
        // after that call's duration has elapsed.
        handler.postDelayed(new Runnable() {
            public void run() {
                prepareAutoScroll();
            }
        }, 700);
    }

    /**
     * Dealer takes priority over warung when both flags are set. The label is only ever made
     * visible here; when neither flag is set the view is left as it was.
     */
    public void updateDealerLabel() {
        if (SharedPreferencesHelper.getBoolean(DEALER)) {
            tvDealer.setVisibility(View.VISIBLE);
            tvDealer.setText(getString(R.string.dealer));
        } else if (SharedPreferencesHelper.getBoolean(WARUNG)) {
            tvDealer.setVisibility(View.VISIBLE);
            tvDealer.setText(getString(R.string.warung));
        }
    }

    /**
     * Called after a role menu request fails: cached ROLE_MENU from an earlier success still shows
     * the grid, and only when nothing was cached does the retry button replace it.
     */
    public void updateMenuVisibility() {
        RoleMenuResp roleMenuResp = (RoleMenuResp) SharedPreferencesHelper.loadObject(ROLE_MENU, RoleMenuResp.class);
        if (roleMenuResp != null) {
            showMenuContent();
        } else {
            pbMenu.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            rvMenu.setVisibility(View.GONE);
        }
    }

    /**
     * showMenuLoading and showMenuContent each show exactly one of spinner, retry button and grid,
     * and hide the other two.
     */
    public void showMenuLoading() {
        pbMenu.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        rvMenu.setVisibility(View.GONE);
    }

    public void showMenuContent() {
        pbMenu.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        rvMenu.setVisibility(View.VISIBLE);
    }

    void openSettings() {
        ((GenericCallbacks) getActivity()).navigateTo(ActivityName.SETTINGS, null, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Closes any soft keyboard left open by the previous screen once this fragment's view is
        // attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Formats the new balance, stores it as BALANCE and then reads it back, so the view and the
     * fallback used by the failure handlers always hold the same text.
     */
    @Subscribe
    public void onBalanceResp(BalanceResp resp) {
        tvSaldo.setVisibility(View.VISIBLE);

        String res1 = PriceFormatter.formatRupiah(resp.getBalance());
        SharedPreferencesHelper.saveString(BALANCE, res1);

        SpannableString mSpText = new SpannableString(SharedPreferencesHelper.getString(BALANCE));
        // The first two characters are drawn at 60% size and raised as superscript. If the
        // formatted text were "Rp 10.000", only "Rp" would shrink. setSpan needs the text to have
        // at least two characters.
        mSpText.setSpan(new RelativeSizeSpan(0.6f), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpText.setSpan(new SuperscriptSpan(), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvSaldo.setText(mSpText);
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not jump
        // between loading and loaded.
        pbSaldo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
        FragmentActivity activity = getActivity();

        // Request helpers are created once per fragment instance; onDestroy cancels the balance,
        // history and profile helpers.
        profileRequest = new GetProfileRequest(activity, null);
        balanceRequest = new BalanceMethodRequest(activity, null);
        trxHistoryRequest = new TransactionHistoryMethodRequest(activity, null);
        inquireOrderRequest = new InquireListOrderAsynchronousPaymentRequest(activity, null, VolleyRequestTag.INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST);

        groupPromoRequest = new GetGroupPromoMethodRequest(activity);
        errorMessageRequest = new GetErrorMessageRequest(activity, null);
        etalazeHelper = new ApiEtalazeHelper(activity);
    }

    /**
     * Skips the order inquiry while the realm key or the phone number is empty; in that case
     * NUMBER_OF_ORDER keeps its last stored value.
     */
    private void requestInquireOrders() {
        if (GlobalController.isNotEmpty(getRealmKey()) && GlobalController.isNotEmpty(SharedPreferencesHelper.getString(PHONE))) {
            inquireOrderRequest.inquireListOrder(buildInquireOrderReq());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // After ButterKnife.bind, the @BindView fields point into this view; unbinder is kept so
        // it can be released later.
        final View view = inflater.inflate(R.layout.a_home2, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupToolbar();

        try {
            // A biller stored as SELECTED_BILLER is handled here exactly once and then removed.
            // The FIF biller code opens the FIF menu with its name and contract number; any other
            // biller opens the webview only when the user is not logged in.
            if (SharedPreferencesHelper.loadObject(SELECTED_BILLER, BillerPayment.class) != null) {
                BillerPayment payment = (BillerPayment) SharedPreferencesHelper.loadObject(SELECTED_BILLER, BillerPayment.class);

                if (payment.getCode().equalsIgnoreCase(GenericConstantValue.BILLER_FIF_CODE)) {
                    Bundle bundleFIF = new Bundle();
                    bundleFIF.putString("TITLE_NAME", payment.getName());
                    bundleFIF.putString("NO_CONTRACT", payment.getNoContract());
                    ((StartActivity) getActivity()).navigateTo(ActivityName.FIFMENU, null, bundleFIF);
                } else {
                    if (!GlobalController.hasActiveSession()) {
                        Intent intent = new Intent(getActivity(), BillerWebviewActivity.class);
                        intent.putExtra("SELECTED_BILLER", payment);
                        startActivity(intent);
                    }
                }

                // Removing the key afterwards stops the same biller from reopening on the next
                // view creation.
                SharedPreferencesHelper.remove(SELECTED_BILLER);
            } else {
                // TOPUPSALDO acts as a one-shot flag: when set, the top-up screen opens and the
                // flag is cleared.
                if (SharedPreferencesHelper.getBoolean(TOPUPSALDO)) {
                    ((GenericCallbacks) getActivity()).navigateTo(ActivityName.TOPUPSALDO, null, null);
                    SharedPreferencesHelper.remove(TOPUPSALDO);
                }
            }
        } catch (Exception e) {
            GlobalLog.logException(e);
        }

        // Error messages are loaded every time the view is created.
        errorMessageRequest.loadErrorMessages();
        // The grid sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        rvMenu.setHasFixedSize(true);
        rvMenu.setNestedScrollingEnabled(false);
        rvMenu.setFocusable(false);
        // The menu grid has three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvMenu.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter2(getActivity(), (GenericCallbacks) getActivity());
        rvMenu.setAdapter(menuAdapter);

        // Starts the dashboard at the top even when the view is recreated with an earlier scroll
        // position.
        nsvDashboard.scrollTo(0, 0);
        nsvDashboard.fullScroll(View.FOCUS_UP);
        nsvDashboard.setNestedScrollingEnabled(true);

        // The showcase tour points at views bound above, so it has to run after binding.
        showShowcase();

        setupScrollListener();

        // Shows the grid at once if a role menu is cached from an earlier session; otherwise the
        // spinner stays until onRoleMenuRespSuccess or a failure handler runs.
        RoleMenuResp roleMenuResp = (RoleMenuResp) SharedPreferencesHelper.loadObject(ROLE_MENU, RoleMenuResp.class);
        if (roleMenuResp != null) {
            showMenuContent();
        } else {
            showMenuLoading();
        }

        return view;
    }

    /**
     * Otto delivers each GetProfileResp to every subscriber of that type, so this method and
     * successUpgrade both run for the same response.
     */
    @Subscribe
    public void onGetProfileResp(GetProfileResp resp) {
        SharedPreferencesHelper.saveString(STATUS_ACCOUNT, resp.getStatus());
    }

    /**
     * Stores the transaction for doInfoTopup and shows its status. refreshData hides this block
     * before each check, so it reappears only when a fresh status arrives.
     */
    @Subscribe
    public void onLastTopupStatusSuccess(LastTopupStatusResp resp) {
        topupTrx = resp.getTransaction();
        tvStatusTopup.setText(resp.getTransaction().getStatus());
        llTopupInfo.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty promo event never clears an existing banner. The pager is hidden only when
     * no promos have ever loaded; otherwise the earlier list stays on screen.
     */
    @Subscribe
    public void onListGroupPromo(ListGroupPromo request) {
        if (request == null) {
            return;
        }

        if (request.getGroupPromoList() == null || request.getGroupPromoList().size() == 0) {
            if (promoList == null) {
                pager.setVisibility(View.GONE);
            }

            return;
        }

        promoList = request.getGroupPromoList();

        // After the empty check above the size test always passes, so the outcome depends on
        // isBannerShown. When remote config has turned the banner off, the block is hidden.
        if (promoList.size() > 0 && isBannerShown) {
            llBannerPromo.setVisibility(View.VISIBLE);
            setupPromoPager();
        } else {
            llBannerPromo.setVisibility(View.GONE);
        }
    }

    /**
     * Network failures are routed by request tag; each case restores only the views tied to that
     * request.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        switch (networkFailure.getTag()) {
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                // A failed order inquiry stores zero pending orders.
                SharedPreferencesHelper.saveInt(NUMBER_OF_ORDER, 0);
                break;
            case BALANCE_REQUEST:
                tvSaldo.setVisibility(View.VISIBLE);

                // While the spinner hides the balance, the failure text is shown. Otherwise the
                // last stored BALANCE is kept, and the failure text appears only when nothing was
                // stored. For example, a failed background refresh on resume keeps showing the
                // previous balance.
                if (balanceLoading) {
                    tvSaldo.setText(getString(R.string.saldo_gagal));
                    tvTotalCashback.setText(SharedPreferencesHelper.getString(CASHBACK_AMOUNT));
                } else {
                    if (TextUtils.isEmpty(SharedPreferencesHelper.getString(BALANCE))) {
                        tvSaldo.setText(getString(R.string.saldo_gagal));
                        tvTotalCashback.setText(SharedPreferencesHelper.getString(CASHBACK_AMOUNT));
                    } else {
                        tvSaldo.setText(SharedPreferencesHelper.getString(BALANCE));
                        tvTotalCashback.setText(SharedPreferencesHelper.getString(CASHBACK_AMOUNT));
                    }
                }

                pbSaldo.setVisibility(View.INVISIBLE);
                pbCashback.setVisibility(View.GONE);
                break;
            // When history fails the cashback total is hidden entirely rather than left showing a
            // placeholder.
            case TRX_HISTORY_REQUEST:
                tvTotalCashback.setVisibility(View.GONE);
                pbCashback.setVisibility(View.GONE);
                break;
            case GET_ROLE_MENU:
                // Falls back to the cached role menu, or to the retry button when none is cached.
                updateMenuVisibility();
                break;
            case TOPUP_CHECK_LATES_STATUS:
                llTopupInfo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_setting:
                openSettings();
                break;
            case R.id.menu_find_agent:
                FindMyAgentActivity.start(getActivity());
                break;
        }
        // Returning false after handling settings lets the host activity also see the item.
        return false;
    }

    /**
     * Stores the size of the returned pending order list as NUMBER_OF_ORDER and reloads the menu
     * grid; the count is updated only when both the response and its list are non-null.
     */
    @Subscribe
    public void onResponseSuccess(ResponseSuccess response) {
        switch (response.getResponseTag().getRequestTag()) {
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                inquireOrderResp = (InquireListOrderAsynchronousPaymentResp) response.getResponseTag().getData();
                if (inquireOrderResp != null) {
                    if (inquireOrderResp.getListOrderAsynchronous() != null) {
                        SharedPreferencesHelper.saveInt(NUMBER_OF_ORDER, inquireOrderResp.getListOrderAsynchronous().size());
                        if (menuAdapter != null) {
                            menuAdapter.loadMenus();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles failures reported by the server, with the same per-tag fallbacks as
     * onNetworkFailure.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure response) {
        switch (response.getResponseTag().getRequestTag()) {
            case INQUIRE_LIST_ORDER_ASYNC_PAYMENT_REQUEST:
                SharedPreferencesHelper.saveInt(NUMBER_OF_ORDER, 0);
                break;
            case BALANCE_REQUEST:
                tvSaldo.setVisibility(View.VISIBLE);

                if (balanceLoading) {
                    tvSaldo.setText(getString(R.string.saldo_gagal));
                    tvTotalCashback.setText(SharedPreferencesHelper.getString(CASHBACK_AMOUNT));
                } else {
                    if (TextUtils.isEmpty(SharedPreferencesHelper.getString(BALANCE))) {
                        tvSaldo.setText(getString(R.string.saldo_gagal));
                        tvTotalCashback.setText(SharedPreferencesHelper.getString(CASHBACK_AMOUNT));
                    } else {
                        tvSaldo.setText(SharedPreferencesHelper.getString(BALANCE));
                        tvTotalCashback.setText(SharedPreferencesHelper.getString(CASHBACK_AMOUNT));
                    }
                }

                pbSaldo.setVisibility(View.INVISIBLE);
                pbCashback.setVisibility(View.GONE);
                break;
            case TRX_HISTORY_REQUEST:
                tvTotalCashback.setVisibility(View.GONE);
                pbCashback.setVisibility(View.GONE);
                break;
            case GET_ROLE_MENU:
                updateMenuVisibility();
                break;
            case TOPUP_CHECK_LATES_STATUS:
                llTopupInfo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume refreshes without forcing spinners; refreshData still forces them while the
        // balance text is the placeholder.
        refreshData(false);

        if (promoAdapter != null) {
            prepareAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the session token, user identifiers, email and the whole response; the cached
     * ROLE_MENU is what updateMenuVisibility and onCreateView later read.
     */
    @Subscribe
    public void onRoleMenuRespSuccess(RoleMenuResp response) {
        realmHelper.updateTokenMpr(response.getToken());

        SharedPreferencesHelper.saveInt(USERID, response.getUserId());
        SharedPreferencesHelper.saveInt(CUSTOMERID, response.getCustomerId());
        SharedPreferencesHelper.saveInt(AGENTID, response.getAgentId());
        SharedPreferencesHelper.saveString(EMAIL, response.getEmail());
        SharedPreferencesHelper.saveObject(ROLE_MENU, response);

        // The role flags are reset and rebuilt only when roleAccess is non-empty. An empty list
        // leaves the earlier DEALER and WARUNG values unchanged. The comparison is exact and
        // case-sensitive.
        if (response.getRoleAccess().size() > 0) {
            SharedPreferencesHelper.saveBoolean(DEALER, false);
            SharedPreferencesHelper.saveBoolean(WARUNG, false);

            for (int i = 0; i < response.getRoleAccess().size(); i++) {
                if (response.getRoleAccess().get(i).equals("warung")) {
                    SharedPreferencesHelper.saveBoolean(WARUNG, true);
                }

                if (response.getRoleAccess().get(i).equals("dealer")) {
                    SharedPreferencesHelper.saveBoolean(DEALER, true);
                }
            }

            updateDealerLabel();
        }

        // Reloads the grid and shows it after every successful role response, even when roleAccess
        // is empty.
        menuAdapter.loadMenus();
        showMenuContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the requests still held by these three helpers when the fragment is destroyed.
        balanceRequest.cancelRequest();
        trxHistoryRequest.cancelRequest();
        profileRequest.cancelRequest();
    }

    /**
     * Returns false for down, up and cancel, so the view's normal handling runs, and returns true
     * for every other action, such as move, consuming it.
     */
    boolean onTouchQrcode(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                return false;
            }
        }

        return true;
    }

    /**
     * Sums the history returned for the three-month window and stores the total as
     * CASHBACK_AMOUNT.
     */
    @Subscribe
    public void onTrxHistoryResp(TrxHistoryResp resp) {
        tvTotalCashback.setVisibility(View.GONE);
        pbCashback.setVisibility(View.GONE);
        // The cashback label ends up VISIBLE; the GONE call just before it is overridden within
        // the same method.
        tvTotalCashback.setVisibility(View.VISIBLE);

        BigDecimal totalCashback = new BigDecimal(0);

        // Only entries whose type matches CSHBCK and whose status matches APP are counted,
        // ignoring letter case. For example, approved cashbacks of 1500 and 2500 plus a pending
        // one give 4000.
        for (Transaction trx : resp.getTrxList()) {
            if (
                    JerukTrxType.CSHBCK.toString().equalsIgnoreCase(trx.getTransactionType()) &&
                            StatusType.APP.toString().equalsIgnoreCase(trx.getStatus())
                    ) {
                // DECIMAL64 gives each amount 16 significant digits before it is added to the
                // running total.
                totalCashback = totalCashback.add(new BigDecimal(trx.getAccountedAmount(), MathContext.DECIMAL64));
            }
        }

        GlobalLog.logMessage("cashback", totalCashback.doubleValue() + "");

        // A zero total is stored as the literal "Rp 0" instead of going through PriceFormatter.
        if (totalCashback.doubleValue() == 0) {
            SharedPreferencesHelper.saveString(CASHBACK_AMOUNT, "Rp 0");
        } else {
            SharedPreferencesHelper.saveString(CASHBACK_AMOUNT, PriceFormatter.formatRupiah(totalCashback.doubleValue()));
        }

        tvTotalCashback.setText(SharedPreferencesHelper.getString(CASHBACK_AMOUNT));
    }

    /**
     * Logs the event and opens the full promo list.
     */
    void showAllPromo() {
        MentimunPayController.getInstance().logSimpleEvent("CLICK_SHOW_ALL_MENU");
        Intent intent = new Intent(getActivity(), ListPromoActv.class);
        startActivity(intent);
    }

    /**
     * Toggles the view: from the bottom it scrolls up and expands the app bar, and from anywhere
     * else it collapses the app bar and scrolls down.
     */
    void showMore() {
        if (isAtBottom) {
            nsvDashboard.pageScroll(View.FOCUS_UP);
            appbar.setExpanded(true);
        } else {
            appbar.setExpanded(false);
            nsvDashboard.pageScroll(View.FOCUS_DOWN);
        }
    }

    void showQrcode() {
        // The dialog is shown through the activity's fragment manager, not this fragment's child
        // manager.
        MyQrcodeDialogPage.show2(getActivity().getSupportFragmentManager());
    }

    /**
     * Exactly one card ends up visible. UPG means verified. Otherwise an uploaded document means
     * pending, and no upload means the upgrade offer is shown.
     */
    @Subscribe
    public void successUpgrade(GetProfileResp response) {
        Log.i(TAG, "Status = " + response.getMemberStatus());

        if (response.getMemberStatus().equals(KYCMemberStatus.UPG.toString())) {
            cv_upgrade.setVisibility(View.GONE);
            cv_verified.setVisibility(View.VISIBLE);
            cv_pending.setVisibility(View.GONE);
        } else {
            cv_verified.setVisibility(View.GONE);
            if (response.isUploadFlag()) {
                cv_upgrade.setVisibility(View.GONE);
                cv_pending.setVisibility(View.VISIBLE);
            } else {
                cv_upgrade.setVisibility(View.VISIBLE);
                cv_pending.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Slides the card only when its visibility actually changes, so repeated calls during
     * scrolling do not restart the animation.
     */
    private void animateShowMore(boolean show, String positio) {
        if (show) {
            if (cvShowMore.getVisibility() == View.GONE) {
                Animator.slideIn(cvShowMore);
            }
        } else {
            if (cvShowMore.getVisibility() == View.VISIBLE) {
                Animator.slideOut(cvShowMore);
            }
        }
    }

    /**
     * Any scroll movement hides the floating card. It comes back at the top edge, with the text
     * that offers more promos, or at the bottom edge, with the text that offers a return to top.
     * isAtBottom is updated to match.
     */
    private void setupScrollListener() {
        nsvDashboard.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    animateShowMore(false, "SCROLL");
                }

                if (scrollY < oldScrollY) {
                    animateShowMore(false, "SCROLL");
                }

                if (scrollY == 0) {
                    animateShowMore(true, "TOP");
                    isAtBottom = false;
                    tvShowmore.setText(getString(R.string.show_another_promos));
                }

                // The bottom is reached when the scroll offset equals the content height minus the
                // viewport height. For example, 2400 px of content in a 1600 px viewport reaches
                // the bottom at scrollY 800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    animateShowMore(true, "BOTTOM");
                    isAtBottom = true;
                    tvShowmore.setText(getString(R.string.scroll_to_top));
                }
            }
        });
    }

    private void requestBalance() {
        // The balance request is sent through jerukApiHelper, not through the balanceRequest
        // field.
        jerukApiHelper.requestBalance(buildBalanceReq());
    }

    private void requestTrxHistory() {
        trxHistoryRequest.submitTransactionHistory(buildTrxHistoryReq());
    }

    /**
     * Hides the host activity's toolbar and installs this layout's own toolbar as the action bar
     * with the app name as title.
     */
    private void setupToolbar() {
        if (((StartActivity) getActivity()).getToolbar() != null) {
            ((StartActivity) getActivity()).getToolbar().setVisibility(View.GONE);
        }
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
    }

    /**
     * A one-time guided tour whose sequence id is "StartActivityMpaySplitShowCase". The steps are
     * built only when sequence.hasFired() returns false.
     */
    private void showShowcase() {
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), "StartActivityMpaySplitShowCase");

        if (!sequence.hasFired()) {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay((long) GenericConstantValue.DELAY_MS);
            config.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            config.setMaskColor(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));

            sequence.setConfig(config);

            MaterialShowcaseView.Builder builder0 = new MaterialShowcaseView.Builder(getActivity());
            builder0.setTarget(clMainContent);
            builder0.setContentText(getResources().getString(R.string.showcase_welcome_home));
            builder0.setDismissText(getResources().getString(R.string.showcase_next));
            builder0.setDismissOnTouch(true);
            builder0.setTargetTouchable(true);
            builder0.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            builder0.setMaskColour(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));
            builder0.withRectangleShape();
            // The steps are added in this order: main content, balance, virtual account, reload,
            // share, QR code and cashback history. The order of the sequence.addSequenceItem calls
            // sets the order the steps are shown in.
            sequence.addSequenceItem(builder0.build());

            MaterialShowcaseView.Builder builder9 = new MaterialShowcaseView.Builder(getActivity());
            builder9.setTarget(llSaldo);
            builder9.setContentText(getResources().getString(R.string.showcase_card_home));
            builder9.setDismissText(getResources().getString(R.string.showcase_understood));
            builder9.setDismissOnTouch(true);
            builder9.setTargetTouchable(true);
            builder9.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            builder9.setMaskColour(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));
            builder9.withCircleShape();
            sequence.addSequenceItem(builder9.build());

            MaterialShowcaseView.Builder builder18 = new MaterialShowcaseView.Builder(getActivity());
            builder18.setTarget(llAccountVA);
            builder18.setContentText(getResources().getString(R.string.showcase_va_number_home));
            builder18.setDismissText(getResources().getString(R.string.showcase_understood));
            builder18.setDismissOnTouch(true);
            builder18.setTargetTouchable(true);
            builder18.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            builder18.setMaskColour(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));
            builder18.withCircleShape();
            sequence.addSequenceItem(builder18.build());

            MaterialShowcaseView.Builder builder27 = new MaterialShowcaseView.Builder(getActivity());
            builder27.setTarget(reload);
            builder27.setContentText(getResources().getString(R.string.showcase_btn_refresh_home));
            builder27.setDismissText(getResources().getString(R.string.showcase_understood));
            builder27.setDismissOnTouch(true);
            builder27.setTargetTouchable(true);
            builder27.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            builder27.setMaskColour(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));
            builder27.withCircleShape();
            sequence.addSequenceItem(builder27.build());

            MaterialShowcaseView.Builder builder36 = new MaterialShowcaseView.Builder(getActivity());
            builder36.setTarget(share);
            builder36.setContentText(getResources().getString(R.string.showcase_btn_sent_link_home));
            builder36.setDismissText(getResources().getString(R.string.showcase_understood));
            builder36.setDismissOnTouch(true);
            builder36.setTargetTouchable(true);
            builder36.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            builder36.setMaskColour(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));
            builder36.withCircleShape();
            sequence.addSequenceItem(builder36.build());

            MaterialShowcaseView.Builder builder45 = new MaterialShowcaseView.Builder(getActivity());
            builder45.setTarget(ivQRCode);
            builder45.setContentText(getResources().getString(R.string.showcase_btn_qr_code_home));
            builder45.setDismissText(getResources().getString(R.string.showcase_understood));
            builder45.setDismissOnTouch(true);
            builder45.setTargetTouchable(true);
            builder45.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            builder45.setMaskColour(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));
            builder45.withCircleShape();
            sequence.addSequenceItem(builder45.build());

            MaterialShowcaseView.Builder builder54 = new MaterialShowcaseView.Builder(getActivity());
            builder54.setTarget(llTrxCashback);
            builder54.setContentText(getResources().getString(R.string.showcase_btn_cashback_home));
            builder54.setDismissText(getResources().getString(R.string.showcase_understood));
            builder54.setDismissOnTouch(true);
            builder54.setTargetTouchable(true);
            builder54.setContentTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            builder54.setMaskColour(ContextCompat.getColor(getActivity(), R.color.mentimun_green_transparent));
            builder54.withCircleShape();
            sequence.addSequenceItem(builder54.build());

            sequence.start();
        }
    }

    @Subscribe
    public void onErrorMessageResp(ErrorMessageResp response) {

    }

    /**
     * Starts a fresh Timer only if none is active. The first tick comes after 7 seconds and then
     * one every 7 seconds. pageSwitchTask must have been built by prepareAutoScroll first.
     */
    void startAutoScroll() {
        if (!timerActive) {
            timer = new Timer();
            timerActive = true;
            int DELAY_MS = 7 * 1000;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the page change is
                    // posted to handler instead of touching the pager here.
                    handler.post(pageSwitchTask);
                }
            }, DELAY_MS, DELAY_MS);
        }
    }

    /**
     * Captures the promo count once. If promoList is replaced later, this count stays stale until
     * the pager is set up again.
     */
    public void prepareAutoScroll() {
        pageCount = promoList.size();

        pageSwitchTask = new Runnable() {
            public void run() {
                try {
                    // If reading the current item throws, counting restarts from page 0, so the
                    // next page shown is 1.
                    currentPage = pager.getCurrentItem();
                } catch (Exception e) {
                    currentPage = 0;
                    GlobalLog.logException(e);
                }

                // Advances one page and wraps at the end. With 3 promos, item 2 becomes 3, which
                // equals pageCount and resets to 0.
                currentPage = currentPage + 1;
                if (currentPage == pageCount) {
                    currentPage = 0;
                }

                // A NullPointerException while switching pages is logged and reported to
                // Crashlytics; the timer keeps running.
                try {
                    pager.setCurrentItem(currentPage, true);
                } catch (NullPointerException e) {
                    GlobalLog.logException(e);
                    Crashlytics.logException(e);
                }
            }
        };

        startAutoScroll();
    }

    /**
     * Reloads everything on the dashboard. reloadBalance true forces the balance and cashback
     * spinners. It returns at once when detached, because most steps need the activity.
     */
    public void refreshData(boolean reloadBalance) {
        if (getActivity() == null) {
            return;
        }

        tvName.setText(SharedPreferencesHelper.getString(NAME));

        String tempCardNumber = SharedPreferencesHelper.getString(CARD_NUMBER);
        // Only a 16-character card number is shown, grouped in fours with two spaces.
        // "1234567812345678" becomes "1234  5678  1234  5678". Any other length leaves tvVa
        // unchanged.
        if (tempCardNumber != null && tempCardNumber.length() == 16) {
            tvVa.setText(tempCardNumber.substring(0, 4) + "  " + tempCardNumber.substring(4, 8) + "  "
                    + tempCardNumber.substring(8, 12) + "  " + tempCardNumber.substring(12, 16));
        }

        // While the balance still shows the placeholder, spinners are forced whatever
        // reloadBalance says, so the first load always shows them.
        if (tvSaldo.getText().toString().equals(getString(R.string.dummy_saldo))) {
            balanceLoading = true;
        } else {
            balanceLoading = reloadBalance;
        }

        if (balanceLoading) {
            pbSaldo.setVisibility(View.VISIBLE);
            pbCashback.setVisibility(View.VISIBLE);
            tvSaldo.setVisibility(View.INVISIBLE);
            tvTotalCashback.setVisibility(View.INVISIBLE);
        }

        // Balance, history and order inquiry are sent together; each result arrives separately on
        // the bus in any order.
        requestBalance();
        requestTrxHistory();
        requestInquireOrders();

        // The role menu is requested only when a phone number is stored.
        if (GlobalController.isNotEmpty(SharedPreferencesHelper.getString(PHONE))) {
            etalazeHelper.getRoleMenu();
        }

        fetchRemoteConfig();

        // The banner block's visibility follows the promos already held. Fresh promos from
        // loadGroupPromo can change it again in onListGroupPromo.
        if (promoList == null || promoList.isEmpty()) {
            llBannerPromo.setVisibility(View.GONE);
        } else {
            llBannerPromo.setVisibility(View.VISIBLE);
        }

        // Requests the first page of group promos with the realm key; the result comes back
        // through onListGroupPromo.
        groupPromoRequest.loadGroupPromo(1, true, getRealmKey());

        updateDealerLabel();

        profileRequest.requestProfile(buildProfileReq());

        // Hidden before the status check so an old status is not shown; onLastTopupStatusSuccess
        // shows it again.
        llTopupInfo.setVisibility(View.GONE);

        etalazeHelper.checkLastTopupStatus();
    }

    /**
     * Fragment pager adapter with one PromoFragmentMpay page per group promo, in list order.
     */
    class PromoFragmentAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private List<GroupPromo> promos = new ArrayList<>();

        public PromoFragmentAdapter(FragmentManager fm, Context context, List<GroupPromo> promos) {
            super(fm);
            this.context = context;
            // Keeps the caller's list reference, so it shares promoList with the dashboard rather
            // than holding its own copy.
            this.promos = promos;
        }

        @Override
        public int getCount() {
            return promos.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Because getCount equals the list size, i is already in range and the modulo leaves
            // it unchanged. An empty list gives a count of zero, so getItem is not reached.
            return PromoFragmentMpay.newInstance(promos.get(i % promos.size()));
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return promos.get(i % promos.size()).getCode();
        }
    }
}
