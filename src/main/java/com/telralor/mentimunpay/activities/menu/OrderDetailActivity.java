/*
 * Shows the details of one order that were passed in through intent extras. onCreate inflates the
 * layout, binds the views, gives the item list a vertical layout manager and sets up the toolbar,
 * and only then runs populateOrderData, which needs all of those views. populateOrderData copies
 * the extras into text views and an OrderDetailAdapter, and maps the status code to a localized
 * string through StatusType. If the intent carries no extras, nothing is filled in and the
 * layout's defaults stay on screen.
 */
package com.telralor.mentimunpay.activities.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.adapters.OrderDetailAdapter;
import com.telralor.mentimunpay.beans.etalazeMentimun.asynchronousPayment.ListOrderItem;
import com.telralor.mentimunpay.beans.jeruk.Transaction;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    Toolbar toolbar;
    TextView title;
    TextView tvNomorPesanan;
    TextView tvStatus;
    TextView tvTglPembelian;
    TextView tvTglPembayaran;
    TextView tvNamaPembeli;
    TextView tvTotalBayar;
    TextView tvPembelian;
    TextView tvPembayaran;
    TextView tvTotalPembayaran;
    RecyclerView rvOrderDetail;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Raw extra values, written only by populateOrderData and used there to fill the text views.
     */
    private String orderTitle, orderDate, paidDate, statusCode, customerName, totalPaid;
    private Typeface typeface;

    /**
     * Opens the detail of a paid order from the history: its items from the order inquiry, the rest
     * from the payment transaction, whose description ends with the order number in parentheses.
     */
    public static void start(Context context, List<ListOrderItem> items, Transaction transaction) {
        String[] description = transaction.getDescription().split(" ");
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putParcelableArrayListExtra("LIST_ORDER_DETAIL", new ArrayList<ListOrderItem>(items));
        intent.putExtra("orderNumber", description[description.length - 1].replaceAll("[()]", ""));
        intent.putExtra("ORDER_DATE", transaction.getTransactionTimeStamp());
        intent.putExtra("ORDER_PAID_DATE", transaction.getTransactionTimeStamp());
        intent.putExtra("STATUS", transaction.getStatus());
        intent.putExtra("CUSTOMER_NAME", transaction.getSourceName());
        intent.putExtra("TOTAL_PAID", PriceFormatter.formatRupiah(transaction.getEnteredAmount()));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_order_detail);
        // Every view field stays null until this call, so all view access below has to come after
        // it.
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderDetail.setLayoutManager(linearLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not change its own dimensions,
        // so it can skip relayouts.
        rvOrderDetail.setHasFixedSize(true);

        setupToolbar();

        populateOrderData();

    }

    private void populateOrderData() {
        Bundle extras = getIntent().getExtras();

        // With no extras, no adapter is attached and no text is set, so the list stays empty.
        if(extras != null) {
            typeface = Typeface.createFromAsset(getAssets(), GenericConstantValue.FONT_REGULAR_PATH);

            ArrayList orderItemList = extras.getParcelableArrayList("LIST_ORDER_DETAIL");

            // The order number uses the lowercase key "orderNumber", while the other keys are
            // uppercase. For "A1" the title becomes "Pembayaran Belanja", a line break, then
            // "Nomor Pesanan A1".
            orderTitle = "Pembayaran Belanja\nNomor Pesanan " + extras.getString("orderNumber");
            orderDate = extras.getString("ORDER_DATE");
            paidDate = extras.getString("ORDER_PAID_DATE");
            statusCode = extras.getString("STATUS");
            customerName = extras.getString("CUSTOMER_NAME");
            totalPaid = extras.getString("TOTAL_PAID");

            orderDetailAdapter = new OrderDetailAdapter(orderItemList, this);
            rvOrderDetail.setAdapter(orderDetailAdapter);

            tvNomorPesanan.setText(orderTitle);
            tvTglPembelian.setText(orderDate);
            tvTglPembayaran.setText(paidDate);
            tvNamaPembeli.setText(customerName);
            tvTotalBayar.setText(totalPaid);

            // Enum.valueOf matches by exact constant name, so a code such as "sub" or "XYZ" is
            // only logged and status stays null, which leaves tvStatus with its layout text.
            StatusType status = null;
            try {
                 status = StatusType.valueOf(statusCode);
            } catch (IllegalArgumentException e) {
                GlobalLog.logException(e);
            }

            if (status != null) {
                // Each of the seven constants maps to its own status_ string resource.
                switch (status) {
                    case SUB:
                        tvStatus.setText(getString(R.string.status_sub));
                        break;
                    case PND:
                        tvStatus.setText(getString(R.string.status_pnd));
                        break;
                    case APP:
                        tvStatus.setText(getString(R.string.status_app));
                        break;
                    case REJ:
                        tvStatus.setText(getString(R.string.status_rej));
                        break;
                    case CAN:
                        tvStatus.setText(getString(R.string.status_can));
                        break;
                    case EXP:
                        tvStatus.setText(getString(R.string.status_exp));
                        break;
                    case RFN:
                        tvStatus.setText(getString(R.string.status_rfn));
                        break;
                }
            }

            // Only these seven views get the asset font; tvStatus and tvTotalBayar keep the font
            // from the layout.
            tvNomorPesanan.setTypeface(typeface);
            tvTglPembelian.setTypeface(typeface);
            tvTglPembayaran.setTypeface(typeface);
            tvNamaPembeli.setTypeface(typeface);
            tvPembayaran.setTypeface(typeface);
            tvPembelian.setTypeface(typeface);
            tvTotalPembayaran.setTypeface(typeface);

        }
    }


    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The action bar is checked for null before use, but the title TextView below is set
        // either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setElevation(8);
        }
        title.setText(R.string.title_bill_detail);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button; any other item returns false,
            // so it goes unconsumed.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * The constant names must equal the incoming status codes exactly, because populateOrderData
     * resolves them with valueOf.
     */
    private enum StatusType {
        SUB, PND, APP, REJ, CAN, EXP, RFN;
    }
}
