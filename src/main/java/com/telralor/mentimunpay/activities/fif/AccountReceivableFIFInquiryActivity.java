/*
 * Asks for a contract number or a customer number and looks up its FIF account receivable
 * (ApiEtalazeHelper.sendArHeader, answered on the bus as ArInfoheaderResp). The answer opens
 * AccountReceivableFIFActivity with it under "AR_DATA". Started from the settings screen.
 */
package com.telralor.mentimunpay.activities.fif;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArInfoheaderResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.type.TypeArInputSearch;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

public class AccountReceivableFIFInquiryActivity extends BaseActivity {

    private EditText etValue;
    private RadioGroup rgType;
    private ApiEtalazeHelper apiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_account_receivable_inquiry);
        apiHelper = new ApiEtalazeHelper(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_AR_FIF));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }

        etValue = (EditText) findViewById(R.id.et_ar_value);
        rgType = (RadioGroup) findViewById(R.id.rg_ar_type);
        findViewById(R.id.b_search_ar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
    }

    /**
     * Sends the chosen field type as its number (contract 1, customer 0) with the typed value.
     */
    void doSearch() {
        String value = etValue.getText().toString().trim();
        if (!GlobalController.isNotEmpty(value)) {
            etValue.setError(getString(R.string.error_empty_ar_value));
            return;
        }
        TypeArInputSearch type = rgType.getCheckedRadioButtonId() == R.id.rb_ar_custno
                ? TypeArInputSearch.CUSTNO : TypeArInputSearch.CONTRACTNO;
        GlobalDialog.showLoading(this);
        apiHelper.sendArHeader(String.valueOf(type.getValue()), value);
    }

    @Subscribe
    public void onArHeaderResponse(ArInfoheaderResp response) {
        GlobalDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("AR_DATA", response);
        AccountReceivableFIFActivity.start(this, bundle);
    }

    @Subscribe
    public void onResponseFailure(ResponseFailure responseFailure) {
        if (responseFailure.getResponseTag().getRequestTag() == VolleyRequestTag.AR_HEADER) {
            GlobalDialog.dismissDialog();
            GlobalDialog.showMessage(this, ((GenericResp) responseFailure.getResponseTag().getData()).getResponseMessage());
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        if (networkFailure.getTag() == VolleyRequestTag.AR_HEADER) {
            GlobalDialog.dismissDialog();
            GlobalDialog.showMessage(this, getString(R.string.error_connection));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountReceivableFIFInquiryActivity.class));
    }
}
