/*
 * Tests the dashboard for an upgraded account with the warung role, 155,000 balance including
 * 5,000 cashback, and one pending top-up request. loginToDashboard goes through Flow from the
 * launcher to the login and on to StartActivity. The test waits until all the server-fed parts
 * have arrived, then checks the fixed labels. It collects the menu tiles by title and checks each
 * tile starts its expected screen.
 */
package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.menu.BayarTagihanWarungTypeActivity;
import com.telralor.mentimunpay.activities.menu.CashoutActivity;
import com.telralor.mentimunpay.activities.menu.FavoriteActivity;
import com.telralor.mentimunpay.activities.menu.InviseeWebviewActivity;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.activities.menu.MentimunMarketPlaceActivity;
import com.telralor.mentimunpay.activities.menu.PaymentOrderActivity;
import com.telralor.mentimunpay.activities.menu.TransactionHistoryActivity2;
import com.telralor.mentimunpay.activities.menu.TransferVaToVaActivity;
import com.telralor.mentimunpay.activities.settings.SettingActivity;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.helpers.PriceFormatter;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.Wallet;

/** The dashboard shows the account's wallet and its menu tiles open each area's screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The account created in setUp and used for the login in loginToDashboard.
     */
    static final String PHONE = "081234567890";

    @Before
    public void setUp() throws Exception {
        Flow.servers();
        Wallet.create(PHONE, "123456", "Budi Santoso", "budi@mail.example");
        Wallet.upgrade(PHONE);
        // The warung role, which the dealer label and the "Tagihan Warung" tile are expected to
        // reflect.
        Store.setRoles(PHONE, "warung");
        Wallet.credit(Wallet.pocketOf(PHONE), 150000);
        // Booked with no source pocket, so only the receiving pocket gains; the cashback label
        // must show 5,000.
        Wallet.book("CSHBCK", "CB.1", null, Wallet.pocketOf(PHONE), 5000, "Cashback belanja"); // the balance is now 155.000
        // A top-up request of 50,000 sent before login, so the dashboard must show a last top-up
        // with status "Pending".
        Flow.post("https://www.store.example/paymentaux/topup/topupRequest", "{\"amount\":50000,\"pocket\":\""
                + Wallet.pocketOf(PHONE) + "\",\"bank\":\"BANK BCA\",\"userId\":1001,\"phoneNumber\":\"" + PHONE + "\",\"senderName\":\"Budi\"}");
    }

    static Activity loginToDashboard() {
        Activity login = Flow.toLogin();
        Flow.login(login, PHONE, "123456");
        Activity dashboard = Flow.next(login);
        assertTrue(dashboard instanceof StartActivity);
        return dashboard;
    }

    @Test
    public void dashboardShowsWalletAndMenuTilesOpenTheirScreens() {
        Activity d = loginToDashboard();
        // One wait for all five conditions, since each arrives with a separate answer and any
        // order is possible; the order count must come back above zero.
        Flow.waitFor("balance, cashback, KYC card, last top-up and the order badge", () ->
                Flow.text(d, R.id.tv_saldo).equals(PriceFormatter.formatRupiah(155000.0))
                        && Flow.text(d, R.id.tv_total_cashback).equals(PriceFormatter.formatRupiah(5000.0))
                        && d.findViewById(R.id.cv_verified).getVisibility() == View.VISIBLE
                        && d.findViewById(R.id.llTopupInfo).getVisibility() == View.VISIBLE
                        && SharedPreferencesHelper.getInt(SharedPreferencesKey.NUMBER_OF_ORDER) > 0);
        assertEquals("Budi Santoso", Flow.text(d, R.id.tv_name));
        // The virtual account shows in groups of four digits split by two spaces.
        assertEquals("8212  0012  3456  7890", Flow.text(d, R.id.tv_va));
        assertEquals(View.GONE, d.findViewById(R.id.cv_upgrade).getVisibility());
        assertEquals("Pending", Flow.text(d, R.id.tvStatusTopup));
        assertEquals(d.getString(R.string.warung), Flow.text(d, R.id.tv_dealer));

        RecyclerView menu = d.findViewById(R.id.rv_menu);
        // Lays the list out so the RecyclerView creates its tile views; only laid-out children are
        // counted below.
        Flow.layOut(d);
        Map<String, View> tiles = new HashMap<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View tile = menu.getChildAt(i);
            // Keyed by title; a duplicate title would overwrite an entry and make the size check
            // below fail.
            tiles.put(((TextView) tile.findViewById(R.id.title)).getText().toString(), tile);
        }
        assertFalse("the FIF biller has no tile", tiles.containsKey("Angsuran FIF"));
        // The badge on the shopping-payment tile must show the same count as the saved
        // NUMBER_OF_ORDER.
        assertEquals(String.valueOf(SharedPreferencesHelper.getInt(SharedPreferencesKey.NUMBER_OF_ORDER)),
                ((TextView) tiles.get("Pembayaran Belanja").findViewById(R.id.notif_count)).getText().toString());

        Object[][] opens = {{"Top Up Saldo", WebViewActivity.class}, {"Transfer Saldo", TransferVaToVaActivity.class},
                {"Kirim Amplop", KirimAmplopActivity.class}, {"Tarik Saldo", CashoutActivity.class},
                {"Transaksi", TransactionHistoryActivity2.class}, {"Pembayaran Belanja", PaymentOrderActivity.class},
                {"Belanja Online", MentimunMarketPlaceActivity.class}, {"Favorit", FavoriteActivity.class},
                {"Listrik PLN", BillerWebviewActivity.class}, {"Telepon & Pulsa", BillerWebviewActivity.class},
                {"BPJS", BillerWebviewActivity.class}, {"Reksa Dana", InviseeWebviewActivity.class},
                {"Tagihan Warung", BayarTagihanWarungTypeActivity.class}, {"Pengaturan", SettingActivity.class}};
        // With these 14 distinct titles, equal sizes plus a non-null lookup for each title mean
        // the tile set matches exactly; a missing tile fails with a NullPointerException.
        assertEquals(opens.length, tiles.size());
        for (Object[] o : opens) {
            // Clicked directly on the tile view; Flow.assertStarted checks only the started
            // intent, so the dashboard stays on top for the next tile.
            tiles.get((String) o[0]).performClick();
            Flow.assertStarted((Class<?>) o[1], d);
        }
    }
}
