/*
 * Lists the user's top-up history. onCreate builds the API helper, and onCreateView binds the
 * views, shows the progress bar and sends the first history request. Results arrive as Otto events
 * at the @Subscribe methods, which either fill the RecyclerView with a new adapter or show the
 * no-data panel with an empty or error message. Pull-to-refresh resets the helper and repeats the
 * request. Tapping a row opens the top-up detail activity with that row's entry as a parcelable.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.topup.TopUpSuccessRequestActivity;
import com.telralor.mentimunpay.adapters.TrxHistoryTopupAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupHistoryResp;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupTrxList;
import com.telralor.mentimunpay.beans.JerukError;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderDataAfterPaymentResp;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.type.P2PType;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TransactionHistoryTopupPage extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TrxHistoryTopupAdapter.OnClickDetail {
    /**
     * These view fields are package-private so the binding class can assign them directly; they
     * are null after unbind.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView rvTrxHistory;
    ProgressBar pb;
    LinearLayout noData;
    TextView tvNoData;

    private TrxHistoryTopupAdapter adapter;
    private ApiEtalazeHelper apiHelper;

    /**
     * The list from the latest response. onDetailClick indexes into it, so it must be the same
     * list the current adapter was built from.
     */
    private List<TopupTrxList> trxList;

    /**
     * Needs the bound views, so it runs only after ButterKnife.bind. The refresh spinner is placed
     * to travel from 0 to 200 pixels below the top.
     */
    private void setupViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.mentimun_primary_green, R.color.mentimun_secondary_green);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvTrxHistory.setLayoutManager(llm);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the helper already exists when onCreateView sends the first request.
        apiHelper = new ApiEtalazeHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_trx_history_topup_page, container, false);

        // The Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // noData is made INVISIBLE rather than GONE, so it keeps its space in the layout while
        // loading.
        pb.setVisibility(View.VISIBLE);
        noData.setVisibility(View.INVISIBLE);
        // The request is asynchronous. Its outcome comes back as a TopupHistoryResp,
        // NetworkFailure or ResponseFailure event.
        apiHelper.getTopupHistory();
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_HISTORY_TOPUP_ACTIVITY");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until a response or failure handler turns it off.
        swipeRefreshLayout.setRefreshing(true);
        noData.setVisibility(View.INVISIBLE);
        apiHelper.reset();
        apiHelper.getTopupHistory();
    }

    @Subscribe
    public void onTrxHistoryResp(TopupHistoryResp resp) {
        // Both indicators are cleared, because a response can follow either the first load
        // (progress bar) or a pull-to-refresh (spinner).
        pb.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);

        trxList = resp.getTrxList();
        // A non-empty list, say three entries, gets a new three-row adapter that replaces any
        // earlier rows; noData was already hidden when the request was sent. An empty list hides
        // the RecyclerView and shows the no_history text instead.
        if (trxList.size() > 0) {
            adapter = new TrxHistoryTopupAdapter(trxList, getActivity(), this);
            rvTrxHistory.setAdapter(adapter);
            rvTrxHistory.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
            rvTrxHistory.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.no_history));
        }

    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        // Only failures tagged TOPUP_HISTORY change this screen; any other tag falls through the
        // switch and is ignored.
        switch (networkFailure.getTag()) {
            case TOPUP_HISTORY:

                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.error_connection));

                break;
        }
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        // Both list cases show the no-data panel, each with its own message. The two detail cases
        // instead close the global dialog and show the failure's message in a new one.
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case TRX_HISTORY_REQUEST:
                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.response_error));
                break;

            case TOPUP_HISTORY:
                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.response_error_topup_history));
                break;

            case FIF_HISTORY_DETAIL:
                GlobalDialog.dismissDialog();
                // For this tag the failure data is cast to JerukError, and P2PType.getErrorMessage
                // turns it into the text shown.
                JerukError jerukError = (JerukError) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(jerukError));
                break;

            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                // The data is cast to InquireOrderDataAfterPaymentResp and held as GenericResp,
                // from which only the response message is read.
                GenericResp inquireOrderDataAfterPaymentResp = (InquireOrderDataAfterPaymentResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), inquireOrderDataAfterPaymentResp.getResponseMessage());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Returning false leaves the selection to the activity or other fragments.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu is shown only if the fragment has declared that it has an options menu.
        inflater.inflate(R.menu.menu_date_range, menu);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDetailClick(int position) {
        // position comes from the adapter and indexes trxList; the chosen entry is passed to
        // start2 in the bundle under the key TOPUP_TRX.
        Bundle bundle = new Bundle();
        bundle.putParcelable("TOPUP_TRX", trxList.get(position));
        TopUpSuccessRequestActivity.start2(getActivity(), bundle);
    }
}
