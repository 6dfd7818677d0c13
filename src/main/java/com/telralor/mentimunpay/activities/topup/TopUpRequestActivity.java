package com.telralor.mentimunpay.activities.topup;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.TopupBankAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupTrxList;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupBank;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupBankResp;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

/**
 * Top-up by bank transfer: pick one of the store's banks, give the amount and the sender's name and
 * account, and send the request. The new pending request then opens in TopUpSuccessRequestActivity.
 */
public class TopUpRequestActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener {

    private ApiEtalazeHelper apiHelper;
    private RecyclerView rvBank;
    private EditText etAmount, etName, etNoRekening;
    private TopupBankResp bankResp;
    private TopupBank selectedBank;
    private TopUpApplyReq request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_topup_request);
        rvBank = (RecyclerView) findViewById(R.id.rv_topup_bank);
        etAmount = (EditText) findViewById(R.id.editAmount);
        etName = (EditText) findViewById(R.id.etName);
        etNoRekening = (EditText) findViewById(R.id.etNoRekening);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTopUp();
            }
        });
        apiHelper = new ApiEtalazeHelper(this);
        GlobalDialog.showLoading(this);
        apiHelper.getTopupBank();
    }

    @Override
    public void onItemClick(View view, int position) {
        selectedBank = bankResp.getBankDetails().get(position);
        ((TextView) findViewById(R.id.lblBankName)).setText(selectedBank.getBankName());
    }

    private void requestTopUp() {
        if (selectedBank == null) {
            GlobalDialog.showMessage(this, getString(R.string.text_select_bank));
        } else if (!GlobalController.isNotEmpty(etAmount.getText().toString())) {
            etAmount.setError(getString(R.string.topup_amount_empty));
        } else {
            request = new TopUpApplyReq();
            request.setAmount(Double.parseDouble(etAmount.getText().toString()));
            request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
            request.setBank(selectedBank.getBankName());
            request.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            request.setPhoneNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
            request.setSenderName(etName.getText().toString());
            request.setBankAccountNumber(etNoRekening.getText().toString());
            GlobalDialog.showLoading(this);
            apiHelper.requestTopUp(request);
        }
    }

    @Subscribe
    public void onTopupBankResp(TopupBankResp resp) {
        GlobalDialog.dismissDialog();
        bankResp = resp;
        rvBank.setAdapter(new TopupBankAdapter(resp.getBankDetails(), this));
    }

    @Subscribe
    public void onTopUpApplyResp(TopUpApplyResp resp) {
        GlobalDialog.dismissDialog();
        TopupTrxList topupTrx = new TopupTrxList();
        topupTrx.applyRequest(request);
        topupTrx.setId(resp.getOrderId());
        topupTrx.setStatus("Pending");
        topupTrx.setBankDetails(selectedBank);
        Bundle bundle = new Bundle();
        bundle.putParcelable("TOPUP_TRX", topupTrx);
        TopUpSuccessRequestActivity.start2(this, bundle);
        finish();
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        GlobalDialog.dismissDialog();
        switch (failure.getResponseTag().getRequestTag()) {
            case TOPUP_REQUEST:
                GlobalDialog.showMessage(this, ((TopUpApplyResp) failure.getResponseTag().getData()).getResponseMessage());
                break;
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }
}
