/*
 * Simulates another app starting `MessengerPaymentManager` with a JSON user payload, a numeric
 * menu and optional extras, then checks which screen the launcher opens and what result it
 * returns. `setUp` leaves a stored session for one phone with 500000 credited and drains every
 * started activity, so each test starts with an empty record. `call()` builds the launch intent
 * and `requested()` waits for the screen the launcher opens for a result. Tests feed that screen's
 * result back with `receiveResult` and assert the launcher's own result. In these tests menu 3
 * opens the dashboard, 4 an order payment, 5 an instalment, 6 the Amplop screen, and 9 is refused.
 */
package com.telralor.mentimunpay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.activities.manager.MessengerPaymentManager;
import com.telralor.mentimunpay.activities.menu.AsyncPaymentDetailActivity;
import com.telralor.mentimunpay.activities.menu.KirimAmplopActivity;
import com.telralor.mentimunpay.fragments.paymentSubmission.AsyncPaymentConfirmationDialog;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StoreOrders;
import stubserver.Wallet;

/** Another app opens this one through the launcher with its extras, and gets the result back. */
@RunWith(RobolectricTestRunner.class)
public class EntryFromOtherAppTest {
    static final String PHONE = "081234567104";
    /**
     * The pocket is derived from the phone, the same way the result check and the user payload
     * derive it.
     */
    static final String POCKET = Wallet.pocketOf(PHONE);

    /** The user has logged in here before (a session exists) when the other app calls. */
    @Before
    public void setUp() throws Exception {
        // The servers and wallets are rebuilt before each test, so balances start at the credited
        // 500000.
        Steps.servers();
        Wallet.create(PHONE, Steps.PIN, "Dewi Lestari", "dewi@mail.example");
        Wallet.upgrade(PHONE);
        Wallet.credit(POCKET, 500000);
        // Logging in and then closing every activity leaves a stored session but no open screen,
        // the state the other app meets.
        Steps.open(Steps.login(PHONE));
        Steps.closeAll();
        Steps.startedClasses();
        // Each call removes one queued start, so the loop empties the queue the login filled, and
        // its empty body is intended.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult() != null) {
            // the login's own screens
        }
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    /** The launcher as the other app starts it: its user (same phone and e-mail as the session), the menu, more extras. */
    private MessengerPaymentManager call(int menu, String... extras) {
        // The user fields match the session's, and `more` is empty.
        return call(PHONE, "Dewi Lestari", "dewi@mail.example", "", menu, extras);
    }

    /** The same, for any user, with more user data ({@code more}: JSON members, each followed by a comma). */
    private MessengerPaymentManager call(String phone, String name, String email, String more, int menu, String... extras) {
        // The user's ids come from the stub store, so the payload names the same user the server
        // knows.
        Store.User u = Store.user(phone);
        // Values are inserted as they are, and `more` must end with a comma because `"userId"`
        // follows it directly. For example `"\"a\":1,"` gives `{"a":1,"userId":...}`. The token is
        // the phone's security key for the shared PIN and `cardNumber` is its pocket.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessengerPaymentManager.class)
                .putExtra("mentimunPayUserData", "{" + more + "\"userId\":" + u.userId + ",\"customerId\":" + u.customerId
                        + ",\"name\":\"" + name + "\",\"phoneNumber\":\"" + phone + "\",\"email\":\"" + email + "\",\"token\":\""
                        + Wallet.securityKey(phone, Steps.PIN) + "\",\"cardNumber\":\"" + Wallet.pocketOf(phone) + "\"}")
                .putExtra("mentimunPayMenuAccess", menu);
        // Extras are taken as key and value pairs; with an odd count the last key has no value and
        // indexing past the end throws.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Steps.<MessengerPaymentManager>launch(i).get();
    }

    /**
     * Returns the first queued start-for-result that names a component, waiting until one is
     * queued.
     */
    private static ShadowActivity.IntentForResult requested(Activity launcher) {
        // A one-element array lets the lambda store the entry it polled, since a local variable
        // captured by a lambda cannot be reassigned.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // Each poll consumes one queued start, so entries without a component are skipped and
        // lost.
        Steps.waitFor("the screen the launcher opens", () -> (r[0] = shadowOf(launcher).getNextStartedActivityForResult()) != null
                && r[0].intent.getComponent() != null);
        return r[0];
    }

    /**
     * The launcher must finish with `RESULT_OK` and an intent carrying the phone, the card number
     * and the security key, each under the `toString()` of its preferences key.
     */
    private static void assertResultCarriesTheSession(Activity launcher) {
        assertTrue(launcher.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
        Intent result = shadowOf(launcher).getResultIntent();
        // The expected values are the session's, so a handover returns the stored login even when
        // the called screen returned no data.
        assertEquals(PHONE, result.getStringExtra(SharedPreferencesKey.PHONE.toString()));
        assertEquals(POCKET, result.getStringExtra(SharedPreferencesKey.CARD_NUMBER.toString()));
        assertEquals(Wallet.securityKey(PHONE, Steps.PIN), result.getStringExtra(SharedPreferencesKey.SECURITY_KEY.toString()));
    }

    @Test
    public void orderIsPaidAndThePaymentGoesBackToTheCallingApp() {
        // An order of 150000 is placed in the stub shop so the inquiry data can name its id.
        StoreOrders.Order order = StoreOrders.addOrder(PHONE, "Dewi Lestari", "FULL", 150000, 0, "Beras 5 kg", 2);
        // Menu 4 with inquiry data naming the order and its amount opens the payment detail
        // screen.
        MessengerPaymentManager launcher = call(4, "mentimunPayInquiryData", "{\"orderId\":\"" + order.orderId + "\",\"amount\":150000}");
        ShadowActivity.IntentForResult pay = requested(launcher);
        assertEquals(AsyncPaymentDetailActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The launcher starts the detail screen with this request code.
        assertEquals(854, pay.requestCode);

        // Robolectric only records the started intent, so the test launches the detail screen
        // itself from that intent.
        AsyncPaymentDetailActivity detail = Steps.<AsyncPaymentDetailActivity>launch(pay.intent).get();
        Steps.waitFor("the balance", () -> detail.findViewById(R.id.tv_saldo).getVisibility() == View.VISIBLE);
        ((EditText) detail.findViewById(R.id.pinMpay)).setText(Steps.PIN);
        Steps.click(detail, R.id.b_pay);
        // The OTP dialog is a fragment found by its class's simple name as tag. The wait also
        // needs its view, because the field and button are looked up inside it.
        Fragment[] otp = new Fragment[1];
        // The OTP typed into the dialog is the last one the stub wallet issued for this phone.
        Steps.waitFor("the OTP dialog", () -> (otp[0] = detail.getSupportFragmentManager()
                .findFragmentByTag(AsyncPaymentConfirmationDialog.class.getSimpleName())) != null && otp[0].getView() != null);
        ((EditText) otp[0].getView().findViewById(R.id.et_otp)).setText(Wallet.lastOtp(PHONE));
        Steps.click(otp[0].getView().findViewById(R.id.b_pay));
        // The detail screen finishes once the payment is done, and only then is the balance
        // checked.
        Steps.waitFor("the payment", detail::isFinishing);
        // 500000 minus the 150000 order leaves 350000 in the pocket.
        assertEquals(500000 - 150000, Wallet.balance(POCKET), 0);

        // The detail screen's result code and intent are handed to the launcher the way the
        // framework would deliver the result.
        shadowOf(launcher).receiveResult(pay.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertResultCarriesTheSession(launcher);
    }

    @Test
    public void amplopAndDashboardOpenForTheCallingApp() {
        // Menu 6 forwards the customer number to the Amplop screen as `DESTINATION_NUMBER`.
        MessengerPaymentManager launcher = call(6, "MPAY_CUSTOMER_NUMBER", "081299990000");
        ShadowActivity.IntentForResult amplop = requested(launcher);
        assertEquals(KirimAmplopActivity.class.getName(), amplop.intent.getComponent().getClassName());
        assertEquals("081299990000", amplop.intent.getStringExtra("DESTINATION_NUMBER"));
        // A result with no data still makes the launcher answer with the session.
        shadowOf(launcher).receiveResult(amplop.intent, Activity.RESULT_OK, null);
        assertResultCarriesTheSession(launcher);

        // A second launch with menu 3 opens the dashboard marked as opened from the other app.
        ShadowActivity.IntentForResult home = requested(call(3));
        assertEquals(StartActivity.class.getName(), home.intent.getComponent().getClassName());
        assertTrue(home.intent.getBooleanExtra("OPEN_FROM_MENTIMUN", false));
    }

    @Test
    public void anInstalmentLeftUnpaidGoesBackAsCancelled() {
        // A bare `MAIN` intent without user data opens the dashboard like a normal start.
        Activity dashboard = Steps.open(Steps.launch(new Intent(Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), MessengerPaymentManager.class)).get()).get();
        // Logging out through settings removes the session that `setUp` left.
        shadowOf(dashboard).clickMenuItem(R.id.menu_setting);
        Activity settings = Steps.next(dashboard);
        Steps.click(settings, R.id.ll_logout);
        Steps.positive(Steps.dialog(settings.getString(R.string.title_out)));
        Steps.waitFor("the logout", settings::isFinishing);
        // All screens are closed so the launcher below starts with no session and no open
        // activity.
        Steps.closeAll();

        // logged out, so the launcher first opens its own screens for the instalment
        MessengerPaymentManager launcher = call(5, "mentimunPayInquiryData", "{\"orderId\":\"77\",\"amount\":150000}");
        // The first screen the launcher opens is taken, whatever it is.
        ShadowActivity.IntentForResult login = requested(launcher);
        // Cancelling that screen makes the launcher finish with `RESULT_CANCELED` instead of going
        // on to the instalment.
        shadowOf(launcher).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(launcher).getResultCode());
    }

    @Test
    public void aMenuThisAppDoesNotHaveIsRefused() {
        // Menu 9 is refused with the access-denied toast.
        MessengerPaymentManager launcher = call(9);
        Steps.waitFor("the refusal", launcher::isFinishing);
        assertEquals(launcher.getString(R.string.access_denied), ShadowToast.getTextOfLatestToast());
        // No screen was started at all before the launcher finished.
        assertTrue(Steps.startedClasses().isEmpty());
    }

    @Test
    public void aFifBillerPaymentHandedOverOpensTheFifScreenWithTheContract() {
        // The biller payment goes into the user payload through `more`, followed by its comma.
        ShadowActivity.IntentForResult home = requested(call(PHONE, "Dewi Lestari", "dewi@mail.example",
                "\"billerPayment\":{\"code\":\"MENTIMUN_BILLER_FIF\",\"name\":\"FIF Group\",\"noContract\":\"801234567890\"},", 3));
        StartActivity dashboard = Steps.<StartActivity>launch(home.intent).get();
        // The dashboard starts other screens for result too. The wait consumes starts until one
        // names `PaymentFIFActivity`, so any earlier entries are dropped.
        ShadowActivity.IntentForResult[] fif = new ShadowActivity.IntentForResult[1];
        Steps.waitFor("the FIF screen", () -> (fif[0] = shadowOf(dashboard).getNextStartedActivityForResult()) != null
                && fif[0].intent.getComponent().getClassName().equals(PaymentFIFActivity.class.getName()));
        assertEquals("801234567890", fif[0].intent.getStringExtra("NO_CONTRACT"));
        assertEquals("FIF Group", fif[0].intent.getStringExtra("TITLE_NAME"));
    }

    @Test
    public void aSecondUserHandedOverGetsTheirOwnBalanceAndHistory() {
        // A second wallet with its own pocket and 275000 is handed over in place of the session's
        // user.
        String phone = "081234567105";
        Wallet.create(phone, Steps.PIN, "Andi Wijaya", "andi@mail.example");
        Wallet.upgrade(phone);
        Wallet.credit(Wallet.pocketOf(phone), 275000);
        ShadowActivity.IntentForResult home = requested(call(phone, "Andi Wijaya", "andi@mail.example", "", 3));
        StartActivity dashboard = Steps.<StartActivity>launch(home.intent).get();
        // The balance is shown with a dot as thousands separator ("275.000"). The cashback label
        // must have moved off its placeholder text, which happens once the history has loaded.
        Steps.waitFor("the balance and the cashback from the history", () -> Steps.text(dashboard, R.id.tv_saldo).contains("275.000")
                && !Steps.text(dashboard, R.id.tv_total_cashback).equals(dashboard.getString(R.string.dummy_saldo)));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tv_total_cashback).getVisibility());
    }
}
