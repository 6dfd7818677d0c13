package com.telralor.mentimunpay.activities.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;

/**
 * Shows the three-month cashback total the dashboard passes as "CASHBACK". Its shop button ends
 * the screen with RESULT_OK, on which the dashboard opens the marketplace (request 666).
 */
public class CashbackInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cashback_info);
        ((TextView) findViewById(R.id.tv_cashback)).setText(getIntent().getStringExtra("CASHBACK"));
        findViewById(R.id.btn_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
