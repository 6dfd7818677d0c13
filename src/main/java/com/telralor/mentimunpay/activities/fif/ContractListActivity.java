/*
 * Lists the FIF contracts the user saved as favourites (band 1) so one can be picked for
 * PaymentFIFFromListFragment: PaymentFIFActivity starts this screen with request 20 and hands the
 * result to that fragment, which reads the chosen number under "contractNo". The rows come from
 * ContractNumberAdapter (one radio button each). "Hapus" opens DeleteContractListActivity with the
 * list under "DATA_CONTRACT", and the list is read again when contracts were deleted there.
 */
package com.telralor.mentimunpay.activities.fif;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.ContractNumberAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.customView.Footer;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ContractListActivity extends BaseActivity {

    private static final int REQUEST_DELETE = 1;

    private RecyclerView rvContractNumber;
    private ArrayList<FavoriteData> contracts = new ArrayList<>();
    private ContractNumberAdapter contractAdapter;
    private ApiEtalazeHelper apiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_contract_list);
        apiHelper = new ApiEtalazeHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.font_grey_dark_global));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.contract_list));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }

        Footer footer = new Footer(this);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadContracts();
            }
        });
        contractAdapter = new ContractNumberAdapter(contracts, this, footer);
        rvContractNumber = (RecyclerView) findViewById(R.id.rv_contract_number);
        rvContractNumber.setLayoutManager(new LinearLayoutManager(this));
        rvContractNumber.setAdapter(contractAdapter);

        findViewById(R.id.b_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseContract();
            }
        });
        findViewById(R.id.b_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContractListActivity.this, DeleteContractListActivity.class);
                intent.putParcelableArrayListExtra("DATA_CONTRACT", contracts);
                startActivityForResult(intent, REQUEST_DELETE);
            }
        });

        loadContracts();
    }

    /**
     * The first page of 20 saved FIF contracts of the stored card.
     */
    void loadContracts() {
        FavoriteReq request = new FavoriteReq();
        request.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setBand("1");
        request.setSegment("DEFAULT");
        request.setLimit(20);
        request.setPage(1);
        GlobalDialog.showLoading(this);
        apiHelper.getFavorite(request, realmHelper.getSecurityKey());
    }

    /**
     * Returns the contract the adapter keeps checked, also when its row is scrolled off screen.
     */
    void chooseContract() {
        FavoriteData contract = contractAdapter.getSelectedContract();
        if (contract != null) {
            Intent data = new Intent();
            data.putExtra("contractNo", contract.getAccount());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        GlobalDialog.showMessage(this, getString(R.string.error_choose_contract));
    }

    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        if (responseSuccess.getResponseTag().getRequestTag() == VolleyRequestTag.GET_FAVORITE) {
            GlobalDialog.dismissDialog();
            contracts = ((FavoriteReq) responseSuccess.getResponseTag().getData()).getData();
            contractAdapter.setContracts(contracts);
            contractAdapter.hideFooter();
        }
    }

    @Subscribe
    public void onResponseFailure(ResponseFailure responseFailure) {
        if (responseFailure.getResponseTag().getRequestTag() == VolleyRequestTag.GET_FAVORITE) {
            GlobalDialog.dismissDialog();
            contractAdapter.showFooterError();
            GlobalDialog.showMessage(this, ((FavoriteReq) responseFailure.getResponseTag().getData()).getResponseMessage());
        }
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        if (networkFailure.getTag() == VolleyRequestTag.GET_FAVORITE) {
            GlobalDialog.dismissDialog();
            contractAdapter.showFooterError();
            GlobalDialog.showMessage(this, getString(R.string.error_connection));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELETE && resultCode == RESULT_OK) {
            loadContracts();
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
}
