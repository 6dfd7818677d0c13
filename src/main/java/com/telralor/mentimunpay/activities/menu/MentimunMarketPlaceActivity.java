/*
 * Shows a marketplace landing screen that hands the user off to an external marketplace app when
 * that app is installed, and otherwise offers an install link and a promo carousel. On each resume
 * it builds a JSON bundle of stored user details. If the app's package is found, it launches the
 * app's splash activity for a result, passes that result back to its own caller and finishes. If
 * the package is absent, it requests the guest promo list. The Otto event that follows fills a
 * ViewPager, which slides in and then advances every seven seconds through a Timer that posts to a
 * main-thread Handler. An app bar offset listener fades the title container and the toolbar title
 * and tints the toolbar as the header collapses.
 */
package com.telralor.mentimunpay.activities.menu;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetGroupPromoGuestMentimunMethodRequest;
import com.telralor.mentimunpay.beans.MentimunMarketPlaceUserData;
import com.telralor.mentimunpay.beans.etalazeMentimun.GroupPromo;
import com.telralor.mentimunpay.beans.etalazeMentimun.ListGroupPromo;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.fragments.promo.PromoFragment;
import com.telralor.mentimunpay.helpers.AndroidUtilities;
import com.telralor.mentimunpay.helpers.Animator;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MentimunMarketPlaceActivity extends BaseActivity {
    /**
     * Page index read from the pager by the auto-scroll runnable; it is overwritten just before
     * each advance.
     */
    private int currentPage = 1;
    ViewPager pager;
    /**
     * Number of promo pages, captured when auto-scroll is set up. A later list is not reflected
     * here until setupAutoScroll runs again.
     */
    private int pageCount;
    private List<GroupPromo> promoList;
    private PromoFragmentAdapter promoAdapter;
    private GetGroupPromoGuestMentimunMethodRequest promoRequest;

    /**
     * Created when the activity is built on the main thread, so runnables posted from the Timer
     * thread run where the pager may be touched.
     */
    private Handler handler = new Handler();
    private Runnable autoScrollRunnable;
    private Timer autoScrollTimer;
    RelativeLayout viewInstallMpay;
    LinearLayout viewProgress;

    SimpleDraweeView imageViewWebPromo;

    LinearLayout lnlView;
    /**
     * These flags record the current state of the app bar animations, so a fade or colour change
     * starts only when a threshold is crossed, not on every offset update.
     */
    private boolean titleShown = false;
    private boolean titleContainerVisible = true;

    Toolbar toolbar;
    TextView tv_title;
    LinearLayout main_ll_title_container;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Gathers email, phone and card number from shared preferences, plus the security key from
     * realmHelper, into one bean. It then serializes that bean to the JSON string sent as the
     * launch intent extra.
     */
    private String createUserDataJson() {
        MentimunMarketPlaceUserData userData = new MentimunMarketPlaceUserData();
        userData.setEmail(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL));
        userData.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        userData.setCardNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        userData.setSecurityKey(this.realmHelper.getSecurityKey());
        return new JsonConverterHelper().toJsonObject(userData).toString();
    }

    private void initToolbar() {
        toolbar.setTitle(" ");
        // A duration of 0 hides tv_title at once at startup, and fillAfter holds it at zero alpha
        // until updateToolbarColor fades it back in.
        animateAlpha(tv_title, 0, View.INVISIBLE);
    }

    private void startAutoScroll(){
        // The inherited permissionsChecked flag serves as the running guard here. It is set while
        // a timer is scheduled, so repeated calls, such as one on every ACTION_UP, never stack a
        // second timer.
        if (!this.permissionsChecked) {
            autoScrollTimer = new Timer();
            this.permissionsChecked = true;
            // The first tick and each later tick come 7000 ms apart. The TimerTask runs on the
            // Timer's own thread and only posts autoScrollRunnable to the handler.
            autoScrollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(autoScrollRunnable);
                }
            }, 7000, 7000);
        }
    }

    private void stopAutoScroll(){
        // The guard is cleared before cancelling, so the next startAutoScroll creates a fresh
        // Timer; a cancelled Timer cannot be scheduled again. purge then drops the cancelled task
        // from the queue.
        if (this.permissionsChecked) {
            this.permissionsChecked = false;
            if(autoScrollTimer != null){
                autoScrollTimer.cancel();
                autoScrollTimer.purge();
            }
        }
    }

    public void doInstallMentimun() {
        // The market: scheme opens a store app directly. If no activity handles it,
        // ActivityNotFoundException triggers the fallback to the store's web page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mentimun.pasarrakyat")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mentimun.pasarrakyat")));
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the one used by both openMentimunApp and launchForResult, so the
        // external app's outcome is forwarded to whoever launched this screen.
        switch (requestCode) {
            case 111:
                GlobalLog.logMessage("REQUEST_CODE_MENTIMUN_MARKET_PLACE", "onActivityResult-Mentimun");
                // RESULT_OK passes the returned data through, and any code other than OK or
                // CANCELED sets no result. For request 111 the screen finishes in every case.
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
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_mentimun_market_place);
        ButterKnife.bind(this);
        initToolbar();
        // These calls use toolbar, tv_title, imageViewWebPromo and appBarLayout, so they come
        // after ButterKnife.bind.
        loadPromoBanner();
        setupAppBarListener();

        String[] contentArray = getResources().getStringArray(R.array.content_market_place);

        // Each string in the content array gets its own inflated cell_text row, appended to
        // lnlView in array order.
        for(String str: contentArray){
            View v = getLayoutInflater().inflate(R.layout.cell_text, null);
            ((TextView)v.findViewById(R.id.tvText)).setText(str);
            lnlView.addView(v);
        }

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_MENTIMUN_ACTIVITY");
    }

    @Subscribe
    public void onListGroupPromo(ListGroupPromo listGroupPromo) {
        GlobalDialog.dismissDialog();
        // A missing or empty list hides the pager only when no earlier list was loaded, so a later
        // empty response leaves an existing carousel in place.
        if (listGroupPromo == null) {
            return;
        }
        if (listGroupPromo.getGroupPromoList() == null || listGroupPromo.getGroupPromoList().size() == 0) {
            if (this.promoList == null) {
                pager.setVisibility(View.GONE);
            }
        } else {
            this.promoList = listGroupPromo.getGroupPromoList();
            if (this.promoList.size() > 0) {
                setupPromoPager();
            }
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        stopAutoScroll();
        // Drops runnables already posted from the timer thread, along with a pending
        // setupAutoScroll call, so nothing moves the pager while the screen is paused.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
        // Only GROUP_PROMO failures show a message; their tag data is cast to ListGroupPromo to
        // read the response message. Other tags just close the loading dialog.
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case GROUP_PROMO:
                GlobalDialog.showMessage((Activity) this, ((ListGroupPromo) responseFailure.getResponseTag().getData()).getResponseMessage());
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // A fresh request object is built on every resume, before openMentimunApp, which uses it
        // only when the external app is absent.
        promoRequest = new GetGroupPromoGuestMentimunMethodRequest(this);
        openMentimunApp(createUserDataJson());
    }

    private void openMentimunApp(String mentimunMarketPlaceUserDataJson) {
        if (isPackageInstalled("com.mentimun.pasarrakyat",this)){
            Intent i = new Intent();
            i.setComponent(new ComponentName("com.mentimun.pasarrakyat", "com.mentimun.pasarrakyat.SplashActivity"));
            i.putExtra("MENTIMUN_MARKET_PLACE_DATA", mentimunMarketPlaceUserDataJson);
            startActivityForResult(i, 111);
        }else{
            // The loading dialog stays up until the promo event, a network failure or a response
            // failure dismisses it.
            GlobalDialog.showLoading(this);
            requestPromoList();
            viewProgress.setVisibility(View.GONE);
            viewInstallMpay.setVisibility(View.VISIBLE);
        }
    }

    void setupAppBarListener(){
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int maxScroll = appBarLayout.getTotalScrollRange();
                // The fraction of the header collapsed, from 0 (expanded) to 1 (fully collapsed).
                // For example, a range of 400 px and an offset of -120 gives 0.3, which hides the
                // title container but does not yet show the toolbar title.
                float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

                updateTitleContainer(percentage);
                updateToolbarColor(percentage);
            }
        });
    }

    public void setupPromoPager() {
        ViewGroup.LayoutParams params = this.pager.getLayoutParams();
        // The pager height is its width divided by 1.78, where the width is the screen width minus
        // the side padding on both sides. With a 1080 px screen and 48 px of padding per side, 984
        // / 1.78 = 552.8, which truncates to 552 px.
        int pagerListWidth = ((MentimunPayController) getApplication()).getScreenWidth() - (AndroidUtilities.dp(GenericConstantValue.PROMO_PAGER_PADDING) * 2);
        double d = (double) pagerListWidth;
        params.height = (int) (d / 1.78);
        this.promoAdapter = new PromoFragmentAdapter(getSupportFragmentManager(), this, this.promoList);
        this.pager.setVisibility(View.VISIBLE);

        // Turning off clip-to-padding lets neighbouring pages draw inside the side padding, so
        // they peek in beside the current page.
        this.pager.setClipToPadding(false);
        this.pager.setAdapter(this.promoAdapter);
        // A single page gets the smaller symmetric padding and no page margin. Several pages get
        // the wider padding so neighbours peek in, with DEFAULT_PADDING as the gap between them.
        if (this.promoAdapter.getCount() == 1) {
            this.pager.setPadding(AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING), 0, AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING), 0);
        } else {
            this.pager.setPadding(AndroidUtilities.dp(GenericConstantValue.PROMO_PAGER_PADDING), 0, AndroidUtilities.dp(GenericConstantValue.PROMO_PAGER_PADDING), 0);
            this.pager.setPageMargin(AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING));
        }
        this.pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            // The two offsets are DEFAULT_PADDING minus PROMO_PAGER_PADDING and its negative, the
            // same amount in opposite directions.
            private float lastPageTranslation = AndroidUtilities.dp(GenericConstantValue.PROMO_PAGER_PADDING) - AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING);
            private float firstPageTranslation = AndroidUtilities.dp(GenericConstantValue.DEFAULT_PADDING) - AndroidUtilities.dp(GenericConstantValue.PROMO_PAGER_PADDING);

            @Override
            public void transformPage(View page, float position) {
                // The branch depends on the pager's current item, not on each page's position.
                // When the first or last item is current, every page is shifted by the same
                // offset; in between, no page is shifted.
                if (MentimunMarketPlaceActivity.this.promoAdapter.getCount() == 1) {
                    page.setTranslationX(0.0f);
                } else if (MentimunMarketPlaceActivity.this.pager.getCurrentItem() == 0) {
                    page.setTranslationX(this.firstPageTranslation);
                } else if (MentimunMarketPlaceActivity.this.pager.getCurrentItem() == MentimunMarketPlaceActivity.this.promoAdapter.getCount() - 1) {
                    page.setTranslationX(this.lastPageTranslation);
                } else {
                    page.setTranslationX(0.0f);
                }
            }
        });
        // While a finger is down or moving, this stops the parent from intercepting the swipe and
        // pauses auto-scroll. On release it settles on the current item and restarts the timer.
        // Returning true on ACTION_DOWN consumes that event.
        this.pager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        MentimunMarketPlaceActivity.this.pager.getParent().requestDisallowInterceptTouchEvent(true);
                        stopAutoScroll();
                        return false;
                    case MotionEvent.ACTION_DOWN:
                        MentimunMarketPlaceActivity.this.pager.getParent().requestDisallowInterceptTouchEvent(true);
                        stopAutoScroll();
                        return true;
                    case MotionEvent.ACTION_UP:
                        MentimunMarketPlaceActivity.this.pager.getParent().requestDisallowInterceptTouchEvent(false);
                        MentimunMarketPlaceActivity.this.pager.setCurrentItem(MentimunMarketPlaceActivity.this.pager.getCurrentItem(), true);
                        startAutoScroll();
                        return false;
                    default:
                        return false;
                }
            }
        });

        // Converts 180 dp to pixels for the current display density; at density 3.0 this is 540
        // px.
        float dp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());

        Animator.animateTranslationX(
                this.pager,
                dp,
                0,
                700
        );
        // Auto-scroll setup is delayed by the same 700 ms that was passed for the pager's
        // slide-in.
        this.handler.postDelayed(new Runnable() {
            @Override public void run() {
                setupAutoScroll();
            }
        }, 700);
    }

    void loadPromoBanner(){
        // Both the intermediate and the final image resize the banner: the width fills the parent
        // and the aspect ratio comes from the decoded image. A 1200×400 image gives a ratio of
        // 3.0, so a 1080 px wide view is 360 px tall.
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                // handle intermediate image here
                if (imageInfo != null) {
                    imageViewWebPromo.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    imageViewWebPromo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageViewWebPromo.setAspectRatio(
                            (float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // handle final image here
                if (imageInfo != null) {
                    imageViewWebPromo.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    imageViewWebPromo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageViewWebPromo.setAspectRatio(
                            (float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                }
            }
        };

        Uri uri = Uri.parse("res:/2131230819");
        // Passing the old controller lets Fresco reuse the view's current controller, and autoplay
        // starts animated images as soon as they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(imageViewWebPromo.getController())
                .setControllerListener(listener)
                .build();
        imageViewWebPromo.setController(controller);
    }

    void requestPromoList(){
        promoRequest.loadGroupPromoGuest();
    }

    /**
     * Uses the same request code 111 that onActivityResult handles, so a result from here is
     * forwarded and ends the chain.
     */
    public static void launchForResult(Activity activity) {
        Intent intent = new Intent(activity, MentimunMarketPlaceActivity.class);
        activity.startActivityForResult(intent, 111);
    }

    /**
     * Builds one PromoFragment for each GroupPromo. FragmentPagerAdapter calls getItem only when
     * its manager holds no fragment for that position.
     */
    class PromoFragmentAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<GroupPromo> promos = new ArrayList<>();

        public PromoFragmentAdapter(FragmentManager fm, Context context, List<GroupPromo> promos) {
            super(fm);
            this.context = context;
            this.promos = promos;
        }

        public int getCount() {
            return this.promos.size();
        }

        public Fragment getItem(int position) {
            // The position is reduced modulo the list size. Because getCount returns that same
            // size, every in-range position maps to itself.
            return PromoFragment.newInstance((GroupPromo) this.promos.get(position % this.promos.size()));
        }

        public CharSequence getPageTitle(int position) {
            return ((GroupPromo) this.promos.get(position % this.promos.size())).getCode();
        }
    }

    private void updateTitleContainer(float percentage) {
        // The title container fades out once 30% of the header has collapsed and fades back in
        // below that.
        if (percentage >= 0.3f) {
            if (this.titleContainerVisible) {
                animateAlpha(main_ll_title_container, (long) 200, View.INVISIBLE);
                this.titleContainerVisible = false;
            }
        } else if (!this.titleContainerVisible) {
            animateAlpha(main_ll_title_container, (long) 200, View.VISIBLE);
            this.titleContainerVisible = true;
        }
    }

    private void updateToolbarColor(float percentage) {
        // At 70% collapsed, the toolbar title fades in while the toolbar goes from white to green.
        // Scrolling back below 70% reverses both.
        if (percentage >= 0.7f) {
            if (!titleShown) {
                animateAlpha(tv_title, (long) 200, View.VISIBLE);
                animateBackgroundColor(toolbar, ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.mentimun_primary_green));
                titleShown = true;
            }
        } else if (titleShown) {
            animateAlpha(tv_title, (long) 200, View.INVISIBLE);
            animateBackgroundColor(toolbar, ContextCompat.getColor(this, R.color.mentimun_primary_green), ContextCompat.getColor(this, R.color.white));
            titleShown = false;
        }
    }

    /**
     * Only the drawn alpha is animated. The view's visibility property is never changed, so a
     * faded-out view still takes up its space.
     */
    public static void animateAlpha(View view, long duration, int isVisible) {
        AlphaAnimation animation;
        // View.VISIBLE fades in, any other value fades out
        if (isVisible == 0) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }
        animation.setDuration(duration);
        animation.setFillAfter(true); //keep the final alpha after the animation ends

        view.startAnimation(animation);
    }

    public void setupAutoScroll(){
        // pageCount is fixed here from the current promo list, before the runnable is created and
        // the timer started.
        this.pageCount = promoList.size();
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                currentPage = pager.getCurrentItem();
                int nextPage = currentPage + 1;
                // Wraps back to the first page after the last: with 3 pages, current 2 gives next
                // 3, which equals pageCount and becomes 0.
                if (nextPage == pageCount) {
                    nextPage = 0;
                }
                // A NullPointerException while paging is printed and reported to Crashlytics
                // instead of ending the app.
                try {
                    pager.setCurrentItem(nextPage, true);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        };
        startAutoScroll();
    }

    public static void animateBackgroundColor(final View view, int fromColorHex, int toColorHex) {
        // ArgbEvaluator blends each colour channel separately over 200 ms, and each animation
        // frame sets the blended colour as the view's background.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColorHex, toColorHex);
        colorAnimation.setDuration(200L);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();
    }

    /**
     * A successful package lookup counts as installed, and NameNotFoundException counts as not
     * installed. GET_ACTIVITIES only widens the info returned.
     */
    private boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        }catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }
}
