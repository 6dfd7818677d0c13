/*
 * Hosts PaymentFIFDetailPage for PaymentFIFActivity (request 21): the page gets this screen's
 * extras as its arguments. The page finishes this screen itself with the "tag_fif" result; the
 * receipt it opens on this activity (also request 21) comes back here and is passed on.
 */
package com.telralor.mentimunpay.activities.fif;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.fragments.paymentfif.PaymentFIFDetailPage;
import com.telralor.mentimunpay.type.FragmentName;

public class PaymentFIFDetailActivity extends BaseActivity {

    Toolbar toolbar;

    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_payment_fif_detail);
        ButterKnife.bind(this);

        title.setText(getString(R.string.nav_payment_fif_title_detail));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (savedInstanceState == null) {
            PaymentFIFDetailPage page = new PaymentFIFDetailPage();
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, page, FragmentName.PAYMENT_FIF_DETAIL.toString()).commit();
        }
    }

    /**
     * The receipt's RESULT_OK (with its "TAG_FIF_FINISH" extra) ends the payment flow, so it is
     * passed on to PaymentFIFActivity, which forwards it to its caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
