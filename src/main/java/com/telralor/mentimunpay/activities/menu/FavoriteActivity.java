/*
 * Shows the user's saved favorites as a paged, searchable list and lets the user open the matching
 * payment screen or delete an entry. setupList builds a fresh list, adapter and endless-scroll
 * listener, then calls fetchFavorites, which asks ApiEtalazeHelper for the next page of 20 items.
 * Results arrive as Otto events and are handled by onResponseSuccess, onResposeFailure and
 * onNetworkFailure, which switch on the GET_FAVORITE or DELETE_FAVORITE tag. favoriteList and
 * favoriteAdapter are shared state: the page number comes from the adapter's count, and a search
 * replaces both. A result from the FIF payment screen is passed back to the caller.
 */
package com.telralor.mentimunpay.activities.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.adapters.FavoriteAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenu;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customListener.GenericCallbacks;
import com.telralor.mentimunpay.customView.Footer;
import com.telralor.mentimunpay.helpers.EndlessRecyclerOnScrollListener;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.ActivityName;
import com.telralor.mentimunpay.type.FavoriteType;
import com.telralor.mentimunpay.type.FragmentName;
import com.telralor.mentimunpay.type.MenuMpayType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements GenericCallbacks {
    RecyclerView rvList;
    EditText etSearchContract;
    Toolbar toolbar;
    TextView lblNoData;

    /**
     * Calls fetchFavorites as the user scrolls. It is detached when a page comes back short and
     * before the list is rebuilt, so it never keeps loading past the last page.
     */
    private EndlessRecyclerOnScrollListener endlessScrollListener;

    private ApiEtalazeHelper apiHelper;
    private FavoriteAdapter favoriteAdapter;
    /**
     * Holds the items collected over all pages loaded so far. The same list object is handed to
     * the adapter, and deletes also remove items from it.
     */
    private ArrayList<FavoriteData> favoriteList;

    /**
     * Stays null until the user searches. When it is non-empty it is sent as the search filter,
     * and it also decides which no-data message is shown.
     */
    private String searchQuery;

    /**
     * Builds the request for the next page, using the adapter's current item count to derive the
     * page number.
     */
    public FavoriteReq createListRequest(){
        FavoriteReq request = new FavoriteReq();

        // pages hold 20 items each
        int page = (favoriteAdapter.getItemCount() / 20) + 1;

        request.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setSegment("DEFAULT");
        request.setLimit(20);
        request.setPage(page);
        // An empty or null query leaves the search field unset, so the server returns the
        // unfiltered list.
        if(GlobalController.isNotEmpty(searchQuery))
            request.setSearch(searchQuery);
        return request;
    }

    /**
     * Wraps a single favorite in a delete request. The success handler reads that data list back
     * to find which entries to remove.
     */
    public FavoriteReq createDeleteRequest(FavoriteData item){
        FavoriteReq request = new FavoriteReq();

        request.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        // Appending "" turns the band value into the String that setBand takes.
        request.setBand(item.getBand()+"");
        request.setSegment("DEFAULT");
        request.setData(new ArrayList<FavoriteData>());
        request.getData().add(item);

        return request;
    }

    /**
     * Rebuilds the list from scratch and loads its first page. Both initial setup and a new search
     * go through this method.
     */
    public void setupList(){
        Footer footer = new Footer(this);
        footer.setVisibility(View.VISIBLE);
        footer.setOnClickListener(footerClickListener);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A new list and a new adapter bring the item count back to zero, so the first request
        // after a rebuild asks for page 1.
        favoriteList = new ArrayList<>();
        favoriteAdapter = new FavoriteAdapter(this, footer);
        rvList.setAdapter(favoriteAdapter);
        favoriteAdapter.setItems(favoriteList);
        rvList.setLayoutManager(mLayoutManager);
        rvList.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        // The current_page argument is ignored, because createListRequest works out the page from
        // the adapter count instead.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                fetchFavorites();
            }
        };

        // setOnEditorActionListener replaces any earlier listener, so calling setupList again does
        // not stack up search handlers.
        etSearchContract.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the IME's default action run as well. searchQuery is read
                // from the field here before the list is rebuilt.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchQuery = etSearchContract.getText().toString();
                    // The old scroll listener is detached before setupList creates a new one.
                    // Otherwise both would keep triggering fetches.
                    rvList.removeOnScrollListener(endlessScrollListener);
                    setupList();
                }
                return false;
            }
        });
        rvList.addOnScrollListener(endlessScrollListener);

        fetchFavorites();
    }

    /**
     * Rebuilds the list only when the field is empty, so clearing the search brings back the
     * unfiltered list. Text that is not empty is stored, but no reload happens here.
     */
    public void doSearchContract(){
        searchQuery = etSearchContract.getText().toString();
        if(!GlobalController.isNotEmpty(searchQuery)){
            rvList.removeOnScrollListener(endlessScrollListener);
            setupList();
        }
    }

    public void setupToolbar() {
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.nav_favorite));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
    }

    /**
     * For the first page, a blocking loading dialog is shown. For later pages the footer is hidden
     * instead, so the items already shown stay usable.
     */
    public void fetchFavorites(){
        if(favoriteList.size() == 0)
            GlobalDialog.showLoading(this);
        else
            favoriteAdapter.hideFooter();
        apiHelper.getFavorite(createListRequest(), realmHelper.getSecurityKey());
    }

    /**
     * The footer serves as a retry button after a failed page load: a tap repeats the same page
     * request.
     */
    private View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fetchFavorites();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 322 is the request code used to open the FIF payment screen. Its result is forwarded to
        // this screen's caller, and this screen then closes.
        if (requestCode == 322
                && data != null
                && data.getExtras() != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_favorite);

        ButterKnife.bind(this);

        setupToolbar();
        // The API helper must exist before setupList, because setupList fetches the first page at
        // once.
        apiHelper = new ApiEtalazeHelper(this);

        setupList();
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_FAVORITE_PAGE");
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        GlobalDialog.dismissDialog();
        // A failed first load shows an error dialog because there is nothing on screen yet. A
        // failed later page shows the footer so the user can retry.
        switch (networkFailure.getTag()) {
            case GET_FAVORITE:
                if (favoriteList == null || favoriteList.size() == 0) {
                    GlobalDialog.showMessage(this, getString(R.string.error_connection));
                } else {
                    favoriteAdapter.showFooter();
                }
                break;
            case DELETE_FAVORITE:
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // Both onBackPressed and finish are called, and true marks the home item as handled.
            // Any other item returns false.
            onBackPressed();
            finish();
        } else {
            return false;
        }
        return true;
    }


    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess) {
        GlobalDialog.dismissDialog();
        switch (responseSuccess.getResponseTag().getRequestTag()) {
            case GET_FAVORITE:
                FavoriteReq getFavoriteRes = (FavoriteReq) responseSuccess.getResponseTag().getData();

                // Fewer than 20 items marks the last page. For example, if 13 items come back,
                // every scroll listener is removed and no further page is requested.
                if(getFavoriteRes.getData().size() < 20){
                    rvList.removeOnScrollListener(endlessScrollListener);
                    rvList.clearOnScrollListeners();
                }
                
                favoriteList.addAll(getFavoriteRes.getData());
                favoriteAdapter.setItems(favoriteList);
                if(getFavoriteRes.getData().size() < 20){
                    // On the last page the footer is reset rather than hidden. After a full page
                    // it is hidden and the scroll listener loads the next page.
                    favoriteAdapter.resetFooter();
                }else{
                    favoriteAdapter.hideFooter();
                }
                // When the list is empty after loading, a message replaces it. The text says no
                // search results when a query is active, and no favorites when it is not.
                if (favoriteList == null || favoriteList.size() == 0) {
                    lblNoData.setVisibility(View.VISIBLE);
                    if(GlobalController.isNotEmpty(searchQuery)){
                        lblNoData.setText(getString(R.string.no_data));
                    }else {
                        lblNoData.setText(getString(R.string.no_data_favorite));
                    }
                    rvList.setVisibility(View.GONE);
                }else {
                    lblNoData.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                }
                break;
            case DELETE_FAVORITE:
                FavoriteReq response = (FavoriteReq) responseSuccess.getResponseTag().getData();
                // Each entry returned by the delete call is matched by id against the loaded list,
                // and the first match is removed.
                for (FavoriteData favorite : response.getData()) {
                    for (FavoriteData data : favoriteList) {
                        if(favorite.getId() == data.getId()){
                            favoriteList.remove(data);
                            // Breaking right after remove is required, because continuing to
                            // iterate over a list that was just changed would throw a
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
                favoriteAdapter.setItems(favoriteList);
                if (favoriteList == null || favoriteList.size() == 0) {
                    lblNoData.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }else {
                    lblNoData.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        GlobalDialog.dismissDialog();
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case GET_FAVORITE:
                // The value is cast to FavoriteReq and stored as GenericResp, which only compiles
                // if FavoriteReq is a GenericResp. Its response message is shown to the user.
                GenericResp getFavoriteRes = (FavoriteReq) responseFailure.getResponseTag().getData();
                if (favoriteList == null || favoriteList.size() == 0) {
                    GlobalDialog.showMessage(this, getFavoriteRes.getResponseMessage());
                } else {
                    favoriteAdapter.showFooter();
                }
                break;
            case DELETE_FAVORITE:
                GenericResp deleteFavoriteRes = (FavoriteReq) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(this, deleteFavoriteRes.getResponseMessage());
                break;
        }
    }

    /**
     * Navigate to FavoriteActivity
     */
    public static void launch(Activity activity) {
        // Starts this screen with request code 324. The onActivityResult here acts only on code
        // 322.
        Intent intent = new Intent(activity, FavoriteActivity.class);
        activity.startActivityForResult(intent, 324);
    }

    @Override
    public void navigateTo(ActivityName activityName, FragmentName fragmentName, Bundle data) {

    }

    @Override
    public void openFragment(FragmentName fragmentName, Bundle data) {

    }

    /**
     * Opens the payment screen that matches the favorite's band. Biller bands open
     * BillerWebviewActivity with the account number, a category and a provider code, using request
     * code 324.
     */
    public void openFavoriteBiller(FavoriteData item){
        try{
            // FavoriteType.fromValue turns the numeric band into the case to run. A band that
            // matches no case here opens nothing.
            switch (FavoriteType.fromValue(item.getBand())) {
                case XL:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.XL_PREPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case XL_XPLOR:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.XPLOR_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case INDOSAT:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.INDOSAT_PREPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case TELKOM_POSTPAID:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.TELKOM_POSTPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case KARTU_HALO:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.HALO_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case MATRIX:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.MATRIX_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case SMARTFREEN:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.SMARTFREN_PREPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case TELKOMSEL:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.TELKOMSEL_PREPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case AXIS:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "telekomunikasi");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.AXIS_PREPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case PLN:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    // Both PLN cases use the "listrik" category and differ only in their provider
                    // code, while the phone operators share "telekomunikasi".
                    bundle.putString("URL_BILLER", "listrik");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.PLN_PREPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case PLN_POSTPAID:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "listrik");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.PLN_POSTPAID_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                case BPJS:{
                    Intent intent = new Intent(this, BillerWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NUMBER_DESTINATION_BILLER", item.getAccount());
                    bundle.putString("URL_BILLER", "bpjs");
                    bundle.putString("PROVIDER_BILLER", GenericConstantValue.BPJS_CODE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 324);
                    break;
                }
                // FIF is the one band that passes the whole favorite as a Parcelable, opening
                // PaymentFIFActivity instead of the web biller screen.
                case BILLER_FIF:{
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FIF_DATA_FROM_FAVORITE", item);
                    RoleMenuResp mpayMap = (RoleMenuResp) SharedPreferencesHelper.loadObject(SharedPreferencesKey.ROLE_MENU, RoleMenuResp.class);
                    List<RoleMenu> roleMenuList = mpayMap.getRoleMenu();
                    // The screen title is looked up in the role menu stored in shared preferences.
                    // If several entries share the FIF code, the last one wins, and if none match,
                    // TITLE_NAME is left unset.
                    for (RoleMenu roleMenu: roleMenuList) {
                        if(roleMenu.getCode().equals(MenuMpayType.MENTIMUN_BILLER_FIF.toString())){
                            bundle.putString("TITLE_NAME", roleMenu.getName());
                        }
                    }
                    Intent intent = new Intent(this, PaymentFIFActivity.class);
                    intent.putExtras(bundle);
                   // Request code 322 makes onActivityResult pass this screen's result back and
                   // close it.
                   startActivityForResult(intent, 322);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm before deleting. A confirmed delete shows a loading dialog and
     * sends the request, and the list is updated only in the DELETE_FAVORITE success handler.
     */
    public void confirmDelete(final FavoriteData favorite){
        GlobalDialog.showConfirmDialog(FavoriteActivity.this, "Kamu yakin mau hapus?", "", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String text) {
                GlobalDialog.showLoading(FavoriteActivity.this);
                apiHelper.deleteFavorite(createDeleteRequest(favorite), realmHelper.getSecurityKey());
                // This event is logged as soon as the request is sent, before any response comes
                // back.
                MentimunPayController.getInstance().logSimpleEvent("DELETE_CONTRACT_SUCCESS");
            }

            @Override
            public void onNegative(String text) {

            }
        });
    }
}
