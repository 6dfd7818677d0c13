/*
 * Shows a bill that an earlier inquiry returned and drives the payment of that bill. onCreate
 * reads the inquiry response, transaction id and flags from the arguments. onCreateView fills the
 * form through bindInquiryDetails and starts a favorites lookup that recomputes fromListFavorite.
 * The pay action calls doPay, which sends an OTP inquiry. Results arrive on the Otto bus at the
 * @Subscribe handlers, and a clean inquiry opens the confirmation dialog. That dialog calls back
 * onPaymentSuccess, which can save a favorite. The success dialog is shown whether the favorite
 * call succeeds, fails or hits a network error. A stored OTP counter, checked by
 * isOtpLimitReached, locks paying once its limit is hit.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.fif.RecieptFifActivity;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerInquireFIFMethodRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckBillerFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.InquiryFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.RequestOtpFIFRequest;
import com.telralor.mentimunpay.beans.RealmModel.ContractNumberModel;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.JerukCode;
import com.telralor.mentimunpay.type.OtpCounterType;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PaymentFIFDetailPage extends BaseFragment implements PaymentFIFConfirmationDialog.PaymentFIFListener , PaymentFIFSuccessDialog.PaymentFIFSuccessDialogListener {

    @BindView(R.id.edit_contract)
    EditText editContract;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_tempo)
    EditText editTempo;
    @BindView(R.id.edit_angsuran)
    EditText editAngsuran;
    @BindView(R.id.edit_total_installment)
    EditText editTotalInstallment;
    @BindView(R.id.lbl_no_contract)
    TextView lbl_no_contract;
    @BindView(R.id.lbl_name)
    TextView lbl_name;
    @BindView(R.id.lbl_tempo)
    TextView lbl_tempo;
    @BindView(R.id.lbl_angsuran_ke)
    TextView lbl_angsuran_ke;
    @BindView(R.id.lbl_jumlah_angsuran)
    TextView lbl_jumlah_angsuran;
    @BindView(R.id.b_pay)
    Button b_pay;
    @BindView(R.id.lbl_error_saldo)
    TextView lbl_error_saldo;
    @BindView(R.id.lbl_total_pay)
    TextView lbl_total_pay;
    @BindView(R.id.edit_total_pay)
    EditText editTotalPay;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.lnlInfo)
    LinearLayout lnlInfo;
    @BindView(R.id.lnlTohide)
    LinearLayout lnlTohide;
    @BindView(R.id.lnlTohide2)
    LinearLayout lnlTohide2;
    @BindView(R.id.lblDenda)
    TextView lblDenda;
    @BindView(R.id.lblCollctionFee)
    TextView lblCollctionFee;
    @BindView(R.id.edit_denda)
    EditText editDenda;
    @BindView(R.id.edit_collection_fee)
    EditText editCollectionFee;
    @BindView(R.id.edit_nama_penerima)
    EditText edit_nama_penerima;
    @BindView(R.id.lbl_outs_collfee)
    TextView lbl_outs_collfee;
    @BindView(R.id.lbl_outs_denda)
    TextView lbl_outs_denda;
    @BindView(R.id.edit_outs_collfee)
    EditText edit_outs_collfee;
    @BindView(R.id.edit_outs_denda)
    EditText edit_outs_denda;
    @BindView(R.id.edit_cashback)
    EditText editPelangganCashback;
    @BindView(R.id.edit_adminfee)
    EditText editAdminfee;
    @BindView(R.id.edit_cashbackAgent)
    EditText editCashbackAgent;
    @BindView(R.id.lnlCashbackAgent)
    LinearLayout lnlCashbackAgent;
    @BindView(R.id.lnlAdminFee)
    LinearLayout llAdminFee;
    @BindView(R.id.lnlCashback)
    LinearLayout lnlPelangganCashback;

    /**
     * Set in onPaymentSuccess and read by showSuccessDialog, so it holds the payment the success
     * dialog reports.
     */
    private PaymentFIFResponse paymentResponse;

    private ApiEtalazeHelper apiHelper;
    /**
     * Created in onCreate without a second argument; its results come back as bus events, not as
     * direct callbacks.
     */
    private BillerInquireFIFMethodRequest billerInquireRequest;

    /**
     * Comes from the arguments and goes only to the confirmation dialog; the requests made here
     * take realmHelper.getSecurityKey() instead.
     */
    private String securityKey;
    /**
     * Passed through unchanged to the OTP request, the confirmation dialog and the receipt screen.
     */
    private String trxId;
    /**
     * When non-empty, bindInquiryDetails shows it as HTML and hides the form and the pay button
     * instead of running the balance check.
     */
    private String errorMessage;
    /**
     * Starts from the arguments, but a GET_FAVORITE success overwrites it. The value at the time
     * of the inquiry reply is what the confirmation dialog receives.
     */
    private boolean fromListFavorite = false;
    /**
     * Null when the arguments lack "inquery_response". Every builder and binder here dereferences
     * it.
     */
    private CheckBillerFIFResponse inquiryResponse;

    private PaymentFIFConfirmationDialog confirmationDialog;
    /**
     * Both dialogs take this fragment as their listener and call back into the interface methods
     * below.
     */
    private PaymentFIFSuccessDialog successDialog;

    /**
     * Android recreates fragments through a public no-argument constructor, so state must come
     * from the arguments and not from constructor parameters.
     */
    public PaymentFIFDetailPage(){

    }

    /**
     * Sends the OTP inquiry. The reply or failure comes back through onInquiryFIFResponse,
     * onResposeFailure or onNetworkFailure, and each of them dismisses the loading dialog opened
     * here.
     */
    public void doPay(){

        // Checked before the loading dialog so that a locked user gets only the message and no
        // request is sent.
        if(isOtpLimitReached()){
            GlobalDialog.showMessage(getActivity(), getString(R.string.error_otp_maxs)); return;
        }

        GlobalDialog.showLoadingDialog(getActivity(), getString(R.string.pd_processing_transaction_request));
        billerInquireRequest.inquire(buildOtpRequest(), realmHelper.getSecurityKey());

    }

    /**
     * When the OTP limit is reached this returns with no dialog; the only sign is the error label
     * that isOtpLimitReached sets. Otherwise it opens the top-up web page.
     */
    public void doTopup(){
        if(isOtpLimitReached())
            return;
        String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
        boolean isWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
        // The help URL is a format string filled with the card number and the boolean warung flag,
        // in that order.
        WebViewActivity.start(getActivity(), String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(),cardNumber, isWarung), WebviewType.TOPUPSALDO.toString());
    }

    /**
     * Receipt callback from the confirmation dialog. The payment travels as a Parcelable together
     * with trxId, and printing is enabled.
     */
    @Override
    public void onPaymentConfirmed(PaymentFIFResponse payment) {
        Intent intent = new Intent(getActivity(), RecieptFifActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("trxId", trxId);
        bundle.putParcelable("paymentFifResponse", payment);
        bundle.putBoolean("enabel_print", true);
        intent.putExtras(bundle);
        // Started from the host activity, so the result for request code 21 reaches the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 21);

    }

    /**
     * Searches the user's favorites for the current contract number, first page with a limit of
     * 20. A match beyond those 20 entries is not seen by the GET_FAVORITE handler.
     */
    public FavoriteReq buildFavoriteReq(){
        FavoriteReq req = new FavoriteReq();

        req.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        req.setBand("1");
        req.setSegment("DEFAULT");
        req.setLimit(20);
        req.setPage(1);
        req.setSearch(inquiryResponse.getVcontractNo());
        return req;
    }

    /**
     * The phone number and pocket come from stored preferences, and the contract number and trxId
     * come from this page. The code field is fixed.
     */
    public RequestOtpFIFRequest buildOtpRequest(){
        RequestOtpFIFRequest req = new RequestOtpFIFRequest();

        req.setTrxId(trxId);
        req.setContractNo(inquiryResponse.getVcontractNo());
        req.setPhoneNo(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        req.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        req.setCode("FIF");

        return req;
    }

    /**
     * Success dialog closed: the OTP lock is re-evaluated first, so the button and label reflect
     * the counter raised by this payment, and then the page backs out.
     */
    @Override
    public void onDismissed() {

        isOtpLimitReached();
        getActivity().onBackPressed();

    }

    /**
     * Leaves this flow for the payment history. The host gets RESULT_OK with a "tag_fif" extra and
     * finishes.
     */
    @Override
    public void onHistoryRequested() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // popBackStack only enqueues a pop, so the entry count stays fixed while the loop runs and
        // one pop is queued per entry.
        for(int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
        Bundle bundle = new Bundle();
        bundle.putString("tag_fif", "tag_fif");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Has a side effect when it returns true: it disables the pay button and shows the OTP error
     * text. It never re-enables anything when it returns false.
     */
    public boolean isOtpLimitReached(){
        if(GlobalController.isOtpCounterLimitReached(realmHelper, OtpCounterType.FIFPAYMENT.toString())){
            b_pay.setEnabled(false);
            lbl_error_saldo.setVisibility(View.VISIBLE);
            lbl_error_saldo.setText(getString(R.string.error_otp_maxs));
            return true;
        }
        return false;
    }

    /**
     * Fills labels and values from inquiryResponse. Server label text replaces a layout label only
     * when it is non-empty, so missing labels keep their layout defaults.
     */
    public void bindInquiryDetails(){

        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLccontract())){
            lbl_no_contract.setText(inquiryResponse.getVLBLccontract());
        }

        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLnama())){
            lbl_name.setText(inquiryResponse.getVLBLnama());
        }
        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLjatuhTempo())) {
            lbl_tempo.setText(inquiryResponse.getVLBLjatuhTempo());
        }
        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLnoTagihan())) {
            lbl_angsuran_ke.setText(inquiryResponse.getVLBLnoTagihan());
        }
        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLinstallAmt())) {
            lbl_jumlah_angsuran.setText(inquiryResponse.getVLBLinstallAmt());
        }
        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLtagihan())) {
            lbl_total_pay.setText(inquiryResponse.getVLBLtagihan());
        }

        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLdendaTawidh())) {
            lblDenda.setText(inquiryResponse.getVLBLdendaTawidh());
        }
        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLbtagih())) {
            lblCollctionFee.setText(inquiryResponse.getVLBLbtagih());
        }
        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLoutsDendaTawidh())) {
            lbl_outs_denda.setText(inquiryResponse.getVLBLoutsDendaTawidh());
        }
        if(GlobalController.isNotEmpty(inquiryResponse.getVLBLoutsBtagih())) {
            lbl_outs_collfee.setText(inquiryResponse.getVLBLoutsBtagih());
        }


        // Collection-fee values default to the btagih fields; the syariah branch below swaps in
        // the ta'zir fields before formatting.
        String formattedCollectionFee = inquiryResponse.getVbtagih();
        String formattedOutstandingCollection = inquiryResponse.getVoutsBtagih();

        // syariah platform shows ta'zir values instead of the collection fee
        if("S".equalsIgnoreCase(inquiryResponse.getVplatform())){
            if(GlobalController.isNotEmpty(inquiryResponse.getVLBLtazir())) {
                lblCollctionFee.setText(inquiryResponse.getVLBLtazir());
            }
            if(GlobalController.isNotEmpty(inquiryResponse.getVLBLoutsTazir())) {
                lbl_outs_collfee.setText(inquiryResponse.getVLBLoutsTazir());
            }

            formattedCollectionFee = inquiryResponse.getVtazir();
            formattedOutstandingCollection = inquiryResponse.getVoutsTazir();
        }

        // Each amount is parsed as a double and formatted as rupiah. On any failure, such as null,
        // empty or non-numeric text, the raw server string is kept and shown as it is.
        String formattedInstallment = inquiryResponse.getVinstallAmt();
        try{
            formattedInstallment = PriceFormatter.formatRupiah(Double.parseDouble(formattedInstallment));
        } catch (Exception e){
            e.printStackTrace();
        }

        String formattedDenda = inquiryResponse.getVdendaTawidh();
        try{
            formattedDenda = PriceFormatter.formatRupiah(Double.parseDouble(formattedDenda));
        }  catch (Exception e){
            e.printStackTrace();
        }

        try{
            formattedCollectionFee = PriceFormatter.formatRupiah(Double.parseDouble(formattedCollectionFee));
        } catch (Exception e){
            e.printStackTrace();
        }

        String formattedTotalPayment = inquiryResponse.getVtagihan();
        try{
            formattedTotalPayment = PriceFormatter.formatRupiah(Double.parseDouble(formattedTotalPayment));
        }  catch (Exception e){
            e.printStackTrace();
        }

        String formattedOutstandingDenda = inquiryResponse.getVoutsDendaTawidh();
        try{
            formattedOutstandingDenda = PriceFormatter.formatRupiah(Double.parseDouble(formattedOutstandingDenda));
        }  catch (Exception e){
            e.printStackTrace();
        }

        try{
            formattedOutstandingCollection = PriceFormatter.formatRupiah(Double.parseDouble(formattedOutstandingCollection));
        }  catch (Exception e){
            e.printStackTrace();
        }

        // A server message replaces the payable form: the info row is shown and tinted, and both
        // detail sections and the pay button are hidden, so no balance check runs.
        if(GlobalController.isNotEmpty(errorMessage)){
            imgInfo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.mentimun_primary_green));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvInfo.setText(Html.fromHtml(errorMessage, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvInfo.setText(Html.fromHtml(errorMessage));
            }
            tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

            lnlInfo.setVisibility(View.VISIBLE);
            lnlTohide.setVisibility(View.GONE);
            lnlTohide2.setVisibility(View.GONE);
            b_pay.setVisibility(View.GONE);
        } else {

            // Marks the button and label when the OTP counter is maxed; the balance check below
            // keeps that lock.
            boolean otpLimitReached = isOtpLimitReached();

            lnlInfo.setVisibility(View.GONE);
            lnlTohide.setVisibility(View.VISIBLE);
            lnlTohide2.setVisibility(View.VISIBLE);
            b_pay.setVisibility(View.VISIBLE);

            try{
                String currentBalance = SharedPreferencesHelper.getString(SharedPreferencesKey.BALANCE);
                // Both sides keep digits only. A balance stored as "Rp 100.000" becomes 100000,
                // and the total is reduced the same way from its formatted text. An input with
                // 100000 digits against 250000 digits takes the insufficient branch.
                currentBalance = currentBalance.replaceAll("[^0-9]+", "");
                String totalPay = formattedTotalPayment.replaceAll("[^0-9]+", "");
                // The balance check runs only when no server message is shown. A sufficient
                // balance re-enables the pay button only while the OTP limit is not reached.
                if(Double.parseDouble(currentBalance) < Double.parseDouble(totalPay)){
                    showInsufficientBalanceError();
                } else if (!otpLimitReached) {
                    lbl_error_saldo.setVisibility(View.GONE);
                    b_pay.setEnabled(true);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // These raw fields are set on every path, including the server-message path that hides the
        // form.
        editContract.setText(inquiryResponse.getVcontractNo());
        editName.setText(inquiryResponse.getVnama());
        // The due date is reformatted through two date patterns. Its conversion is left entirely
        // to DateHelpers.
        editTempo.setText(DateHelpers.convertDate(inquiryResponse.getVjatuhTempo(), "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss"));
        editAngsuran.setText(inquiryResponse.getVnoTagihan());
        editTotalInstallment.setText(formattedInstallment);

        //isi denda dan btagih
        editDenda.setText(formattedDenda);
        editCollectionFee.setText(formattedCollectionFee);
        editTotalPay.setText(formattedTotalPayment);
        edit_outs_collfee.setText(formattedOutstandingCollection);
        edit_outs_denda.setText(formattedOutstandingDenda);
        edit_nama_penerima.setText(SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));

        editPelangganCashback.setText(PriceFormatter.formatRupiah(inquiryResponse.getCashback()));
        editAdminfee.setText(PriceFormatter.formatRupiah(inquiryResponse.getAdminFee()));
        editCashbackAgent.setText(PriceFormatter.formatRupiah(inquiryResponse.getAgentFee()));
        // A fee row is hidden when its amount is below 1, which covers zero. No path here shows a
        // row again, so a hidden row stays hidden for this view.
        if(inquiryResponse.getCashback() < 1) lnlPelangganCashback.setVisibility(View.GONE);
        if(inquiryResponse.getAdminFee() < 1) llAdminFee.setVisibility(View.GONE);
        if(inquiryResponse.getAgentFee() < 1) lnlCashbackAgent.setVisibility(View.GONE);


    }

    /**
     * Replaces the label with the HTML insufficient-balance text and makes its link clickable. It
     * disables paying regardless of the OTP state.
     */
    public void showInsufficientBalanceError(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            lbl_error_saldo.setText(Html.fromHtml(getString(R.string.error_insufficient_balance_with_link), Html.FROM_HTML_MODE_LEGACY));
        } else {
            lbl_error_saldo.setText(Html.fromHtml(getString(R.string.error_insufficient_balance_with_link)));
        }
        lbl_error_saldo.setMovementMethod(LinkMovementMethod.getInstance());
        lbl_error_saldo.setVisibility(View.VISIBLE);
        b_pay.setEnabled(false);
    }

    /**
     * Builds a new success dialog each time from paymentResponse, so onPaymentSuccess must have
     * set that field first.
     */
    public void showSuccessDialog(){
        successDialog = new PaymentFIFSuccessDialog(getActivity(), paymentResponse, this);
        successDialog.show();
    }

    /**
     * Argument keys must match the caller's exactly, including "inquery_response" and
     * "ERROR_MESSAGE". A missing FROM_LIST_FAVORITE defaults to false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            securityKey = getArguments().getString("securityKey");
            errorMessage = getArguments().getString("ERROR_MESSAGE");
            trxId = getArguments().getString("trxId");
            fromListFavorite = getArguments().getBoolean("FROM_LIST_FAVORITE", false);
            // The parcelable is read twice: once for the null test and once for the assignment.
            if (getArguments().getParcelable("inquery_response") != null) {
                inquiryResponse = getArguments().getParcelable("inquery_response");
            } else {
                inquiryResponse = null;
            }
        }
        // Both helpers need the activity, so they are created here and not in field initialisers.
        billerInquireRequest = new BillerInquireFIFMethodRequest(getActivity(), null);
        apiHelper = new ApiEtalazeHelper(getActivity());
    }

    /**
     * Binds views through ButterKnife, keeping the unbinder from the base class, and preloads the
     * HTML texts with clickable links. It then binds the inquiry data and starts the favorites
     * lookup.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_payment_fif_installment_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        if(getActivity() instanceof StartActivity){
            ((StartActivity) getActivity()).getToolbar().setVisibility(View.VISIBLE);
        }

        // Html.fromHtml with flags exists only from API 24 (N), so older devices use the
        // one-argument form. The same split recurs wherever HTML is set here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvInfo.setText(Html.fromHtml(getString(R.string.error_last_payment_fif), Html.FROM_HTML_MODE_LEGACY));
            lbl_error_saldo.setText(Html.fromHtml(getString(R.string.error_insufficient_balance_with_link), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvInfo.setText(Html.fromHtml(getString(R.string.error_last_payment_fif)));
            lbl_error_saldo.setText(Html.fromHtml(getString(R.string.error_insufficient_balance_with_link)));
        }
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        lbl_error_saldo.setMovementMethod(LinkMovementMethod.getInstance());

        // bindInquiryDetails runs only after ButterKnife.bind, because it writes into the bound
        // views.
        if(inquiryResponse != null) {
            bindInquiryDetails();
        }
        // The favorites request runs even when inquiryResponse is null, and buildFavoriteReq reads
        // the contract number from it.
        apiHelper.getFavorite(buildFavoriteReq(), realmHelper.getSecurityKey());

        return rootView;
    }

    /**
     * Cancels the pending inquiry so that a late reply does not open dialogs for a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        billerInquireRequest.cancelRequest();
    }

    /**
     * Treats a FavoriteReq event like a successful favorite add: it clears the stored contract
     * numbers for this card and shows the success dialog.
     */
    @Subscribe
    public void onFavoriteResp(FavoriteReq payLoad){
        realmHelper.deleteContractNumbersByVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        showSuccessDialog();
    }

    /**
     * Reply to doPay. Only the listed response codes stop the flow, each with its own message. Any
     * other code, or a null or empty one, proceeds to confirmation.
     */
    @Subscribe
    public void onInquiryFIFResponse(InquiryFIFResponse response){
        GlobalDialog.dismissDialog();
        // Codes are compared ignoring case. Each match returns early, so the OTP counter is not
        // incremented for rejected inquiries.
        if(GlobalController.isNotEmpty(response.getCode())) {
            if (response.getCode().equalsIgnoreCase("14")) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_no_contract_not_valid));
                return;
            }
            if (response.getCode().equalsIgnoreCase("15")) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_query_data_d_fif));
                return;
            }
            if (response.getCode().equalsIgnoreCase("16")) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_installment_not_valid));
                return;
            }
            if (response.getCode().equalsIgnoreCase("17")) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.tidak_terproses));
                return;
            }
            if (response.getCode().equalsIgnoreCase("22")) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_last_payment_fif));
                return;
            }
            if (response.getCode().equalsIgnoreCase("23")) {
                GlobalDialog.showMessage(getActivity(), getString(R.string.error_layanan_tidak_tersedia_hari_ini));
                return;
            }
        }
        // One count per accepted inquiry. This is the counter isOtpLimitReached compares against,
        // so the increment must precede any later limit check.
        realmHelper.incrementOtpCounter(OtpCounterType.FIFPAYMENT.toString());
        confirmationDialog = new PaymentFIFConfirmationDialog(getActivity(), trxId, securityKey, inquiryResponse, this, fromListFavorite);
        confirmationDialog.showDialog();
    }

    /**
     * Network errors are dispatched by request tag. Tags not listed are ignored after the loading
     * dialog closes.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure failure){
        GlobalDialog.dismissDialog();
        switch (failure.getTag()){
            // The payment is already done when a favorite is being added, so a failed add still
            // shows the success dialog.
            case ADD_FAVORITE:
                showSuccessDialog();
                break;
            case FIF_INQUERY:
                GlobalDialog.showAlertDialog(getActivity(), getString(R.string.error_connection), "", new GlobalDialog.GlobalDialogListener() {
                    @Override
                    public void onPositive(String value) {
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onNegative(String value) {

                    }
                });
                break;
        }
    }

    /**
     * Handles replies to both favorite requests. GET_FAVORITE updates the flag and ADD_FAVORITE
     * finishes the save flow.
     */
    @Subscribe
    public void onResponseSuccess(ResponseSuccess responseSuccess){
        GlobalDialog.dismissDialog();
        switch (responseSuccess.getResponseTag().getRequestTag()){
            case GET_FAVORITE:
                FavoriteReq response = (FavoriteReq) responseSuccess.getResponseTag().getData();
                // Reset before scanning, so the argument value is replaced by what the server
                // reports. A null or empty list leaves it false.
                fromListFavorite = false;

                if(response.getData() != null && response.getData().size() > 0){
                    for (FavoriteData favoriteData: response.getData()) {
                        // Matches the favorite account against the contract number ignoring case,
                        // and stops at the first hit.
                        if(favoriteData.getAccount().equalsIgnoreCase(inquiryResponse.getVcontractNo())){
                            fromListFavorite = true;
                            break;
                        }
                    }
                }
                break;
            // Once the server holds the favorite, the locally saved contract numbers for this card
            // are removed and the success dialog follows.
            case ADD_FAVORITE:
                realmHelper.deleteContractNumbersByVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
                showSuccessDialog();
                break;
        }
    }

    /**
     * Server-side failures are dispatched by request tag, as in onNetworkFailure.
     */
    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure){
        GlobalDialog.dismissDialog();
        switch (responseFailure.getResponseTag().getRequestTag()){
            case ADD_FAVORITE:
                showSuccessDialog();
                break;
            case FIF_INQUERY:
                // The payload is cast to InquiryFIFResponse, so a FIF_INQUERY failure must carry
                // that type or the cast throws.
                GenericMicroResp response = (InquiryFIFResponse) responseFailure.getResponseTag().getData();
                // The FIF_MORE_3_time code gets a confirm dialog whose positive button opens a
                // guide page. Every other code gets a plain message from P2PType.getErrorMessage.
                if(JerukCode.FIF_MORE_3_time.toString().equals(response.getCode())) {
                    GlobalDialog.showCustomConfirmDialog(getActivity(), P2PType.getErrorMessage(response.getCode()), "", "Info", "Mengerti", new GlobalDialog.GlobalDialogListener() {
                        @Override
                        public void onPositive(String value) {
                            WebViewActivity.start(getActivity(), "https://guide.example/store/index.html", WebviewType.FIF_MORE_3_TIMES.toString());
                        }

                        @Override
                        public void onNegative(String value) {

                        }
                    });

                } else {
                    GlobalDialog.showMessage(getActivity(), P2PType.getErrorMessage(response.getCode()));
                }
                break;
        }
    }

    /**
     * Called by the confirmation dialog after payment. The response is stored first because every
     * branch ends in showSuccessDialog, which reads it.
     */
    @Override
    public void onPaymentSuccess(PaymentFIFResponse response, boolean saveAsFavorite) {

        paymentResponse = response;

        if(saveAsFavorite){
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMdd");
            DateTime dt = new DateTime();

            // The model's fields carry other data than their names: the card number goes into
            // contractNumber, the contract into customerId, the name into productCode, today's
            // date as yyyyMMdd into status, and the phone into startDate.
            ContractNumberModel contractNumberModel = new ContractNumberModel();
            contractNumberModel.setContractNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
            contractNumberModel.setCustomerId(response.getVccontract());
            contractNumberModel.setProductCode(response.getNama());
            contractNumberModel.setStatus(formatter.print(dt));
            contractNumberModel.setStartDate(response.getCustPhoneNo());

            // Saved locally before the remote call, so the local record exists whether or not the
            // add succeeds. A success reply then deletes the records for this card.
            realmHelper.saveContractNumber(contractNumberModel);

            // The loading dialog is closed by whichever ADD_FAVORITE success, failure or network
            // handler runs.
            GlobalDialog.showLoading(getActivity());
            apiHelper.addFavorite(buildFavoriteFromContract(contractNumberModel), realmHelper.getSecurityKey());

        } else {
            showSuccessDialog();
        }

    }

    /**
     * Builds an add request with one favorite entry. The entry's name and account are read back
     * from the productCode and customerId fields set in onPaymentSuccess.
     */
    public FavoriteReq buildFavoriteFromContract(ContractNumberModel contractNumberModel){
        FavoriteReq req = new FavoriteReq();
        req.setVaNumber(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        req.setBand("1");
        req.setSegment("DEFAULT");
        req.setData(new ArrayList<>());

        FavoriteData favoriteData = new FavoriteData();
        favoriteData.setName(contractNumberModel.getProductCode());
        favoriteData.setAccount(contractNumberModel.getCustomerId());

        req.getData().add(favoriteData);

        return req;
    }
}
