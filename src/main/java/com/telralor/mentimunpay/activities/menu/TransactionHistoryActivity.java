/*
 * Shows the signed-in user's transaction history in a pull-to-refresh list and opens a detail
 * screen for a tapped entry. onCreate reads optional launch extras, then submits a history request
 * built from the shared fromDate and toDate fields. The date-range dialog, the month dialog and
 * the swipe gesture all rewrite or reuse those fields and submit again. Results arrive by two
 * parallel routes, Otto @Subscribe handlers and the RequestCallback methods, which branch on the
 * same request tags and drive the same progress, empty-state and list views. A tapped bill either
 * fetches installment details, which the same handlers answer through selectedTransaction, or
 * opens a web detail screen.
 */
package com.telralor.mentimunpay.activities.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerDetailWebviewActivity;
import com.telralor.mentimunpay.activities.fif.RecieptFifActivity;
import com.telralor.mentimunpay.adapters.StringAdapter;
import com.telralor.mentimunpay.adapters.TrxHistoryAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireOrderDataAfterPaymentRequest;
import com.telralor.mentimunpay.api.jerukRequest.HistoryDetailFIFMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.api.jerukRequest.TransactionHistoryMethodRequest;
import com.telralor.mentimunpay.beans.JerukError;
import com.telralor.mentimunpay.beans.PaymentFIF.HistoryDetailFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderDataAfterPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderDataAfterPaymentResp;
import com.telralor.mentimunpay.beans.jeruk.Transaction;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryReq;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryResp;
import com.telralor.mentimunpay.customView.DateView;
import com.telralor.mentimunpay.fragments.dialogfragment.CalendarDialogFragment;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.JerukTrxType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.StatusType;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own swipe listener, request callback, date-dialog button listener, calendar
 * completion listener and adapter detail-click listener, so all of those events land on the
 * methods below.
 */
@SuppressWarnings("ResourceType")
public class TransactionHistoryActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, RequestCallback, View.OnClickListener,
        CalendarDialogFragment.OnCompleteListener, TrxHistoryAdapter.OnClickDetail {

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null until that call, so no setup
     * step that touches them may run earlier.
     */
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rvTrxHistory)
    RecyclerView rvTrxHistory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noData)
    LinearLayout noData;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Header card holding tvInfo; it is shown only when at least one transaction survives
     * filtering, and hidden whenever the list is empty, has failed or is reloading.
     */
    @BindView(R.id.cardHeader)
    LinearLayout cardHeader;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Assigned each time showDateRangeDialog runs; onClick reads the date views, so the search
     * button only works in a dialog built by that method.
     */
    LinearLayout dateRangeLayout;
    DateView fromDateView;
    DateView toDateView;
    Button cancelButton;
    Button searchButton;

    /**
     * Launch extras, or null when the activity was started without any; its CASHBACK_ONLY flag is
     * read again on every history response and on a rejected search.
     */
    private Bundle requestExtras;

    /**
     * Created once in onCreate and reused for every history submit: first load, swipe refresh,
     * date-range search and month search.
     */
    private TransactionHistoryMethodRequest transactionHistoryRequest;
    private HistoryDetailFIFMethodRequest historyDetailFifRequest;

    private String TAG;

    MaterialDialog dateRangeDialog;

    /**
     * The list last given to the adapter; onDetailClick indexes it by adapter position, so it must
     * always be replaced together with the adapter.
     */
    private List<Transaction> transactions;
    /**
     * Set in onDetailClick before the installment detail request goes out, and read again when
     * that response comes back, to fill the reference number, transaction number and print flag.
     */
    private Transaction selectedTransaction;

    /**
     * Range bounds in the request format; when both are null, buildTrxHistoryRequest sends no
     * range and the info line falls back to the ten_last_transaction text.
     */
    private String fromDate = null;
    private String toDate = null;
    /**
     * Display versions of the range bounds, used only in the find_transaction info text.
     */
    private String fromDateText = null;
    private String toDateText = null;

    private InquireOrderDataAfterPaymentRequest inquireOrderRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_trx_history_page);
        // Must come before setupToolbar and every view access, because it assigns the @BindView
        // fields.
        ButterKnife.bind(this);

        setupToolbar();
        title.setText(getString(R.string.menu_history_transaction));

        transactionHistoryRequest = new TransactionHistoryMethodRequest(this, this);
        historyDetailFifRequest = new HistoryDetailFIFMethodRequest(this, this);

        inquireOrderRequest = new InquireOrderDataAfterPaymentRequest(this, this);

        // Extras are read before the first submit because buildTrxHistoryRequest takes fromDate
        // and toDate from the fields set here; without CASHBACK_ONLY the range stays null and the
        // first load sends no range.
        if (getIntent().getExtras() != null) {
            requestExtras = getIntent().getExtras();
            TAG = getIntent().getStringExtra("tag_fif");
            if (requestExtras.getBoolean("CASHBACK_ONLY", false)) {
                fromDate = requestExtras.getString("FROMDATE", null);
                toDate = requestExtras.getString("TODATE", null);
                fromDateText = requestExtras.getString("FROMDATETEXT", null);
                toDateText = requestExtras.getString("TODATETEXT", null);
            }
        }

        setupRecyclerView();

        // Initial loading state: the spinner is on and the empty view and header are hidden until
        // a response or failure handler switches them.
        pb.setVisibility(ProgressBar.VISIBLE);
        noData.setVisibility(LinearLayout.INVISIBLE);

        cardHeader.setVisibility(LinearLayout.GONE);

        transactionHistoryRequest.submitTransactionHistory(buildTrxHistoryRequest());
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_VA_TO_VA_HISTORY_ACTIVITY");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_date_range, menu);
        return true;
    }

    /**
     * The history, installment detail and order inquiry requests are all cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        transactionHistoryRequest.cancelRequest();
        historyDetailFifRequest.cancelRequest();
        inquireOrderRequest.cancelRequest();
    }

    @Subscribe
    public void onInquireOrderDataAfterPaymentResp(InquireOrderDataAfterPaymentResp inquireOrderDataAfterPaymentResp) {
        OrderDetailActivity.start(this, inquireOrderDataAfterPaymentResp.getOrderDataAfterPayment().getItems(), selectedTransaction);
    }

    /**
     * Otto route for connection failures. A failed list load shows the error_connection text in
     * the empty view, while detail and inquiry failures close the loading dialog and show that
     * text as a message; onNetworkFailure2 does the same for the callback route.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure networkFailure) {
        switch (networkFailure.getTag()) {
            case TRX_HISTORY_REQUEST: {
                pb.setVisibility(ProgressBar.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(LinearLayout.VISIBLE);
                rvTrxHistory.setVisibility(RecyclerView.GONE);

                cardHeader.setVisibility(LinearLayout.GONE);
                tvNoData.setText(getString(R.string.error_connection));
                break;
            }
            case FIF_HISTORY_DETAIL: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            }
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            }
        }
    }

    /**
     * Home acts as back; the search action opens the date-range dialog and then still returns
     * false after the break.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_search:
                showDateRangeDialog();
                break;
            default:
                return false;
        }

        return false;
    }

    /**
     * Otto counterpart of the FIF_HISTORY_DETAIL branch in onSuccess. The reference and
     * transaction numbers come from selectedTransaction as it stands when the response arrives,
     * not from the response itself.
     */
    @Subscribe
    public void onPaymentFIFResponse(PaymentFIFResponse paymentFIFResponse) {
        GlobalDialog.dismissDialog();
        paymentFIFResponse.setRefNum(selectedTransaction.getRefNumber());
        Intent intent = new Intent(this, RecieptFifActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("paymentFifResponse", paymentFIFResponse);
        // The "FROM_HISTORY" tag and the enabel_print key are passed as they stand to
        // RecieptFifActivity.
        bundle.putString("TAG", "FROM_HISTORY");
        bundle.putString("trxId", selectedTransaction.getTransactionNumber());
        bundle.putBoolean("enabel_print", selectedTransaction.isPrinted());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Otto route for server-side errors. The list shows response_error, a detail failure shows the
     * message P2PType derives from the JerukError payload, and an inquiry failure shows the
     * message carried in its own response type.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure) {
        switch (responseFailure.getResponseTag().getRequestTag()) {
            case TRX_HISTORY_REQUEST: {
                pb.setVisibility(ProgressBar.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(LinearLayout.VISIBLE);
                rvTrxHistory.setVisibility(RecyclerView.GONE);

                cardHeader.setVisibility(LinearLayout.GONE);
                tvNoData.setText(getString(R.string.response_error));
                break;
            }
            case FIF_HISTORY_DETAIL: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(this, P2PType.getErrorMessage((JerukError)responseFailure.getResponseTag().getData()));
                break;
            }
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST: {
                GlobalDialog.dismissDialog();
                InquireOrderDataAfterPaymentResp response = (InquireOrderDataAfterPaymentResp) responseFailure.getResponseTag().getData();
                GlobalDialog.showMessage(this, response.getResponseMessage());
                break;
            }
        }
    }

    /**
     * Otto route for the history result, rendered the same way as the TRX_HISTORY_REQUEST branch
     * of onSuccess. In cashback mode only entries whose type equals CSHBCK and whose status equals
     * APP, ignoring case, are kept, and filterTransactions is skipped; otherwise the full list
     * goes through filterTransactions. An empty server list and a list emptied by filtering both
     * end in the no_history view.
     */
    @Subscribe
    public void onTrxHistoryResp(TrxHistoryResp trxHistoryResp) {
        pb.setVisibility(ProgressBar.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (trxHistoryResp.getTrxList().size() > 0) {
            transactions = new ArrayList<>();
            if (requestExtras != null && requestExtras.getBoolean("CASHBACK_ONLY", false)) {
                for (Transaction transaction : trxHistoryResp.getTrxList()) {
                    if (JerukTrxType.CSHBCK.toString().equalsIgnoreCase(transaction.getTransactionType()) &&
                            StatusType.APP.toString().equalsIgnoreCase(transaction.getStatus())) {
                        transactions.add(transaction);
                    }
                }
            }else {
                // filterTransactions reads the transactions field, so the raw list must be stored
                // here before the call.
                transactions = trxHistoryResp.getTrxList();
                filterTransactions();
            }

            if (transactions.size() > 0) {
                noData.setVisibility(LinearLayout.GONE);
                cardHeader.setVisibility(LinearLayout.VISIBLE);
                rvTrxHistory.setVisibility(RecyclerView.VISIBLE);
                // With a range set, find_transaction gets the count left after filtering plus both
                // display dates; for example, 8 server rows of which 3 are pending give a count of
                // 5.
                if (GlobalController.isNotEmpty(fromDate)) {
                    tvInfo.setText(String.format(getString(R.string.find_transaction),
                            transactions.size(),
                            fromDateText,
                            toDateText));
                } else {
                    tvInfo.setText(getString(R.string.ten_last_transaction));
                }
                // A new adapter is built for every response, which keeps the adapter and the
                // transactions field in step for onDetailClick.
                TrxHistoryAdapter adapter = new TrxHistoryAdapter(transactions, this, this);
                rvTrxHistory.setAdapter(adapter);
            } else {
                noData.setVisibility(LinearLayout.VISIBLE);
                rvTrxHistory.setVisibility(RecyclerView.GONE);
                cardHeader.setVisibility(LinearLayout.GONE);
                tvNoData.setText(getString(R.string.no_history));
            }
        } else {
            noData.setVisibility(LinearLayout.VISIBLE);
            rvTrxHistory.setVisibility(RecyclerView.GONE);

            cardHeader.setVisibility(LinearLayout.GONE);
            tvNoData.setText(getString(R.string.no_history));
        }
    }

    /**
     * Builds the history request from the stored phone as account, the card number as pocket, the
     * security key from realmHelper and the current range fields, which may both be null.
     */
    private TrxHistoryReq buildTrxHistoryRequest() {
        TrxHistoryReq request = new TrxHistoryReq();

        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setSecurityKey(realmHelper.getSecurityKey());

        request.setDateFrom(fromDate);
        request.setDateTo(toDate);

        return request;
    }

    /**
     * Builds the date-range dialog from d_history_by_date and wires its cancel and search buttons
     * to onClick. The date views are looked up in the view returned by the dialog's d() and kept
     * in fields for the search handler.
     */
    public void showDateRangeDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.d_history_by_date, true);
        builder.cancelable(true);
        builder.backgroundColorRes(R.color.white);

        dateRangeDialog = builder.show();
        View view = dateRangeDialog.getCustomView();

        dateRangeLayout = (LinearLayout) view.findViewById(R.id.lnl_range_date);
        fromDateView = (DateView) view.findViewById(R.id.dvFrom);
        toDateView = (DateView) view.findViewById(R.id.dvTo);
        cancelButton = (Button) view.findViewById(R.id.b_cancel);
        searchButton = (Button) view.findViewById(R.id.b_search);

        fromDateView.setFirstYear(2);
        toDateView.setFirstYear(2);

        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * Replaces transactions with a copy, in the same order, that drops pending (PND) entries of
     * every type except SCPPAY, which is kept whatever its status. A type that
     * JerukTrxType.valueOf doesn't know throws IllegalArgumentException and a null type throws
     * NullPointerException; both are caught and the entry is dropped. An entry whose null status
     * breaks equalsIgnoreCase is dropped the same way.
     */
    private void filterTransactions() {
        List<Transaction> filteredList = new ArrayList<>();
        // Becomes true once a bill has been marked printable; after that, later bills keep the
        // print flag they arrived with.
        boolean printedBill = false;
        for (Transaction trx : transactions) {
            try {
                JerukTrxType type = JerukTrxType.valueOf(trx.getTransactionType());
                if (trx.getTransactionType() == null) {
                    continue;
                }
                switch (type) {
                    case CMSION:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    case CASHOUTP2P:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    case BILL:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            // only bills up to the first printable one get their print flag set
                            if (!printedBill) {
                                // A bill is printable when its transaction number has no second
                                // dot-separated part, or that part equals BILL01; a null number
                                // throws inside the try and leaves the bill printable. Example:
                                // bills numbered A.X, B.BILL01 and C.BILL01, in that order, get
                                // false, then true, and the third is left untouched.
                                boolean stillInsert = true;
                                try {
                                    String strOrderNum = trx.getTransactionNumber();
                                    String[] strSplit = strOrderNum.split("\\.");
                                    if (strSplit.length > 1 &&
                                            !"BILL01".equalsIgnoreCase(strSplit[1])) {
                                        stillInsert = false;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                trx.setPrinted(stillInsert);
                                printedBill = stillInsert;
                            }
                            filteredList.add(trx);
                        }
                        break;
                    case SCPPAY:
                        filteredList.add(trx);
                        break;
                    case FDTRFVAVA:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    case FDTRFVABA:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    case GLBTRF:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    case EVENTTRF:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    case TUPNOSCP:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    case CSHBCK:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                        break;
                    default:
                        if (!(trx.getStatus()
                                .equalsIgnoreCase(StatusType.PND.toString()))) {
                            filteredList.add(trx);
                        }
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        transactions = filteredList;
    }

    /**
     * Handles the two date-dialog buttons. Search moves the from date to 00:00:00, formats both
     * bounds in the request and display patterns, and submits only if the from date is later than
     * exactly six months before now; the to date is used with whatever time DateView returns.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_cancel:
                dateRangeDialog.dismiss();
                break;
            case R.id.b_search:
                Calendar calFrom = fromDateView.getDate();
                calFrom.set(Calendar.HOUR_OF_DAY, 0);
                calFrom.set(Calendar.MINUTE, 0);
                calFrom.set(Calendar.SECOND, 0);

                Calendar calTo = toDateView.getDate();

                // The request pattern gives the month abbreviation, a two-digit day, a four-digit
                // year, 24-hour time and an AM/PM marker in US English, so a midnight start
                // formats its time as 00:00:00 AM.
                SimpleDateFormat sdfReq = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss a", Locale.US);
                SimpleDateFormat sdfText = new SimpleDateFormat("MMM dd, yyyy", new Locale("in", "ID"));

                GlobalLog.logMessage("FROM DATE", sdfReq.format(calFrom.getTime()));

                // The fields are overwritten before the range check, so a rejected search has to
                // reset them below.
                fromDate = sdfReq.format(calFrom.getTime());
                toDate = sdfReq.format(calTo.getTime());
                fromDateText = sdfText.format(calFrom.getTime());
                toDateText = sdfText.format(calTo.getTime());
                Calendar sixMonthsAgo = Calendar.getInstance();
                sixMonthsAgo.add(Calendar.MONTH, -6);

                // The cutoff keeps the current time of day. Picking the day exactly six months
                // back gives midnight on that day, which is before the cutoff and is rejected; the
                // following day passes.
                if (calFrom.getTime().after(sixMonthsAgo.getTime())) {
                    pb.setVisibility(ProgressBar.VISIBLE);
                    noData.setVisibility(LinearLayout.INVISIBLE);
                    rvTrxHistory.setVisibility(RecyclerView.GONE);

                    cardHeader.setVisibility(LinearLayout.GONE);

                    transactionHistoryRequest.submitTransactionHistory(buildTrxHistoryRequest());
                    dateRangeDialog.dismiss();
                } else {
                    // A rejected search resets the range to the launch extras in cashback mode, or
                    // to null otherwise, not to the range of the last search. The next swipe
                    // refresh therefore loads that default range, and the dialog stays open.
                    if (requestExtras != null && requestExtras.getBoolean("CASHBACK_ONLY", false)) {
                        fromDate = requestExtras.getString("FROMDATE", null);
                        toDate = requestExtras.getString("TODATE", null);
                        fromDateText = requestExtras.getString("FROMDATETEXT", null);
                        toDateText = requestExtras.getString("TODATETEXT", null);
                    } else {
                        fromDate = null;
                        toDate = null;
                        fromDateText = null;
                        toDateText = null;
                    }
                    GlobalDialog.showMessage(this, "Pencarian maksimum 6 bulan terakhir");
                }
                break;
        }
    }

    /**
     * A swipe calls onRefresh on this activity; the refresh spinner runs from offset 0 to 200, and
     * the list uses a vertical linear layout.
     */
    private void setupRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.mentimun_primary_green,
                R.color.mentimun_secondary_green);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTrxHistory.setLayoutManager(layoutManager);
    }

    /**
     * The action bar title is cleared because the layout's own title view, filled in onCreate,
     * carries the text; setSupportActionBar must come first, or getSupportActionBar has no bar to
     * return.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(8f);
    }

    /**
     * Reloads with the current range fields, so a refresh after a successful search repeats that
     * search.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        noData.setVisibility(LinearLayout.INVISIBLE);

        transactionHistoryRequest.submitTransactionHistory(buildTrxHistoryRequest());
    }

    /**
     * A null bundle adds no extras, which leaves requestExtras null, so the activity loads with no
     * range and no cashback filter.
     */
    public static void launch(Activity activity, Bundle b) {
        Intent intent = new Intent(activity, TransactionHistoryActivity.class);
        if (b != null) {
            intent.putExtras(b);
        }
        activity.startActivity(intent);
    }

    /**
     * Callback route for server errors. The history branch matches the Otto version; the detail
     * branch only closes the loading dialog and shows no message; the inquiry branch reads the
     * message from the error payload as an InquireOrderDataAfterPaymentResp.
     */
    @Override
    public void onFailure(VolleyRequestTag tag, Serializable error) {
        switch (tag) {
            case TRX_HISTORY_REQUEST: {
                pb.setVisibility(ProgressBar.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(LinearLayout.VISIBLE);
                rvTrxHistory.setVisibility(RecyclerView.GONE);

                cardHeader.setVisibility(LinearLayout.GONE);
                tvNoData.setText(getString(R.string.response_error));
                break;
            }
            case FIF_HISTORY_DETAIL: {
                GlobalDialog.dismissDialog();
                break;
            }
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST: {
                GlobalDialog.dismissDialog();
                InquireOrderDataAfterPaymentResp response = (InquireOrderDataAfterPaymentResp) error;
                GlobalDialog.showMessage(this, response.getResponseMessage());
                break;
            }
        }
    }

    /**
     * Callback route for results, per tag. The history branch filters and renders like
     * onTrxHistoryResp, but leaves noData as the submitting call left it, which every submit path
     * has already hidden. The detail branch opens RecieptFifActivity like onPaymentFIFResponse.
     */
    @Override
    public void onSuccess(VolleyRequestTag tag, Serializable response) {
        switch (tag) {
            case TRX_HISTORY_REQUEST: {
                pb.setVisibility(ProgressBar.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                TrxHistoryResp trxHistoryResp = (TrxHistoryResp) response;
                if (trxHistoryResp.getTrxList().size() > 0) {
                    transactions = new ArrayList<>();
                    if (requestExtras != null && requestExtras.getBoolean("CASHBACK_ONLY", false)) {
                        for (Transaction transaction : trxHistoryResp.getTrxList()) {
                            if (JerukTrxType.CSHBCK.toString().equalsIgnoreCase(transaction.getTransactionType()) &&
                                    StatusType.APP.toString().equalsIgnoreCase(transaction.getStatus())) {
                                transactions.add(transaction);
                            }
                        }
                    }else {
                        transactions = trxHistoryResp.getTrxList();
                        filterTransactions();
                    }

                    if (transactions.size() > 0) {
                        cardHeader.setVisibility(LinearLayout.VISIBLE);
                        rvTrxHistory.setVisibility(RecyclerView.VISIBLE);
                        if (GlobalController.isNotEmpty(fromDate)) {
                            tvInfo.setText(String.format(getString(R.string.find_transaction),
                                    transactions.size(),
                                    fromDateText,
                                    toDateText));
                        } else {
                            tvInfo.setText(getString(R.string.ten_last_transaction));
                        }
                        TrxHistoryAdapter adapter = new TrxHistoryAdapter(transactions, this, this);
                        rvTrxHistory.setAdapter(adapter);
                    } else {
                        noData.setVisibility(LinearLayout.VISIBLE);
                        rvTrxHistory.setVisibility(RecyclerView.GONE);
                        cardHeader.setVisibility(LinearLayout.GONE);
                        tvNoData.setText(getString(R.string.no_history));
                    }
                } else {
                    noData.setVisibility(LinearLayout.VISIBLE);
                    rvTrxHistory.setVisibility(RecyclerView.GONE);

                    cardHeader.setVisibility(LinearLayout.GONE);
                    tvNoData.setText(getString(R.string.no_history));
                }
                break;
            }
            case FIF_HISTORY_DETAIL: {
                GlobalDialog.dismissDialog();
                PaymentFIFResponse paymentFIFResponse = (PaymentFIFResponse) response;
                // The reference and transaction numbers come from selectedTransaction as it is
                // when this response arrives.
                paymentFIFResponse.setRefNum(selectedTransaction.getRefNumber());
                Intent intent = new Intent(this, RecieptFifActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("paymentFifResponse", paymentFIFResponse);
                bundle.putString("TAG", "FROM_HISTORY");
                bundle.putString("trxId", selectedTransaction.getTransactionNumber());
                bundle.putBoolean("enabel_print", selectedTransaction.isPrinted());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST: {
                InquireOrderDataAfterPaymentResp inquireOrderDataAfterPaymentResp = (InquireOrderDataAfterPaymentResp)response;
                inquireOrderDataAfterPaymentResp.getOrderDataAfterPayment().isPaid();
                throw null;
            }
        }
    }

    /**
     * Opens the detail for the tapped row. Bills use the same transaction-number rule as
     * filterTransactions: no second dot part, or a second part of BILL01, means an installment
     * bill. Such a bill is fetched with its description as the contract number and answered
     * through the FIF_HISTORY_DETAIL handlers; any other bill opens BillerDetailWebviewActivity
     * directly. A non-bill row goes to an order inquiry only when its destination account equals
     * the fixed number below; otherwise nothing happens.
     */
    @Override
    public void onDetailClick(int position) {
        selectedTransaction = transactions.get(position);
        if (selectedTransaction.getTransactionType().equalsIgnoreCase(JerukTrxType.BILL.toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("trxId", selectedTransaction.getTransactionNumber());
            bundle.putString("contract_no", selectedTransaction.getDescription());
            bundle.putString("date_pay", selectedTransaction.getTransactionTimeStamp());
            bundle.putString("referenceNumber", selectedTransaction.getRefNumber());
            bundle.putBoolean("enabel_print", selectedTransaction.isPrinted());

            boolean isFifRequest = true;
            try {
                String strOrderNum = selectedTransaction.getTransactionNumber();
                String[] strSplit = strOrderNum.split("\\.");
                if (strSplit.length > 1 &&
                        !"BILL01".equalsIgnoreCase(strSplit[1])) {
                    isFifRequest = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isFifRequest) {
                // The loading dialog stays up until one of the FIF_HISTORY_DETAIL handlers
                // dismisses it.
                GlobalDialog.showLoading(this);
                historyDetailFifRequest.fetchHistoryDetail(buildHistoryDetailRequest(selectedTransaction.getDescription(), selectedTransaction.getTransactionNumber()));
            }
            else {
                Intent intent = new Intent(this, BillerDetailWebviewActivity.class);
                intent.putExtra("date_pay", selectedTransaction.getTransactionTimeStamp());
                intent.putExtra("referenceNumber", selectedTransaction.getRefNumber());
                intent.putExtra("TRX_STATUS", selectedTransaction.getStatus());
                intent.putExtra("trxId", selectedTransaction.getTransactionNumber());

                startActivity(intent);
            }
        } else if (selectedTransaction.getDestAccount().equalsIgnoreCase("8212000000000000")) {
            // The order id is the part before the first dot, parsed as a long, so 12345.X gives
            // 12345; the prefix has to be numeric for Long.parseLong to accept it.
            String[] strOrderNum = selectedTransaction.getTransactionNumber().split("\\.");
            Log.d("OrderId", strOrderNum[0]);
            inquireOrderRequest.inquireOrderDataAfterPayment(buildInquireOrderRequest(Long.parseLong(strOrderNum[0])));
        }
    }

    /**
     * Callback route for connection failures, matching onNetworkFailure on the Otto side.
     */
    @Override
    public void onNetworkFailure2(VolleyRequestTag tag) {
        switch (tag) {
            case TRX_HISTORY_REQUEST: {
                pb.setVisibility(ProgressBar.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(LinearLayout.VISIBLE);
                rvTrxHistory.setVisibility(RecyclerView.GONE);

                cardHeader.setVisibility(LinearLayout.GONE);
                tvNoData.setText(getString(R.string.error_connection));
                break;
            }
            case FIF_HISTORY_DETAIL: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            }
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST: {
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(this, getString(R.string.error_connection));
                break;
            }
        }
    }

    /**
     * Builds the order inquiry from the stored user id, the key from getRealmKey and the parsed
     * order id.
     */
    public InquireOrderDataAfterPaymentReq buildInquireOrderRequest(long orderId) {
        InquireOrderDataAfterPaymentReq request = new InquireOrderDataAfterPaymentReq();
        request.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        request.setToken(getRealmKey());
        request.setOrderId(orderId);
        return request;
    }

    /**
     * Builds the installment detail request; the biller id is fixed at "1", and the pocket and
     * security key are taken the same way as in buildTrxHistoryRequest.
     */
    public HistoryDetailFIFRequest buildHistoryDetailRequest(String contractNo, String trxId) {
        HistoryDetailFIFRequest request = new HistoryDetailFIFRequest();
        request.setContractNo(contractNo);
        request.setTrxId(trxId);
        request.setBillerId("1");
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setSecurityKey(realmHelper.getSecurityKey());
        return request;
    }

    /**
     * Shows a month and year picker; on confirm it sets the range to the chosen month and submits
     * a history request with it. Years run from the current year down to 2013, newest first, so
     * year spinner position 0 is the current year.
     */
    public void doSearchByMonth() {
        final String[] months = getResources().getStringArray(R.array.month_name);
        Calendar cal = Calendar.getInstance();
        final int curYear = cal.get(Calendar.YEAR);
        final ArrayList<String> years = new ArrayList<>();

        int startYear = 2013;
        for (int i = curYear; i >= startYear; i--) {
            years.add(String.valueOf(i));
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("GANTI BULAN");
        builder.customView(R.layout.d_filter_by_mont, true);
        builder.backgroundColorRes(R.color.white);
        builder.positiveText("CARI");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The range starts on day 1 of the chosen month at 00:00:01; day, month and year
                // are set before anything is read from the calendar.
                Calendar calFrom = Calendar.getInstance();
                calFrom.set(Calendar.HOUR_OF_DAY, 0);
                calFrom.set(Calendar.MINUTE, 0);
                calFrom.set(Calendar.SECOND, 1);
                calFrom.set(Calendar.DAY_OF_MONTH, 1);
                // The month spinner position is used directly as Calendar.MONTH, so position 0 is
                // January, which matches only while month_name lists the months in calendar order.
                calFrom.set(Calendar.MONTH, monthSpinner.getSelectedItemPosition());
                calFrom.set(Calendar.YEAR, Integer.parseInt(years.get(yearSpinner.getSelectedItemPosition())));

                Calendar calTo = Calendar.getInstance();
                calTo.set(Calendar.DAY_OF_MONTH, 1);
                calTo.set(Calendar.MONTH, monthSpinner.getSelectedItemPosition());
                calTo.set(Calendar.YEAR, Integer.parseInt(years.get(yearSpinner.getSelectedItemPosition())));
                calTo.set(Calendar.HOUR_OF_DAY, 23);
                calTo.set(Calendar.MINUTE, 59);
                calTo.set(Calendar.SECOND, 59);
                calTo.set(Calendar.DAY_OF_MONTH, calTo.getActualMaximum(Calendar.DAY_OF_MONTH));

                SimpleDateFormat sdfReq = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss a", Locale.US);
                SimpleDateFormat sdfText = new SimpleDateFormat("MMM dd, yyyy", new Locale("in", "ID"));

                GlobalLog.logMessage("FROM DATE", sdfReq.format(calFrom.getTime()));

                fromDate = sdfReq.format(calFrom.getTime());
                toDate = sdfReq.format(calTo.getTime());
                fromDateText = sdfText.format(calFrom.getTime());
                toDateText = sdfText.format(calTo.getTime());

                pb.setVisibility(ProgressBar.VISIBLE);
                noData.setVisibility(LinearLayout.INVISIBLE);
                rvTrxHistory.setVisibility(RecyclerView.GONE);

                cardHeader.setVisibility(LinearLayout.GONE);

                // Submits the new range like the date-range search does, but without the six-month
                // limit.
                transactionHistoryRequest.submitTransactionHistory(buildTrxHistoryRequest());
            }
        });

        MaterialDialog performDialog = builder.show();
        View dialogMont = performDialog.getCustomView();

        // The spinners are kept in fields because the confirm callback reads their positions after
        // this method has returned.
        monthSpinner = (Spinner) dialogMont.findViewById(R.id.spMonth);
        yearSpinner = (Spinner) dialogMont.findViewById(R.id.spYear);

        StringAdapter adapter1 = new StringAdapter(this, Arrays.asList(months));
        monthSpinner.setAdapter(adapter1);

        StringAdapter adapter2 = new StringAdapter(this, years);
        yearSpinner.setAdapter(adapter2);
    }

    /**
     * Set in doSearchByMonth and null until it runs.
     */
    Spinner monthSpinner;
    Spinner yearSpinner;
}
