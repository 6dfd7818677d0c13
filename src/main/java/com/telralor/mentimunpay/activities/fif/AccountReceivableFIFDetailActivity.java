/*
 * Shows one receivable contract in detail, from the ArDetail parcelable passed under "AR_DETAIL".
 * onCreate binds the views and sets up the toolbar; bindDetail then fills the contract header, and
 * populateInstallments builds one equal-width tab per installment in a horizontal row. Clicking a
 * tab greys all tabs, highlights the clicked one and calls showInstallment to fill the amount
 * fields for that installment. Labels and colours depend on the contract's platform code.
 */
package com.telralor.mentimunpay.activities.fif;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArDetail;
import com.telralor.mentimunpay.beans.etalazeMentimun.MobileArInfoDetail;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.PriceFormatter;

import java.util.ArrayList;

public class AccountReceivableFIFDetailActivity extends BaseActivity {

    Toolbar toolbar;
    View llVerticalLine;
    TextView tvTypeInstallment;
    TextView tvNoKontrakValue;
    TextView tvDueDate;
    LinearLayout llMonthInstallment;
    LinearLayout llDueDate;

    //detail separator
    TextView tvTextInstall;
    TextView tvTextTypeInstall;
    TextView tvInstalmentTo2;
    TextView tvLblDenda;
    TextView tvLblCollFee;
    TextView tvLblDendaTerbayar;
    TextView tvLblCollFeeTerbayar;
    TextView tvAngsuran;
    TextView tvDenda;
    TextView tvColFee;
    TextView tvTotalTagihan;
    TextView tvTglPembayaran;
    TextView tvTotalDiBayarkan;
    TextView tvAngsuranTerbayar;
    TextView tvDendaTerbayar;
    TextView tvColFeeTerbayar;
    TextView tvPembayaranVia;

    /**
     * One entry per installment, in the same order as detail.getMobileArInfoDetail(), so a tab's
     * integer tag indexes both lists.
     */
    private ArrayList<ViewTab> viewTabs;
    private Bundle extras;

    /**
     * Parsed from the "AR_DETAIL" extra; bindDetail, populateInstallments and showInstallment all
     * dereference it, so the intent must carry that key.
     */
    private ArDetail    detail;

    public void bindDetail(){

        // Platform "K" gets the conventional label in blue and "S" the syariah label in red; any
        // other code leaves the label and line as the layout defines them.
        if("K".equalsIgnoreCase(detail.getPlatform())){
            tvTypeInstallment.setText(getString(R.string.text_type_convetional));
            tvTypeInstallment.setTextColor(ContextCompat.getColor(this,  R.color.blue_800));
            llVerticalLine.setBackgroundColor(ContextCompat.getColor(this,  R.color.blue_800));
        }
        else if("S".equalsIgnoreCase(detail.getPlatform())){
            tvTypeInstallment.setText(getString(R.string.text_type_syariah));
            tvTypeInstallment.setTextColor(ContextCompat.getColor(this, R.color.red_800));
            llVerticalLine.setBackgroundColor(ContextCompat.getColor(this,  R.color.red_800));
        }

        // The next-due-date row is shown only when the value is non-empty; otherwise GONE removes
        // it so it takes no space.
        if(GlobalController.isNotEmpty(detail.getJatuhTempoBerikutnya())){
            llDueDate.setVisibility(View.VISIBLE);
            tvDueDate.setText(detail.getJatuhTempoBerikutnya());
        }
        else{
            llDueDate.setVisibility(View.GONE);
        }

        tvNoKontrakValue.setText(detail.getContractNo());

        if(GlobalController.isNotEmpty(detail.getTotalHarusDibayar())){
            detail.getTotalHarusDibayar().replace(" ", "");
        }

    }

    public void populateInstallments(){
        viewTabs = new ArrayList<>();

        int index = 0;
        for(MobileArInfoDetail item : detail.getMobileArInfoDetail()){
            getLayoutInflater();
            View tabView = LayoutInflater.from(this).inflate(R.layout.view_tab_ar_fif, null);

            // Width 0 with weight 1 makes all tabs share the row equally; with four installments
            // each takes a quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            tabView.setLayoutParams(params);

            // The index is stored as the tag on both the tab root and its clickable container; the
            // click listener reads it from the container, which is the view it receives.
            tabView.setTag(index);

            TextView tvInstYear = tabView.findViewById(R.id.tvIstNo);

            TextView tvTitleInstallment = tabView.findViewById(R.id.tvTitleInstallment);
            RelativeLayout rlTabAr = tabView.findViewById(R.id.rlTabAr);
            rlTabAr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets every tab to the inactive look before highlighting the clicked one,
                    // so only one tab looks selected at a time.
                    for(ViewTab tab : viewTabs) {
                        tab.container.setActivated(false);
                        tab.title.setTextColor(ContextCompat.getColor(AccountReceivableFIFDetailActivity.this, R.color.font_grey_global));
                        tab.subtitle.setTextColor(ContextCompat.getColor(AccountReceivableFIFDetailActivity.this,  R.color.font_grey_dark_global));
                    }

                    // The tag index picks both the installment to display and the matching
                    // ViewTab; for the third tab the tag is 2.
                    showInstallment(detail.getMobileArInfoDetail().get((int)view.getTag()));
                    view.setActivated(true);
                    viewTabs.get((int)view.getTag()).title.setTextColor(ContextCompat.getColor(AccountReceivableFIFDetailActivity.this, R.color.white));
                    viewTabs.get((int)view.getTag()).subtitle.setTextColor(ContextCompat.getColor(AccountReceivableFIFDetailActivity.this, R.color.white));
                }
            });
            rlTabAr.setTag(index);

            // Added before performClick below, because the click listener looks up
            // viewTabs.get(index) for this very tab.
            viewTabs.add(new ViewTab(tvInstYear, tvTitleInstallment, rlTabAr));

            tvInstYear.setText(item.getInstNo());

            llMonthInstallment.addView(tabView);
            // Each new tab is clicked as soon as it is added, so the loop selects the tabs in turn
            // and ends with the last installment selected; with three installments,
            // showInstallment runs for indexes 0, 1 and 2, and index 2 stays shown.
            rlTabAr.performClick();

            index++;
        }
    }

    /**
     * Holds the views of one installment tab: title is the installment-number text, subtitle the
     * installment heading, and container the clickable area whose activated state marks selection.
     */
    public class ViewTab{
        TextView title;
        TextView subtitle;
        RelativeLayout container;

        public ViewTab(TextView tvInstYear, TextView tvInstMonth, RelativeLayout rlTabAr){
            this.title = tvInstYear;
            this.subtitle = tvInstMonth;
            this.container = rlTabAr;
        }
    }

    public void setupActionBar(){

        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setTitle(getString(R.string.menu_AR_FIF));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_account_receivable_item);
        ButterKnife.bind(this);

        setupActionBar();

        // The toolbar is set up before the extras are read, but bindDetail needs detail, so it
        // runs only after the parcelable has been taken.
        if(getIntent().getExtras() != null){
            extras = getIntent().getExtras();
            detail = extras.getParcelable("AR_DETAIL");
        }

        bindDetail();
        populateInstallments();

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_AR_DETAIL");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called from AccountReceivableFIFActivity with a bundle holding "AR_DETAIL".
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AccountReceivableFIFDetailActivity.class);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /**
     * Unlike bindDetail, this treats every platform other than "K" as syariah: it swaps the
     * penalty and collection-fee labels for the tawidh and tazir strings and uses red. Because
     * detail is assigned only in onCreate, every call takes the same branch, so labels set here
     * never need resetting.
     */
    public void showInstallment(MobileArInfoDetail item) {
        if ("K".equalsIgnoreCase(detail.getPlatform())){
            tvTextInstall.setTextColor(ContextCompat.getColor(this,  R.color.mentimun_secondary_green));
            tvTextTypeInstall.setTextColor(ContextCompat.getColor(this,  R.color.mentimun_secondary_green));
            tvInstalmentTo2.setTextColor(ContextCompat.getColor(this,  R.color.mentimun_secondary_green));
            tvTextTypeInstall.setText(getString(R.string.title_conventional_tab));
        }
        else{
            tvLblDenda.setText(getString(R.string.text_tawidh));
            tvLblCollFee.setText(getString(R.string.text_tazir));
            tvLblDendaTerbayar.setText(getString(R.string.text_tawidh_terbayar));
            tvLblCollFeeTerbayar.setText(getString(R.string.text_tazir_terbayar));
            tvTextInstall.setTextColor(ContextCompat.getColor(this,  R.color.red_800));
            tvTextTypeInstall.setTextColor(ContextCompat.getColor(this,  R.color.red_800));
            tvInstalmentTo2.setTextColor(ContextCompat.getColor(this,  R.color.red_800));
            tvTextTypeInstall.setText(getString(R.string.title_syariah_tab));
        }
        tvInstalmentTo2.setText(String.format(getString(R.string.text_installment), item.getInstNo()));
        tvAngsuran.setText(PriceFormatter.formatRupiahFromString(item.getAngsuran()));
        tvDenda.setText(PriceFormatter.formatRupiahFromString(item.getDenda()));
        tvColFee.setText(PriceFormatter.formatRupiahFromString(item.getCollFee()));
        // The total bill is the sum of installment, penalty and collection fee, each parsed with
        // Double.parseDouble, so all three must be numeric strings; for "150000", "5000" and "0"
        // it formats 155000.0.
        tvTotalTagihan.setText(PriceFormatter.formatRupiah(Double.parseDouble(item.getAngsuran()) + Double.parseDouble(item.getDenda()) + Double.parseDouble(item.getCollFee())));
        // A non-empty payment date marks the installment as paid: the date shows in grey, the paid
        // total comes from angsuranDiBayar, and the paid installment equals the full installment.
        // Without a date, the unpaid text shows in red and both amounts show as zero.
        if(GlobalController.isNotEmpty(item.getTglBayar())){
            tvTglPembayaran.setText(item.getTglBayar());
            tvTglPembayaran.setTextColor(ContextCompat.getColor(this,  R.color.grey_800));
            tvTotalDiBayarkan.setText(PriceFormatter.formatRupiahFromString(item.getAngsuranDiBayar()));
            tvAngsuranTerbayar.setText(PriceFormatter.formatRupiahFromString(item.getAngsuran()));
        }
        else{
            tvTglPembayaran.setText(getString(R.string.text_belum_dibayar));
            tvTglPembayaran.setTextColor(ContextCompat.getColor(this,  R.color.red_800));
            tvTotalDiBayarkan.setText(PriceFormatter.formatRupiah(0.0));
            tvAngsuranTerbayar.setText(PriceFormatter.formatRupiah(0.0));
        }
        // Paid penalty and paid collection fee are shown whatever the payment state, read straight
        // from the item's fields.
        tvDendaTerbayar.setText(PriceFormatter.formatRupiahFromString(item.dendaDiBayar));
        tvColFeeTerbayar.setText(PriceFormatter.formatRupiahFromString(item.collFeeDiBayar));
        // Falls back to "-" when no payment method is given.
        if(GlobalController.isNotEmpty(item.getPaidMethod())){
            tvPembayaranVia.setText(item.getPaidMethod());
        }
        else{
            tvPembayaranVia.setText("-");
        }
    }
}
