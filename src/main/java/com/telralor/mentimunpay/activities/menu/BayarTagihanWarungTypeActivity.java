/*
 * Lets the user pick one of two payment types for a warung bill, COD or BAYAR_TEMPO, and then
 * opens BayarTagihanWarungActivity with that choice. onCreate inflates the layout, binds the
 * views, sets up the toolbar and fills the heading text. The two card clicks reach the click
 * methods through the matching view binding class.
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
import com.telralor.mentimunpay.type.WarungPaymentType;

public class BayarTagihanWarungTypeActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title;


    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity,BayarTagihanWarungTypeActivity.class));
    }

    /**
     * The action bar title is cleared so only the layout's own title TextView shows a heading; the
     * up arrow is handled in onOptionsItemSelected.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
    }

    /**
     * Runs when the cv_cod card is clicked; this screen is not finished, so Back from the bill
     * screen returns here.
     */
    void clickPaymentTypeCOD() {
        BayarTagihanWarungActivity.start(this,WarungPaymentType.COD);
        overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
    }

    void clickPaymentTypeDelayed() {
        BayarTagihanWarungActivity.start(this,WarungPaymentType.BAYAR_TEMPO);
        overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_bayar_tagihan_warung_type);
        // Must come after setContentView and before setupToolbar and the title text, because it
        // fills toolbar and title from the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
        title.setText(getString(R.string.title_tagihan_warung));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home/up item is handled here; any other id returns false and is left to the
        // default handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

}
