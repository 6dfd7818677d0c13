/*
 * Shows a list of saved contract favourites that the user can tick and delete. The list starts
 * from the one passed in the launching intent and is refilled from the favourite API when a search
 * runs. Searches and deletions go out through ApiEtalazeHelper. Results come back either as
 * RequestCallback calls or as bus events, and both paths dismiss the loading dialog and update
 * contractList, which the adapter also holds. A successful deletion removes the returned entries
 * from contractList and sets contractsDeleted, so leaving the screen reports RESULT_OK to the
 * caller.
 */
package com.telralor.mentimunpay.activities.fif;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.DeleteContractNumberAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.customListener.RecyclerItemClickListener;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;

public class DeleteContractListActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener,
        RequestCallback {

    /**
     * Backing list for the adapter. Each new search replaces it with a new object rather than
     * clearing it, so every replacement must be passed on through setItems or the adapter keeps
     * showing the old list.
     */
    private ArrayList<FavoriteData> contractList = new ArrayList<>();
    /**
     * Last text read from the search box; when it is empty, createSearchRequest sends no search
     * filter.
     */
    private String searchKeyword;
    Button bDelete;
    EditText etSearchContract;
    RecyclerView rvContractNumber;
    Toolbar toolbar;

    private DeleteContractNumberAdapter contractAdapter;

    private ApiEtalazeHelper apiHelper;

    /**
     * Set after any successful delete and read on back, so the caller gets RESULT_OK only when at
     * least one contract was removed.
     */
    private boolean contractsDeleted = false;

    /**
     * Builds a paged favourite query for the stored card number with a limit of 20. The page comes
     * from the adapter's current size: 40 items gives 40 / 20 + 1 = 3, and 0 items gives page 1.
     * The search paths here always reset the adapter to an empty list just before calling, so they
     * ask for page 1.
     */
    public FavoriteReq createSearchRequest() {
        FavoriteReq request = new FavoriteReq();
        int page = contractAdapter.getItemCount() / 20 + 1;
        request.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setBand("1");
        request.setSegment("DEFAULT");
        request.setLimit(20);
        request.setPage(page);

        if(GlobalController.isNotEmpty(searchKeyword))
            request.setSearch(searchKeyword);
        return request;
    }

    /**
     * Sends a delete only if at least one item is ticked; with none selected it returns quietly
     * without showing the loading dialog. The button is disabled only while the list is scanned
     * and is enabled again before the request is sent.
     */
    public void doDelete(){

        bDelete.setEnabled(false);
        boolean isSelected = false;
        for (FavoriteData temp : contractList) {
            if (temp.isSelected()) {
                isSelected = true;
                break;
            }
        }
        bDelete.setEnabled(true);
        if (!isSelected)
            return;

        // The loading dialog stays up until a success, failure or network-failure handler
        // dismisses it.
        GlobalDialog.showLoading(this);
        apiHelper.deleteFavorite(createDeleteRequest(), realmHelper.getSecurityKey());
        // The event is logged when the request is sent, not when a response arrives.
        MentimunPayController.getInstance().logSimpleEvent("DELETE_CONTRACT_SUCCESS");
    }

    /**
     * Runs on every text change in the search box. Only an emptied box reloads here, and it does
     * so without a loading dialog; filtered searches wait for the keyboard search action set up in
     * onCreate.
     */
    public void doSearchContract(){
        searchKeyword = etSearchContract.getText().toString();
        if(!GlobalController.isNotEmpty(searchKeyword)) {
            // empty keyword: reload the whole list
            contractList = new ArrayList<>();
            contractAdapter.setItems(contractList);
            apiHelper.getFavorite(createSearchRequest(), realmHelper.getSecurityKey());
        }
    }

    /**
     * The up button shows a close icon, and onOptionsItemSelected routes it to onBackPressed, so
     * it also carries the delete result.
     */
    public void setupToolbar(){
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.font_grey_dark_global));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.contract_list));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setElevation(8);
        }
    }

    /**
     * Always finishes the screen; the result is RESULT_OK after a successful delete and otherwise
     * stays at the activity default.
     */
    @Override
    public void onBackPressed() {
        if(contractsDeleted)
            setResult(RESULT_OK);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_payment_fif_delete_contract_list);
        ButterKnife.bind(this);
        setupToolbar();
        apiHelper = new ApiEtalazeHelper(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContractNumber.setLayoutManager(layoutManager);
        rvContractNumber.setHasFixedSize(true);

        // The starting list is the "DATA_CONTRACT" parcelable list; if reading it throws, an empty
        // list is used so the adapter still receives one.
        Bundle args = this.getIntent().getExtras();
        if (args != null) {
            try {
                ArrayList<FavoriteData> contractData =
                        args.getParcelableArrayList("DATA_CONTRACT");
                contractList = contractData;
            } catch (Exception e) {
                GlobalLog.logException(e);
                contractList = new ArrayList<>();
            }
        }

        // doDelete and createDeleteRequest read isSelected on the items of contractList, so ticks
        // must be recorded on these same item objects.
        contractAdapter = new DeleteContractNumberAdapter(contractList, this);
        rvContractNumber.setAdapter(contractAdapter);

        // On the keyboard search action the list is cleared and page 1 is requested with
        // searchKeyword. That value is already current, because doSearchContract records it on
        // every text change. Returning false lets the default editor action continue.
        etSearchContract.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    GlobalDialog.showLoading(DeleteContractListActivity.this);
                    contractList = new ArrayList<>();
                    contractAdapter.setItems(contractList);
                    apiHelper.getFavorite(createSearchRequest(), realmHelper.getSecurityKey());
                }
                return false;
            }
        });

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_DELETE_CONTRACT_ACTIVITY");
    }

    /**
     * Bus event for a lost connection: closes the loading dialog and shows the connection error.
     * onNetworkFailure2 does the same for the callback path.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * Bus twin of onSuccess. GET_FAVORITE appends the returned page to contractList, and
     * DELETE_FAVORITE removes the entries whose ids the server returns.
     */
    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        GlobalDialog.dismissDialog();
        switch (responseSuccess.getResponseTag().getRequestTag()) {
            case GET_FAVORITE:
                FavoriteReq favoriteData = (FavoriteReq) responseSuccess.getResponseTag().getData();
                contractList.addAll(favoriteData.getData());
                contractAdapter.setItems(contractList);
                break;

            case DELETE_FAVORITE:
                FavoriteReq deleteResponse = (FavoriteReq) responseSuccess.getResponseTag().getData();

                // For each deleted entry, the first list item with the same id is removed. The
                // break right after remove leaves the for-each loop before its iterator advances,
                // which avoids a ConcurrentModificationException.
                for (FavoriteData contractDeleted :deleteResponse.getData()) {
                    for(FavoriteData contractTemp : contractList) {
                        if(contractDeleted.getId() == contractTemp.getId()) {
                            contractList.remove(contractTemp);
                            break;
                        }
                    }
                }

                contractAdapter.setItems(contractList);
                contractsDeleted = true;
                break;
        }
    }

    /**
     * Server failures only close the loading dialog; no message is shown and the list stays as it
     * was.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    /**
     * RequestCallback path, handled the same way as onResponseSuccess. Either path marks
     * contractsDeleted after a delete.
     */
    @Override
    public void onSuccess(VolleyRequestTag volleyRequestTag, Serializable response) {
        GlobalDialog.dismissDialog();
        switch (volleyRequestTag) {
            case GET_FAVORITE:
                FavoriteReq favoriteData = (FavoriteReq)response;
                contractList.addAll(favoriteData.getData());
                contractAdapter.setItems(contractList);
                break;

            case DELETE_FAVORITE:
                FavoriteReq deleteResponse = (FavoriteReq)response;

                for (FavoriteData contractDeleted :deleteResponse.getData()) {
                    for(FavoriteData contractTemp : contractList) {
                        if(contractDeleted.getId() == contractTemp.getId()) {
                            contractList.remove(contractTemp);
                            break;
                        }
                    }
                }

                contractAdapter.setItems(contractList);
                contractsDeleted = true;
                break;
        }
    }

    @Override
    public void onFailure(VolleyRequestTag volleyRequestTag, Serializable error) {
        GlobalDialog.dismissDialog();
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag volleyRequestTag) {
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }

    /**
     * Collects every ticked item of contractList into the request data, using the same card, band
     * and segment as the search. No page or limit is set.
     */
    public FavoriteReq createDeleteRequest() {
        FavoriteReq request = new FavoriteReq();
        request.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setBand("1");
        request.setSegment("DEFAULT");

        request.setData(new ArrayList<FavoriteData>());
        for (FavoriteData temp : contractList) {
            if (temp.isSelected()) {
                request.getData().add(temp);
            }
        }

        return request;
    }

    /**
     * Item taps only dismiss any open dialog and do not change the selection.
     */
    @Override
    public void onItemClick(View v, int position) {
        GlobalDialog.dismissDialog();
    }
}
