/*
 * Checks the URLs that the two biller web-view screens load, built from intent extras and the
 * logged-in user's stored profile. setUp adds the user type, agent id and customer id to the state
 * Fif.loggedIn leaves. It then assembles the query part every URL must carry: user id, phone,
 * pocket, security key, percent-encoded email and those ids. Each test builds its activity from a
 * hand-made intent and reads the last URL the WebView was asked to load.
 */
package com.telralor.mentimunpay.fif;

import static com.telralor.mentimunpay.fif.Fif.PHONE;
import static com.telralor.mentimunpay.fif.Fif.PIN;
import static com.telralor.mentimunpay.fif.Fif.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerDetailWebviewActivity;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.beans.Biller.BillerPayment;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class BillerWebTest {
    private String user;

    @Before
    public void setUp() throws Exception {
        Fif.loggedIn();
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERTYPE, 2);
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.AGENTID, 5);
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.CUSTOMERID, 9);
        // The @ in the email is expected as %40, so stored values must be URL-encoded before they
        // go into the query.
        user = "userId=41&usertype=2&phoneNo=" + PHONE + "&pocket=" + Wallet.pocketOf(PHONE) + "&securityKey="
                + Wallet.securityKey(PHONE, PIN) + "&email=ani%40mail.example&agentId=5&customerId=9";
    }

    private static String loaded(Activity activity) {
        // Reads Robolectric's record of the WebView's last loadUrl call; nothing is fetched.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void paidBillOpensItsReceiptPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillerDetailWebviewActivity.class)
                .putExtra("trxId", "8212001234500001.BILL012.20260305101500").putExtra("TRX_STATUS", "APP")
                .putExtra("referenceNumber", "000000000007").putExtra("date_pay", "Mar 05, 2026 10:15:00 AM");
        BillerDetailWebviewActivity page = Robolectric.buildActivity(BillerDetailWebviewActivity.class, intent).setup().get();

        // Extras map to query parameters: TRX_STATUS becomes trxStatus, referenceNumber becomes
        // refNumber, and date_pay becomes trxCreated with its spaces, comma and colons
        // percent-encoded. The expected billerId=12 matches the BILL012 part of trxId, since no
        // biller id extra is given.
        assertEquals("https://www.payment.example/biller/web/#/finish?" + user + "&trxID=8212001234500001.BILL012.20260305101500"
                + "&historyDetail=1&billerId=12&trxStatus=APP&refNumber=000000000007&trxCreated=Mar%2005%2C%202026%2010%3A15%3A00%20AM", loaded(page));
    }

    @Test
    public void billerMenuTileOpensItsPaymentPage() {
        BillerPayment biller = new BillerPayment();
        biller.setName("Listrik PLN");
        biller.setUrlRedirectWeb("/mentimun_biller_pln");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillerWebviewActivity.class).putExtra("SELECTED_BILLER", biller);
        BillerWebviewActivity page = Robolectric.buildActivity(BillerWebviewActivity.class, intent).setup().get();

        assertEquals("Listrik PLN", text(page.getWindow().getDecorView(), R.id.title));
        // The biller's redirect path becomes the route after the # and its name becomes the title.
        // With no number, provider or id set, number and provider are empty and billerId is 0.
        assertEquals("https://www.payment.example/biller/web/#/mentimun_biller_pln?" + user + "&number=&provider=&billerId=0", loaded(page));
    }
}
