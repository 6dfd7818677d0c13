/*
 * Shows the signed-in user's transaction history as a list and opens a detail screen for a tapped
 * row. When the view is created, a history request is built from stored phone, card number and
 * security key plus an optional date range, and results come back either through the
 * RequestCallback methods or through the Otto @Subscribe handlers. Both paths filter the list and
 * bind it to TrxHistoryAdapter. The menu date-range dialog and the month dialog write the shared
 * fromDate1/toDate1 fields, which every later request, pull-to-refresh and the header text read. A
 * tap stores selectedTransaction, and the detail responses that follow read it.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerDetailWebviewActivity;
import com.telralor.mentimunpay.activities.fif.RecieptFifActivity;
import com.telralor.mentimunpay.activities.menu.OrderDetailActivity;
import com.telralor.mentimunpay.activities.tagihanWarung.TagihanWarungDetailTransaksiActivity;
import com.telralor.mentimunpay.adapters.StringAdapter;
import com.telralor.mentimunpay.adapters.TrxHistoryAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireOrderDataAfterPaymentRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.InquireOrderWarungDetailRequest;
import com.telralor.mentimunpay.api.jerukRequest.HistoryDetailFIFMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.api.jerukRequest.TransactionHistoryMethodRequest;
import com.telralor.mentimunpay.beans.JerukError;
import com.telralor.mentimunpay.beans.PaymentFIF.HistoryDetailFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderAsynchronousPaymentDetailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderDataAfterPaymentReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.InquireOrderDataAfterPaymentResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.OrderAsynchronousDetail;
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
import com.telralor.mentimunpay.type.WarungPaymentType;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryPage extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RequestCallback, View.OnClickListener, CalendarDialogFragment.OnCompleteListener, TrxHistoryAdapter.OnClickDetail {

    /**
     * Assigned only when the month dialog's custom view exists, and read by its positive-button
     * callback at click time, after they have been set.
     */
    Spinner spinnerMonth;
    Spinner spinnerYear;
    /**
     * Each request object is created in onCreate with this fragment as its callback, so results
     * for all four are routed by VolleyRequestTag in onSuccess, onFailure and onNetworkFailure2.
     */
    private TransactionHistoryMethodRequest trxHistoryRequest;
    private HistoryDetailFIFMethodRequest historyDetailFifRequest;
    private InquireOrderDataAfterPaymentRequest inquireOrderDataRequest;
    private InquireOrderWarungDetailRequest inquireOrderWarungRequest;
    /**
     * The filtered rows currently bound to the adapter; onDetailClick indexes into it with the
     * adapter position, so it must be replaced together with the adapter.
     */
    private List<Transaction> transactions;
    /**
     * Set by onDetailClick before any detail request is sent; the FIF and order-detail responses
     * read it, so they assume the tap that started them is still the latest one.
     */
    private Transaction selectedTransaction;
    private InquireOrderAsynchronousPaymentDetailResp asynchronousPaymentDetail;
    /**
     * Server-format range bounds, with null meaning no range. fromDate1 also decides whether the
     * header shows the range text or the default string.
     */
    private String fromDate1 = null;
    private String toDate1 = null;
    /**
     * Display versions of the range bounds, used only in the header text.
     */
    private String fromDateText1 = null;
    private String toDateText1 = null;
    /**
     * Read from the "tag_fif" argument when the view is created.
     */
    private String tagFif;

    @BindView(R.id.rv_transaction_history)
    RecyclerView rvTrxHistory;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.no_data)
    LinearLayout noData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.lnl_date)
    LinearLayout cardHeader;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Kept so the CASHBACK_ONLY flag and its preset range can be checked again after each response
     * and after a rejected date search.
     */
    private Bundle arguments;

    /**
     * Set from the tapped row's transaction number on the COD/BSBDR/BSBDF order path.
     */
    private String trxId;
    /**
     * The date-range dialog and its views are kept as fields because onClick reads the chosen
     * dates and dismisses the dialog after showDateRangeDialog has returned.
     */
    MaterialDialog dateRangeDialog;
    DateView dateFrom, dateTo;
    Button buttonCancel, buttonSearch;
    LinearLayout rangeDateLayout;
    public TransactionHistoryPage() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // All four requests report back to this fragment. The @Subscribe methods further down
        // handle the same outcomes when they arrive as Otto events.
        trxHistoryRequest = new TransactionHistoryMethodRequest(getActivity(),this);
        historyDetailFifRequest = new HistoryDetailFIFMethodRequest(getActivity(),this);
        inquireOrderDataRequest = new InquireOrderDataAfterPaymentRequest(getActivity(),this);
        inquireOrderWarungRequest = new InquireOrderWarungDetailRequest(getActivity(),this);
        // Needed for onCreateOptionsMenu to be called, so the date-range search action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_date_range, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the search action is handled. False is returned in every case, so the selection is
        // not marked as consumed.
        switch (item.getItemId()) {

            case R.id.action_search:
                showDateRangeDialog();
                return false;

        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.f_trx_history_page, container, false);
        unbinder = ButterKnife.bind(this, fragView);

        // Arguments are read before buildTrxHistoryRequest runs because that request copies
        // fromDate1/toDate1. In cashback-only mode the first request already carries the range
        // supplied by the caller.
        if(getArguments()!=null) {
            arguments = getArguments();
            tagFif = arguments.getString("tag_fif");
            if(arguments.getBoolean("CASHBACK_ONLY", false)){
                fromDate1 = arguments.getString("FROMDATE", null);
                toDate1 = arguments.getString("TODATE", null);
                fromDateText1 = arguments.getString("FROMDATETEXT", null);
                toDateText1 = arguments.getString("TODATETEXT", null);
            }
        }
        setupRecyclerView();

        // Loading state: the spinner is shown, and the empty view and header stay hidden until a
        // response or failure handler swaps them.
        pb.setVisibility(View.VISIBLE);
        noData.setVisibility(View.INVISIBLE);
        cardHeader.setVisibility(View.GONE);

        TrxHistoryReq request = buildTrxHistoryRequest();
        trxHistoryRequest.submitTransactionHistory(request);

        // add logging event
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_VA_TO_VA_HISTORY_ACTIVITY");


        return fragView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Only the history request is cancelled here; the three detail requests are left as they
        // are.
        trxHistoryRequest.cancelRequest();
    }

    @Subscribe
    public void onTrxHistoryResp(TrxHistoryResp trxHistoryResp){
        pb.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if(trxHistoryResp.getTrxList().size() > 0) {
            transactions = new ArrayList<>();
            // Cashback-only mode keeps only rows whose type is CSHBCK and whose status is APP,
            // ignoring case, and skips filterTransactions, so print flags are never set in this
            // mode.
            if(arguments!=null && arguments.getBoolean("CASHBACK_ONLY", false)){
                for(Transaction item : trxHistoryResp.getTrxList()){
                    if(JerukTrxType.CSHBCK.toString().equalsIgnoreCase(item.getTransactionType()) &&
                            StatusType.APP.toString().equalsIgnoreCase(item.getStatus())){
                        transactions.add(item);
                    }
                }
            } else {
                // The response list itself becomes transactions and is then replaced by the
                // filtered copy.
                transactions = trxHistoryResp.getTrxList();
                filterTransactions();
            }
            if(transactions.size() > 0){
                noData.setVisibility(View.GONE);
                cardHeader.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.VISIBLE);
                // When a range is active, the header is formatted with the row count and both
                // display dates; otherwise the default string is used.
                if(GlobalController.isNotEmpty(fromDate1)){
                    tvInfo.setText(String.format(getString(R.string.find_transaction), transactions.size(), fromDateText1, toDateText1));
                }else{
                    tvInfo.setText(getString(R.string.ten_last_transaction));
                }

                // A new adapter is built for each response instead of updating the old one, which
                // keeps it in step with the replaced transactions list.
                TrxHistoryAdapter adapter = new TrxHistoryAdapter(transactions, getActivity(), this);
                rvTrxHistory.setAdapter(adapter);
            }else{
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                cardHeader.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.no_history));
            }
        }else{
            noData.setVisibility(View.VISIBLE);
            rvTrxHistory.setVisibility(View.GONE);
            cardHeader.setVisibility(View.GONE);
            tvNoData.setText(getString(R.string.no_history));
        }
    }

    @Subscribe
    public void onResposeFailure(final ResponseFailure event) {
        // Routed by the request tag carried on the failure. Each detail tag casts the attached
        // data to a different type, so the cast must match the tag that posted it. Tags not listed
        // are ignored.
        switch (event.getResponseTag().getRequestTag()) {
            // The list failure reuses the empty view with the response-error text instead of a
            // dialog.
            case TRX_HISTORY_REQUEST:
                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                cardHeader.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.response_error));
                break;
            case FIF_HISTORY_DETAIL:
                // Detail requests show a loading dialog before they are sent, so each failure
                // dismisses it before showing the message.
                GlobalDialog.dismissDialog();
                JerukError jerukError = (JerukError)event.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(jerukError));
                break;
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                InquireOrderDataAfterPaymentResp msgResp = (InquireOrderDataAfterPaymentResp) event.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), msgResp.getResponseMessage());
                break;
            case INQUIRE_ORDER_WARUNG_REQUEST:
                GlobalDialog.dismissDialog();
                InquireOrderAsynchronousPaymentDetailResp msgResp2 = (InquireOrderAsynchronousPaymentDetailResp) event.getResponseTag().getData();
                GlobalDialog.showMessage(getActivity(), msgResp2.getResponseMessage());
                break;

        }
    }

    /**
     * Same routing as onResposeFailure, but every branch shows the connection-error text, since no
     * server response is available.
     */
    @Subscribe
    public void onNetworkFailure(final NetworkFailure event) {
        switch (event.getTag()) {
            case TRX_HISTORY_REQUEST:
                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                cardHeader.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.error_connection));
                break;
            case FIF_HISTORY_DETAIL:
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
            case INQUIRE_ORDER_WARUNG_REQUEST:
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;

        }
    }

    /**
     * Registers this fragment as the refresh listener, so a pull triggers onRefresh. The refresh
     * indicator is drawn between offsets 0 and 200.
     */
    private void setupRecyclerView(){
        swipeRefreshLayout.setColorSchemeResources(R.color.mentimun_primary_green, R.color.mentimun_secondary_green);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTrxHistory.setLayoutManager(layoutManager);
    }

    /**
     * The caller passes the row's description as contractNo. The biller id is fixed at "1", and
     * the pocket and security key come from the stored card number and getRealmKey.
     */
    public HistoryDetailFIFRequest buildHistoryDetailRequest(String contractNo, String trxId) {
        HistoryDetailFIFRequest request = new HistoryDetailFIFRequest();
        request.setContractNo(contractNo);
        request.setTrxId(trxId);
        request.setBillerId("1");
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setSecurityKey(getRealmKey());
        return request;
    }

    /**
     * Null dates are sent unchanged when no range was chosen or a chosen range was rolled back.
     */
    private TrxHistoryReq buildTrxHistoryRequest() {

        TrxHistoryReq request = new TrxHistoryReq();
        request.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setSecurityKey(getRealmKey());
        request.setDateFrom(fromDate1);
        request.setDateTo(toDate1);
        return request;
    }

    /**
     * Builds a new list. Rows with status PND are dropped for every type except SCPPAY, which is
     * kept whatever its status. BILL rows also get a print flag.
     */
    private void filterTransactions(){
        List<Transaction> temp = new ArrayList<>();
        boolean isSet = false;
        for(Transaction item : transactions){
            try{
                // valueOf throws for a type name that is not a JerukTrxType constant, and for a
                // null type. The catch below then logs it and the row is dropped. A null status
                // throws the same way and drops the row.
                JerukTrxType jerukTrxType= JerukTrxType.valueOf(item.getTransactionType());
                if(item.getTransactionType()!=null){
                    switch (jerukTrxType){
                        case BILL:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                // only bills up to the first printable one get their print flag set
                                if(!isSet){
                                    boolean printed = true;
                                    try {
                                        // The second dot-separated segment of the transaction
                                        // number decides the flag: "A.BILL01.B" or a number
                                        // without dots stays printed = true, while "A.XYZ.B" gives
                                        // false and leaves isSet false, so the next bill is
                                        // examined too.
                                        String[] res=item.getTransactionNumber().split("\\.");
                                        if (res.length > 1 && !"BILL01".equalsIgnoreCase(res[1])) {
                                            printed = false;
                                        }
                                    } catch (Exception e) {
                                        GlobalLog.logException(e);
                                    }
                                    item.setPrinted(printed);
                                    isSet = printed;
                                }
                                temp.add(item);
                            }
                            break;
                        case FDTRFVABA:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        case FDTRFVAVA:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        case GLBTRF:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        case CASHOUTP2P:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        case SCPPAY:
                            temp.add(item);
                            break;
                        case CSHBCK:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        case CMSION:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        case TUPNOSCP:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        case EVENTTRF:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                        default:
                            if(!item.getStatus().equalsIgnoreCase(StatusType.PND.toString())){
                                temp.add(item);
                            }
                            break;
                    }
                }
            }catch (IllegalArgumentException | NullPointerException e){
                GlobalLog.logException(e);
            }
        }
        transactions = temp;
    }

    /**
     * The year list runs from the current year down to 2013, so spinner position 0 is the current
     * year and years.get(position) turns a position back into a year.
     */
    public void doSearchByMonth(){
        final String[] monthName = getResources().getStringArray(R.array.month_name);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final ArrayList<String> years = new ArrayList<>();
        while (year >= 2013){
            years.add(String.valueOf(year));
            year--;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("GANTI BULAN");
        builder.customView(R.layout.d_filter_by_mont, true);

        builder.backgroundColorRes(R.color.white);

        builder.positiveText("CARI");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The range spans the whole chosen month. The month spinner position is used
                // directly as Calendar.MONTH, so array index 0 means January. The start is day 1
                // at 00:00:01.
                Calendar fromDate = Calendar.getInstance();
                fromDate.set(Calendar.HOUR_OF_DAY, 0);
                fromDate.set(Calendar.MINUTE, 0);
                fromDate.set(Calendar.SECOND, 1);
                fromDate.set(Calendar.DATE, 1);
                fromDate.set(Calendar.MONTH, spinnerMonth.getSelectedItemPosition());
                fromDate.set(Calendar.YEAR, Integer.parseInt(years.get(spinnerYear.getSelectedItemPosition())));
                Calendar toDate = Calendar.getInstance();
                // The day is set to 1 before the month so that a current day of 31 cannot roll a
                // short month into the next one. getActualMaximum then gives the chosen month's
                // last day, for example 29 for February in a leap year.
                toDate.set(Calendar.DATE, 1);
                toDate.set(Calendar.MONTH, spinnerMonth.getSelectedItemPosition());
                toDate.set(Calendar.YEAR, Integer.parseInt(years.get(spinnerYear.getSelectedItemPosition())));
                toDate.set(Calendar.HOUR_OF_DAY, 23);
                toDate.set(Calendar.MINUTE, 59);
                toDate.set(Calendar.SECOND, 59);
                toDate.set(Calendar.DATE, toDate.getActualMaximum(Calendar.DATE));
                // The request pattern gives a month abbreviation, two-digit day, four-digit year,
                // 24-hour time and then an AM/PM marker.
                SimpleDateFormat fullFormatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss a", Locale.US);
                // The display string uses the Indonesian locale and is only shown to the user; the
                // request sends the Locale.US strings.
                SimpleDateFormat text = new SimpleDateFormat("MMM dd, yyyy", new Locale("in", "ID"));
                GlobalLog.logMessage("FROM DATE", fullFormatter.format(fromDate.getTime()));
                TransactionHistoryPage.this.fromDate1 = fullFormatter.format(fromDate.getTime());
                TransactionHistoryPage.this.toDate1 = fullFormatter.format(toDate.getTime());
                TransactionHistoryPage.this.fromDateText1 = text.format(fromDate.getTime());
                TransactionHistoryPage.this.toDateText1 = text.format(toDate.getTime());
                // The fields are updated before the request is built, because
                // buildTrxHistoryRequest reads them. The list is hidden until the response rebinds
                // it.
                pb.setVisibility(View.VISIBLE);
                noData.setVisibility(View.INVISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                cardHeader.setVisibility(View.GONE);
                TrxHistoryReq request = buildTrxHistoryRequest();
                trxHistoryRequest.submitTransactionHistory(request);
            }
        });
        // The spinners can only be looked up after show(), because getCustomView returns the view
        // that the dialog inflated.
        MaterialDialog mdFilter = builder.show();
        View view = mdFilter.getCustomView();
        if(view==null){
            return;
        }
        spinnerMonth = (Spinner) view.findViewById(R.id.spMonth);
        spinnerYear = (Spinner) view.findViewById(R.id.spYear);
        StringAdapter adapter = new StringAdapter(getActivity(),Arrays.asList(monthName));
        spinnerMonth.setAdapter(adapter);
        StringAdapter adapter2 = new StringAdapter(getActivity(),years);
        spinnerYear.setAdapter(adapter2);
    }

    /**
     * Cancel and search are wired to this fragment's onClick, which tells them apart by view id.
     */
    public void showDateRangeDialog()
    {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(R.layout.d_history_by_date, true);
        builder.cancelable(true);
        builder.backgroundColorRes(R.color.white);
        dateRangeDialog = builder.show();
        View view = dateRangeDialog.getCustomView();
        if(view==null){
            return;
        }
        rangeDateLayout = (LinearLayout)view.findViewById(R.id.lnl_range_date);
        dateFrom = (DateView)view.findViewById(R.id.dvFrom);
        dateTo = (DateView)view.findViewById(R.id.dvTo);
        buttonCancel =(Button) view.findViewById(R.id.b_cancel);
        buttonSearch = (Button)view.findViewById(R.id.b_search);

        // Both date pickers get the same setFirstYear(2) setting.
        dateFrom.setFirstYear(2);
        dateTo.setFirstYear(2);

        buttonCancel.setOnClickListener(this);
        buttonSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.b_cancel:
                dateRangeDialog.dismiss();
                break;

            case R.id.b_search:
                // The start date is moved to 00:00:00. The end date is used exactly as DateView
                // returns it.
                Calendar fromCal = dateFrom.getDate();
                fromCal.set(Calendar.HOUR_OF_DAY, 0);
                fromCal.set(Calendar.MINUTE, 0);
                fromCal.set(Calendar.SECOND, 0);

                Calendar toCal = dateTo.getDate();

                SimpleDateFormat serverFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss a", Locale.US);
                SimpleDateFormat localeFormat = new SimpleDateFormat("MMM dd, yyyy", new Locale("in", "ID"));
                GlobalLog.logMessage("FROM DATE", serverFormat.format(fromCal.getTime()));

                // The fields are overwritten before the six-month check, so the else branch must
                // restore them. Otherwise a later pull-to-refresh would resend the rejected range.
                fromDate1 = serverFormat.format(fromCal.getTime());
                toDate1 = serverFormat.format(toCal.getTime());
                fromDateText1 = localeFormat.format(fromCal.getTime());
                toDateText1 = localeFormat.format(toCal.getTime());

                // The limit is the current moment minus six months, and the start must be strictly
                // after it. If the limit falls on some day at 10:00, a start of that same day at
                // 00:00 is rejected and a start of the next day is accepted.
                Calendar sixMonthsAgo = Calendar.getInstance();
                sixMonthsAgo.add(Calendar.MONTH, -6);
                if(fromCal.getTime().after(sixMonthsAgo.getTime())){
                    pb.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.INVISIBLE);
                    rvTrxHistory.setVisibility(View.GONE);
                    cardHeader.setVisibility(View.GONE);
                    TrxHistoryReq request = buildTrxHistoryRequest();
                    trxHistoryRequest.submitTransactionHistory(request);
                    // The dialog closes only when the search is sent. After a rejection it stays
                    // open so the user can pick again.
                    dateRangeDialog.dismiss();
                } else {
                    // A rejected range falls back to the caller's cashback preset in cashback-only
                    // mode, or to no range otherwise.
                    if(arguments!=null && arguments.getBoolean("CASHBACK_ONLY", false)){
                        fromDate1 = arguments.getString("FROMDATE",null);
                        toDate1 = arguments.getString("TODATE",null);
                        fromDateText1 = arguments.getString("FROMDATETEXT",null);
                        toDateText1 = arguments.getString("TODATETEXT",null);
                    }else{
                        fromDate1=null;
                        toDate1=null;
                        fromDateText1=null;
                        toDateText1=null;
                    }
                    GlobalDialog.showMessage(getActivity(), "Pencarian maksimum 6 bulan terakhir");
                }

                break;
        }

    }

    @Override
    public void onRefresh()
    {
        swipeRefreshLayout.setRefreshing(true);
        noData.setVisibility(View.INVISIBLE);
        TrxHistoryReq request = buildTrxHistoryRequest();
        trxHistoryRequest.submitTransactionHistory(request);
    }

    @Override
    public void onDetailClick(int position) {
        // Rows route on type first. BILL rows go to FIF or webview detail, and rows paid to the
        // fixed destination account go to order detail. Any other row opens nothing.
        selectedTransaction = transactions.get(position);

        if(selectedTransaction.getTransactionType().equalsIgnoreCase(JerukTrxType.BILL.toString())){
            Bundle bundle = new Bundle();
            bundle.putString("trxId", selectedTransaction.getTransactionNumber());
            bundle.putString("contract_no", selectedTransaction.getDescription());
            bundle.putString("date_pay", selectedTransaction.getTransactionTimeStamp());
            bundle.putString("referenceNumber", selectedTransaction.getRefNumber());
            bundle.putBoolean("enabel_print", selectedTransaction.isPrinted());
            boolean isFifBiller=true;
            // Uses the same second-segment test as the print flag: "A.BILL01.B" or a number
            // without dots is fetched as FIF history detail, and any other second segment opens
            // the webview.
            try {
                String[] res=selectedTransaction.getTransactionNumber().split("\\.");
                if(res.length > 1 && !"BILL01".equalsIgnoreCase(res[1])){
                    isFifBiller = false;
                }
            }catch (Exception e){
                GlobalLog.logException(e);
            }
            if(isFifBiller){
                // The loading dialog shown here is dismissed by the FIF_HISTORY_DETAIL handlers
                // for success, failure and network failure.
                GlobalDialog.showLoading(getActivity());
                HistoryDetailFIFRequest historyDetailFIFRequest = buildHistoryDetailRequest(selectedTransaction.getDescription(), selectedTransaction.getTransactionNumber());
                historyDetailFifRequest.fetchHistoryDetail(historyDetailFIFRequest);
            }else{

                Intent intent = new Intent(getActivity(), BillerDetailWebviewActivity.class);
                intent.putExtra("date_pay", selectedTransaction.getTransactionTimeStamp());
                intent.putExtra("referenceNumber", selectedTransaction.getRefNumber());
                intent.putExtra("TRX_STATUS", selectedTransaction.getStatus());
                intent.putExtra("trxId", selectedTransaction.getTransactionNumber());

                startActivity(intent);
            }

        }else if(selectedTransaction.getDestAccount().equalsIgnoreCase("8212000000000000")) {
            WarungPaymentType warunType = WarungPaymentType.COD;
            // Numbers containing none of the three order tags are looked up through the
            // description. Its fourth space-separated word, with parentheses removed, is the order
            // id: "a b c (12345)" gives 12345.
            if(!selectedTransaction.getTransactionNumber().contains("COD") &&
                    !selectedTransaction.getTransactionNumber().contains("BSBDR") &&
                    !selectedTransaction.getTransactionNumber().contains("BSBDF")){
                String[] description = selectedTransaction.getDescription().split(" ");

                if (description.length > 3) {
                    String orderNumber = description[3];

                    orderNumber = orderNumber.replaceAll("\\(", "");
                    orderNumber = orderNumber.replaceAll("\\)", "");

                    if (orderNumber != null) {
                        try {
                            long orderNumberLong = Long.parseLong(orderNumber);

                            InquireOrderDataAfterPaymentReq inquireOrderRequest = buildInquireOrderRequest(orderNumberLong);
                            inquireOrderDataRequest.inquireOrderDataAfterPayment(inquireOrderRequest);
                        } catch (NumberFormatException ex) {
                            GlobalLog.logException(ex);

                            GlobalDialog.showMessage(getActivity(), getString(R.string.text_data_order_not_found));
                        }
                    } else {
                        //Error not data
                        GlobalDialog.showMessage(getActivity(), getString(R.string.text_data_order_not_found));
                    }
                } else {
                    //Error not data
                    GlobalDialog.showMessage(getActivity(), getString(R.string.text_data_order_not_found));
                }
            }else{
                // Tag priority is COD, then BSBDR, then BSBDF. The id is the part of the second
                // dot segment after the tag: "X.COD987.Y" gives "COD987", then 987. At least three
                // segments are required.
                String tag="COD";
                if(!selectedTransaction.getTransactionNumber().contains("COD")){
                    if(selectedTransaction.getTransactionNumber().contains("BSBDR")){
                        tag="BSBDR";
                    }else {
                        tag = "BSBDF";
                    }
                }
                trxId = selectedTransaction.getTransactionNumber();
                String[] res=selectedTransaction.getTransactionNumber().split("\\.");
                if(res.length > 2){
                    String orderNum = res[1];
                    String orderNo = orderNum.substring(orderNum.indexOf(tag)+tag.length(),orderNum.length());
                    long orderId;
                    try {
                        orderId = Long.parseLong(orderNo);
                    }catch (NumberFormatException ex){
                        GlobalDialog.showMessage(getActivity(), getString(R.string.text_data_order_not_found));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDetailTransactionNeedHitApi", true);
                    // The payment type sent is COD for all three tags. The detail screen is told
                    // to fetch the order itself using the parsed id.
                    bundle.putInt("WARUNG_PAYMENT_TYPE", warunType.getType());
                    bundle.putLong("orderNumberForDetailTransaction",orderId);
                    TagihanWarungDetailTransaksiActivity.start(getActivity(), bundle);
                }else{
                    //Error not data
                    GlobalDialog.showMessage(getActivity(), getString(R.string.text_data_order_not_found));
                }
            }
        }

    }

    /**
     * Pairs the order id with the stored user id and getRealmKey as the token.
     */
    public InquireOrderDataAfterPaymentReq buildInquireOrderRequest(long orderNumber) {
        InquireOrderDataAfterPaymentReq inquireOrderDataAfterPaymentReq = new InquireOrderDataAfterPaymentReq();
        inquireOrderDataAfterPaymentReq.setUserId(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        inquireOrderDataAfterPaymentReq.setToken(getRealmKey());
        inquireOrderDataAfterPaymentReq.setOrderId(orderNumber);
        return inquireOrderDataAfterPaymentReq;
    }

    @Subscribe
    public void onPaymentFIFResponse(PaymentFIFResponse paymentFIFResponse) {
        GlobalDialog.dismissDialog();

        paymentFIFResponse.setRefNum(selectedTransaction.getRefNumber());
        Intent intent = new Intent(getActivity(), RecieptFifActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("paymentFifResponse",paymentFIFResponse);
        bundle.putString("TAG","FROM_HISTORY");
        bundle.putString("trxId", selectedTransaction.getTransactionNumber());
        bundle.putBoolean("enabel_print", selectedTransaction.isPrinted());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe
    public void onInquireOrderAsynchronousPaymentDetailResp(InquireOrderAsynchronousPaymentDetailResp inquireOrderAsynchronousPaymentDetailResp) {
        // Kept in a field as well as read here.
        asynchronousPaymentDetail = inquireOrderAsynchronousPaymentDetailResp;

        OrderAsynchronousDetail orderAsynchronousDetail = asynchronousPaymentDetail.getOrderAsynchronousDetail();

        GlobalDialog.dismissDialog();

        orderAsynchronousDetail.getItems();
        // always ends in a NullPointerException
        throw null;
    }

    @Subscribe
    public void onInquireOrderDataAfterPaymentResp(InquireOrderDataAfterPaymentResp inquireOrderDataAfterPaymentResp) {
        // The order path in onDetailClick shows no loading dialog, so none is dismissed here. The
        // tapped row goes along with the order items.
        OrderDetailActivity.start(getActivity(), inquireOrderDataAfterPaymentResp.getOrderDataAfterPayment().getItems(), selectedTransaction);
    }

    @Override
    public void onSuccess(VolleyRequestTag tag, Serializable responseObject) {
        // Routed by tag, like the Otto handlers above. Unlike onTrxHistoryResp, this success
        // branch leaves the empty view as the request start set it: invisible.
        switch (tag){
            case TRX_HISTORY_REQUEST:
                TrxHistoryResp trxHistoryResp = (TrxHistoryResp)responseObject;
                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                if(trxHistoryResp.getTrxList().size() > 0) {
                    transactions = new ArrayList<>();
                    if(arguments!=null && arguments.getBoolean("CASHBACK_ONLY", false)){
                        for(Transaction item : trxHistoryResp.getTrxList()){
                            if(JerukTrxType.CSHBCK.toString().equalsIgnoreCase(item.getTransactionType()) &&
                                    StatusType.APP.toString().equalsIgnoreCase(item.getStatus())){
                                transactions.add(item);
                            }
                        }
                    } else {
                        transactions = trxHistoryResp.getTrxList();
                        filterTransactions();
                    }
                    if(transactions.size() > 0){
                        cardHeader.setVisibility(View.VISIBLE);
                        rvTrxHistory.setVisibility(View.VISIBLE);
                        if(GlobalController.isNotEmpty(fromDate1)){
                            tvInfo.setText(String.format(getString(R.string.find_transaction), transactions.size(), fromDateText1, toDateText1));
                        }else{
                            tvInfo.setText(getString(R.string.ten_last_transaction));
                        }
                        TrxHistoryAdapter adapter = new TrxHistoryAdapter(transactions, getActivity(), this);
                        rvTrxHistory.setAdapter(adapter);
                    }else{
                        noData.setVisibility(View.VISIBLE);
                        rvTrxHistory.setVisibility(View.GONE);
                        cardHeader.setVisibility(View.GONE);
                        tvNoData.setText(getString(R.string.no_history));
                    }
                }else{
                    noData.setVisibility(View.VISIBLE);
                    rvTrxHistory.setVisibility(View.GONE);
                    cardHeader.setVisibility(View.GONE);
                    tvNoData.setText(getString(R.string.no_history));
                }
                break;
            case FIF_HISTORY_DETAIL:
                GlobalDialog.dismissDialog();
                PaymentFIFResponse paymentFIFResponse = (PaymentFIFResponse)responseObject;
                // The reference number is copied from the tapped row into the response before it
                // is handed to the receipt screen.
                paymentFIFResponse.setRefNum(selectedTransaction.getRefNumber());
                Intent intent = new Intent(getActivity(), RecieptFifActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("paymentFifResponse",paymentFIFResponse);
                bundle.putString("TAG","FROM_HISTORY");
                bundle.putString("trxId", selectedTransaction.getTransactionNumber());
                bundle.putBoolean("enabel_print", selectedTransaction.isPrinted());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST:
                ((InquireOrderDataAfterPaymentResp) responseObject).getOrderDataAfterPayment().getItems();
                // always ends in a NullPointerException
                throw null;
        }
    }

    @Override
    public void onFailure(VolleyRequestTag tag, Serializable errObject) {
        // Failure with a response body. The FIF branch only dismisses the loading dialog and shows
        // no message, while the order branch reads the message from the error object cast to the
        // order response type.
        switch (tag){
            case TRX_HISTORY_REQUEST:
                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                cardHeader.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.response_error));
                break;
            case FIF_HISTORY_DETAIL:
                GlobalDialog.dismissDialog();
                break;
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                InquireOrderDataAfterPaymentResp msgResp = (InquireOrderDataAfterPaymentResp) errObject;
                GlobalDialog.showMessage(getActivity(), msgResp.getResponseMessage());
                break;

        }
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag tag) {
        switch (tag){
            case TRX_HISTORY_REQUEST:
                pb.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                noData.setVisibility(View.VISIBLE);
                rvTrxHistory.setVisibility(View.GONE);
                cardHeader.setVisibility(View.GONE);
                tvNoData.setText(getString(R.string.error_connection));
                break;
            case FIF_HISTORY_DETAIL:
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;
            case INQUIRE_ORDER_DATA_AFTER_PAYMENT_REQUEST:
                GlobalDialog.dismissDialog();
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_connection));
                break;

        }

    }
}
