/*
 * Shows a four-slide introduction in a ViewPager with a page indicator, swapping the Next button
 * for the Got-it button on the last slide. Got it and Skip close the slides when the settings flag
 * is set in the launch extras. Otherwise they start LoginActivity with this activity's extras, and
 * once that returns with any result, this activity finishes with RESULT_OK.
 */
package com.telralor.mentimunpay.activities.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.jeruk.GetProfileResp;
import com.telralor.mentimunpay.helpers.Animator;
import com.viewpagerindicator.PageIndicator;

public class OnboardingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled in by OnboardingActivity_ViewBinding, so these views stay null until ButterKnife.bind
     * runs in onCreate.
     */
    ViewPager mPager;

    Button btnNext;

    Button btnGotIt;
    private OnboardingFragmentAdapter pagerAdapter;
    private PageIndicator pageIndicator;

    private Animator animator = new Animator();
    /**
     * Set from the launch extras in onCreate and read only when Got it or Skip is clicked.
     */
    private boolean fromSettings = false;
    private Bundle extras;
    private GetProfileResp profile = new GetProfileResp();

    /**
     * Methods setTransparentStatusBar
     *       : method to set transparent status bar
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Methods onClickButtonGotIt
     *       : method to handle button got it click
     * @param   view     : View
     */
    public void onClickButtonGotIt(View view) {
        // Opened from settings, the slides just close.
        if (fromSettings) {
            finish();
            return;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) bundle.putAll(getIntent().getExtras());
        intent.putExtras(bundle);
        // Any result of this request reaches onActivityResult, which then closes the slides too.
        startActivityForResult(intent, 111);
    }

    public void onClickButtonNext(View view) {
        // ViewPager clamps the index, so on the last slide this leaves the page where it is.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
    }

    public void onClickButtonSkip(View view) {
        this.onClickButtonGotIt(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code and result code ends the same way.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.onboarding_activity);
        // Binding must follow setContentView and precede setupViewPager, which uses mPager.
        ButterKnife.bind(this);
        this.setupViewPager();
        this.setTransparentStatusBar();

        extras = getIntent().getExtras();
        if(extras != null) {
            fromSettings = extras.getBoolean("MENTIMUN_PAY_FROM_SETTINGS", false);
        }
    }

    public void setupViewPager() {
        int iconColor = ContextCompat.getColor(this, R.color.white);
        // The four arrays are matched by index, and titles.length decides the slide count.
        String titles[] = {"Top Up",
                "Transfer",
                "Bayar Tagihan",
                "Cashback"};
        String subTitles [] = {"Top Up Mentimun Pay semudah kamu memainkan jari. Cukup Top Up lewat ATM Transfer atau agen Mentimun.",
                "Kirim duit ke siapa saja tak perlu repot, pakai menu transfer jadi lebih cepat dan mudah.",
                "Tak perlu lagi antri di loket, bayar tagihan listrik, telepon, beli pulsa cukup lewat Mentimun Pay. Tinggal klik tagihan beres.",
                "Belanja bikin untung. Nikmati cashback setiap kamu bertransaksi, cashback dikirim ke Mentimun Pay-mu."};
        int iconIds[] = {R.drawable.intro_1,
                R.drawable.intro_2,
                R.drawable.intro_3,
                R.drawable.intro_4};
        int colors[] = {iconColor, iconColor, iconColor, iconColor};
        pagerAdapter = new OnboardingFragmentAdapter(
                getSupportFragmentManager(), titles, subTitles, iconIds, colors);
        // With a limit of 4 and only four slides, every slide stays alive while swiping.
        mPager.setOffscreenPageLimit(titles.length);
        mPager.setAdapter(pagerAdapter);

        pageIndicator = (PageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(mPager);
        // The listener is given to the indicator rather than the pager; the indicator takes the
        // pager's listener slot and forwards page events to it.
        pageIndicator.setOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four slides the last index is 3; there Got it fades in and Next fades out, and
        // every other index reverses that.
        if (position == pagerAdapter.getCount() - 1) {
            // last slide
            animator.fadeOut(btnNext);
            animator.fadeIn(btnGotIt);

        } else {
            animator.fadeOut(btnGotIt);
            animator.fadeIn(btnNext);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
