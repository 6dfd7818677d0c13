/*
 * Menu screen where the user chooses between their own bills and entering an order number, passing
 * on a warung payment type picked by the caller. start puts the type into the intent as an int and
 * onCreate reads it back. Each card click passes the type on to the next activity with a slide-in
 * animation, and back or the toolbar home arrow finish with the reverse slide.
 */
package com.telralor.mentimunpay.activities.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.tagihanWarung.InputOrderNumberActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.TagihanKamuActivity;
import com.telralor.mentimunpay.type.WarungPaymentType;

public class BayarTagihanWarungActivity extends BaseActivity{

    Toolbar toolbar;
    TextView title;

    private int paymentType;

    /**
     * The type travels as its int code under "WARUNG_PAYMENT_TYPE", the same key onCreate reads.
     */
    public static void start(Activity context, WarungPaymentType paymentType){
        Intent intent = new Intent(context, BayarTagihanWarungActivity.class);
        intent.putExtra("WARUNG_PAYMENT_TYPE", paymentType.getType());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_bayar_tagihan_warung);
        ButterKnife.bind(this);

        setupToolbar();
        String titleWarung = getString(R.string.title_tagihan_warung);
        title.setText(titleWarung);

        // When the extra is missing, BAYAR_TEMPO's code is used.
        paymentType = getIntent().getIntExtra("WARUNG_PAYMENT_TYPE", WarungPaymentType.BAYAR_TEMPO.getType());
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            // The action bar title is cleared because the layout's own title TextView shows the
            // text.
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
    }

    void clickTagihanKamu(){
        TagihanKamuActivity.launch(this, paymentType);
        // The animation is set right after the start call so that it applies to this transition.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    void clickInputOrder(){
        InputOrderNumberActivity.start(this, paymentType);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithAnimation();
                result = true;
                break;
        }

        return result;
    }

    private void finishWithAnimation(){
        // Calls super.onBackPressed directly, because calling this class's onBackPressed would
        // route back here without end.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }
}
