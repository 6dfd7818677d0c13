/*
 * Shows the details of one past installment payment. It reads the contract, transaction, reference
 * and date from the fragment arguments, sends one history-detail request when the view is created,
 * and fills the labels and read-only fields from the returned PaymentFIFResponse. The screen
 * switches between three states: loading, details in the scroll view, and an error message in the
 * no-data panel. showLoading, the two success handlers and showErrorMessage do the switching. A
 * result can arrive through the RequestCallback methods or through the Otto subscriber methods,
 * and both paths do the same work, while the print button hands the stored response to the receipt
 * screen.
 */
package com.telralor.mentimunpay.fragments.paymentfif;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseFragment;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.fif.RecieptFifActivity;
import com.telralor.mentimunpay.api.jerukRequest.HistoryDetailFIFMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.JerukError;
import com.telralor.mentimunpay.beans.PaymentFIF.HistoryDetailFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.io.Serializable;

public class HistoryDetailFIFPage extends BaseFragment implements RequestCallback{


    /**
     * Filled from the arguments in onCreate. contractNo and trxId go into the request;
     * referenceNumber and paymentDate are shown as they are, and referenceNumber is also written
     * into the response.
     */
    private String contractNo;
    private String trxId;
    private String referenceNumber;
    private String paymentDate;
    /**
     * Read under the key "enabel_print" with false as default; the print button also needs a
     * positive stored agent id.
     */
    private boolean enablePrint;

    /**
     * Created in onCreate with this fragment as its callback, so onCreateView can send with it and
     * onDestroy can cancel it.
     */
    private HistoryDetailFIFMethodRequest historyRequest;
    /**
     * Null until a response arrives; populateDetails and doPrint both read it.
     */
    private PaymentFIFResponse paymentResponse;

    /**
     * Bound by HistoryDetailFIFPage_ViewBinding when onCreateView calls ButterKnife.bind, and set
     * back to null on unbind, like every other view field here.
     */
    ProgressBar pb;

    LinearLayout noData;

    TextView tvNoData;

    ScrollView scrollView;

    Button bPrint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every string field stays null and enablePrint stays false, yet the
        // request is still built and sent.
        if (getArguments() != null) {
            contractNo = getArguments().getString("contract_no");
            trxId = getArguments().getString("trxId");
            referenceNumber = getArguments().getString("referenceNumber");
            paymentDate = getArguments().getString("date_pay");
            // Converted once here, so populateDetails can show the string unchanged.
            paymentDate = DateHelpers.convertDate(paymentDate,"dd-MMM-yyyy", "MMM dd, yyyy hh:mm:ss a");
            enablePrint = getArguments().getBoolean("enabel_print", false);
        }
        historyRequest = new HistoryDetailFIFMethodRequest(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_fif_detail_history_transaction, container, false);
        // Binding must happen before bPrint and the other view fields are touched below.
        unbinder = ButterKnife.bind(this, view);

        if (getActivity() instanceof StartActivity) {
            ((StartActivity) getActivity()).getToolbar().setVisibility(View.VISIBLE);
        }

        // Both conditions are needed: for example, enablePrint true with a stored agent id of 0
        // hides the button.
        if(enablePrint && SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID) > 0){
            bPrint.setVisibility(View.VISIBLE);
        }else {
            bPrint.setVisibility(View.GONE);
        }

        // The loading state is set before the request goes out, so the details and the no-data
        // panel stay hidden until a handler answers.
        showLoading();
        historyRequest.fetchHistoryDetail(buildHistoryRequest());
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        historyRequest.cancelRequest();
    }

    /**
     * Otto event path; shows the same connection message as onNetworkFailure2.
     */
    @Subscribe
    public void onNetworkFailure(NetworkFailure volleyFailureEvent) {
        showErrorMessage(getString(R.string.error_connection));
    }

    @Subscribe
    public void onPaymentFIFResponse(PaymentFIFResponse response){

        hideProgress();
        scrollView.setVisibility(View.VISIBLE);

        paymentResponse = response;
        paymentResponse.setRefNum(referenceNumber);

        populateDetails();
    }




    /**
     * Label fields are overwritten only by non-empty label strings from the response, while the
     * matching edit fields hold the values.
     */
    TextView lblDenda;

    TextView lblCollctionFee;

    TextView lbl_no_contract;

    TextView lbl_name;

    TextView lbl_tempo;

    TextView lbl_angsuran_ke;

    TextView lbl_jumlah_angsuran;

    TextView lbl_total_pay;

    TextView tvRefNo;

    TextView tvDate;

    TextView tvStatus;


    EditText editContract;

    EditText editName;

    EditText editTempo;

    EditText editAngsuran;

    EditText editTotalInstallment;

    EditText editDenda;

    EditText editCollectionFee;

    EditText editTotalPay;

    EditText edit_nama_penerima;

    TextView lbl_outs_denda;

    EditText edit_outs_denda;

    TextView lbl_outs_collfee;

    EditText edit_outs_collfee;

    /**
     * Run by the debounced click listener on bPrint. Sends the last stored response, the
     * transaction ids and the "FROM_HISTORY" tag to RecieptFifActivity, reusing the same keys that
     * onCreate reads.
     */
    public void doPrint(){
        Intent intent = new Intent(getActivity(), RecieptFifActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("paymentFifResponse", paymentResponse);
        bundle.putString("TAG", "FROM_HISTORY");
        bundle.putString("trxId", trxId);
        bundle.putString("referenceNumber", referenceNumber);
        bundle.putBoolean("enabel_print", enablePrint);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void hideProgress(){
        pb.setVisibility(View.GONE);
    }

    /**
     * Error state: hides both the progress bar and the details, and puts the given text in the
     * no-data panel.
     */
    public void showErrorMessage(String tvMessageError){
        hideProgress();
        scrollView.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
        tvNoData.setText(tvMessageError);
    }

    /**
     * Builds a fresh request on each call from the argument fields, the stored card number as
     * pocket and the security key from realmHelper.
     */
    public HistoryDetailFIFRequest buildHistoryRequest(){

        HistoryDetailFIFRequest request = new HistoryDetailFIFRequest();
        request.setContractNo(contractNo);
        request.setTrxId(trxId);
        request.setBillerId("1");
        request.setPocket(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        request.setSecurityKey(realmHelper.getSecurityKey());

        return request;
    }

    /**
     * tvStatus always gets the success string. A label keeps the layout's text unless the response
     * has a non-empty replacement.
     */
    public void populateDetails(){

        tvRefNo.setText(referenceNumber);
        tvDate.setText(paymentDate);
        tvStatus.setText(getString(R.string.berhasil));

        if(GlobalController.isNotEmpty(paymentResponse.getLblCcontract())) lbl_no_contract.setText(paymentResponse.getLblCcontract());
        if(GlobalController.isNotEmpty(paymentResponse.getLblNama())) lbl_name.setText(paymentResponse.getLblNama());
        if(GlobalController.isNotEmpty(paymentResponse.getLblJatuhTempo())) lbl_tempo.setText(paymentResponse.getLblJatuhTempo());
        if(GlobalController.isNotEmpty(paymentResponse.getLblNoTagihan())) lbl_angsuran_ke.setText(paymentResponse.getLblNoTagihan());
        if(GlobalController.isNotEmpty(paymentResponse.getLblInstallAmt())) lbl_jumlah_angsuran.setText(paymentResponse.getLblInstallAmt());
        if(GlobalController.isNotEmpty(paymentResponse.getLblTagihan())) lbl_total_pay.setText(paymentResponse.getLblTagihan());
        if(GlobalController.isNotEmpty(paymentResponse.getLblDendaTawidh())) lblDenda.setText(paymentResponse.getLblDendaTawidh());
        if(GlobalController.isNotEmpty(paymentResponse.getBlbBtagih())) lblCollctionFee.setText(paymentResponse.getBlbBtagih());
        if(GlobalController.isNotEmpty(paymentResponse.getLblOutsBtagih())) lbl_outs_collfee.setText(paymentResponse.getLblOutsBtagih());
        if(GlobalController.isNotEmpty(paymentResponse.getLblOutsDendaTawidh())) lbl_outs_denda.setText(paymentResponse.getLblOutsDendaTawidh());



        // Collection fee values default to btagih. On platform "S", matched case-insensitively so
        // "s" counts too, the tazir labels and amounts replace them.
        String btagih = paymentResponse.getBtagih();
        String outsBtagih = paymentResponse.getOutsBtagih();
        if("S".equalsIgnoreCase(paymentResponse.getPlatform())){
            if(GlobalController.isNotEmpty(paymentResponse.getLblTazir())) lblCollctionFee.setText(paymentResponse.getLblTazir());
            if(GlobalController.isNotEmpty(paymentResponse.getLblOutsTazir())) lbl_outs_collfee.setText(paymentResponse.getLblOutsTazir());
            btagih = paymentResponse.getTazir();
            outsBtagih = paymentResponse.getOutsTazir();
        }

        // Each amount is parsed as a double and formatted as Rupiah. If parsing fails the raw
        // string is kept, so "abc" shows as "abc".
        String installAmt = paymentResponse.getInstallAmt();
        try {
            installAmt = PriceFormatter.formatRupiah(Double.parseDouble(installAmt));
        }catch (Exception e){}
        String dendaTawidh = paymentResponse.getDendaTawidh();
        try {
            dendaTawidh = PriceFormatter.formatRupiah(Double.parseDouble(dendaTawidh));
        }catch (Exception e){}
        try {
            btagih = PriceFormatter.formatRupiah(Double.parseDouble(btagih));
        }catch (Exception e){}


        String totalTagihan = paymentResponse.getTagihan();
        try {
            totalTagihan = PriceFormatter.formatRupiah(Double.parseDouble(totalTagihan));
        }catch (Exception e){}
        String outsDendaTawidh = paymentResponse.getOutsDendaTawidh();
        try {
            outsDendaTawidh = PriceFormatter.formatRupiah(Double.parseDouble(outsDendaTawidh));
        }catch (Exception e){e.printStackTrace();}

        try {
            outsBtagih = PriceFormatter.formatRupiah(Double.parseDouble(outsBtagih));
        }catch (Exception e){e.printStackTrace();}

        editContract.setText(paymentResponse.getVccontract());
        editName.setText(paymentResponse.getNama());
        // The due date goes through DateHelpers.convertDate with these two patterns before
        // display.
        editTempo.setText(DateHelpers.convertDate(paymentResponse.getJatuhTempo(),"dd-MMM-yyyy","yyyy-MM-dd HH:mm:ss"));
        editAngsuran.setText(paymentResponse.getNoTagihan());
        editTotalInstallment.setText(installAmt);
        editDenda.setText(dendaTawidh);
        editCollectionFee.setText(btagih);
        editTotalPay.setText(totalTagihan);
        edit_outs_collfee.setText(outsBtagih);
        edit_outs_denda.setText(outsDendaTawidh);

        // The recipient field shows the stored NAME with ": " in front.
        edit_nama_penerima.setText(": "+ SharedPreferencesHelper.getString(SharedPreferencesKey.NAME));
    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag volleyRequestTag) {
        showErrorMessage(getString(R.string.error_connection));
    }

    @Override
    public void onFailure(VolleyRequestTag volleyRequestTag, Serializable serializable) {
        // Assumes the failure payload is a JerukError; any other type throws ClassCastException
        // here.
        JerukError error = (JerukError) serializable;
        showErrorMessage(error.getText());
    }

    @Override
    public void onSuccess(VolleyRequestTag volleyRequestTag, Serializable serializable) {
        // Callback success path; mirrors onPaymentFIFResponse step for step.
        hideProgress();
        scrollView.setVisibility(View.VISIBLE);

        paymentResponse = (PaymentFIFResponse) serializable;
        paymentResponse.setRefNum(referenceNumber);

        populateDetails();
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure responseFailure){
        // Otto failure path: the error text comes from the JerukError held as data of the event's
        // response tag.
        showErrorMessage(((JerukError)responseFailure.getResponseTag().getData()).getText());
    }

    /**
     * Loading state: only the progress bar is visible.
     */
    public void showLoading(){
        scrollView.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
    }
}
