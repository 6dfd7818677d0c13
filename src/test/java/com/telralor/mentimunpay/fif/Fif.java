package com.telralor.mentimunpay.fif;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetErrorMessageRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.Wallet;

/** Steps shared by the FIF tests: a logged-in wallet user, clicks, dialogs, waiting for the servers. */
final class Fif {
    static final String PHONE = "081234500001", PIN = "123456";
    static final double BALANCE = 2000000;

    private static final AtomicInteger inFlight = new AtomicInteger();

    private Fif() {}

    /** Fresh servers, a wallet user holding BALANCE and the app state a login leaves for that user. */
    static RealmHelper loggedIn() throws Exception {
        StubServer.start();
        Store.reset();
        Wallet.create(PHONE, PIN, "Ani", "ani@mail.example");
        Wallet.credit(Wallet.pocketOf(PHONE), BALANCE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, Wallet.pocketOf(PHONE));
        SharedPreferencesHelper.saveString(SharedPreferencesKey.NAME, "Ani");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, "ani@mail.example");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.BALANCE, String.valueOf((long) BALANCE));
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, 41);
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.OTP_MAX, 3);
        RealmHelper realm = Robolectric.buildActivity(BaseActivity.class).create().get().realmHelper;
        realm.updateSecurityKey(Wallet.securityKey(PHONE, PIN));
        inFlight.set(0);
        MentimunPayController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
        new GetErrorMessageRequest(RuntimeEnvironment.getApplication(), null).loadErrorMessages();
        settle();
        return realm;
    }

    /** Saves favourites of the user through the app's own request (band as FavoriteType), e.g. saved FIF contracts. */
    static void saveFavorite(String band, String account, String name) {
        FavoriteReq req = new FavoriteReq();
        req.setVaNumber(Wallet.pocketOf(PHONE));
        req.setBand(band);
        req.setSegment("DEFAULT");
        req.setData(new ArrayList<>());
        FavoriteData data = new FavoriteData();
        data.setAccount(account);
        data.setName(name);
        req.getData().add(data);
        new ApiEtalazeHelper(RuntimeEnvironment.getApplication()).addFavorite(req, Wallet.securityKey(PHONE, PIN));
        settle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper (where the server's answers arrive) until the condition holds, at most 15 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until every request sent so far has been answered and its answer handled. */
    static void settle() {
        waitFor(() -> inFlight.get() == 0);
    }

    /** The view with that id in the showing dialog that has it (the newest first), or null. */
    static View dialogView(int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        return null;
    }

    static View waitForDialogView(int id) {
        waitFor(() -> dialogView(id) != null);
        return dialogView(id);
    }

    /** The content text of the last dialog shown, or null when it is not a showing MaterialDialog. */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                ? ((MaterialDialog) d).getContentView().getText().toString() : null;
    }

    static void waitForMessage(String text) {
        waitFor(() -> text.equals(message()));
    }

    /** Creates the activity that {@code from} started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The FIF payment screen as the dashboard opens it, past its info pop-up (shown with its art) as a user goes. */
    static PaymentFIFActivity openPayment(Intent intent) {
        PaymentFIFActivity activity = Robolectric.buildActivity(PaymentFIFActivity.class, intent).setup().get();
        SimpleDraweeView art = (SimpleDraweeView) waitForDialogView(R.id.iv_info);
        waitFor(() -> art.getAspectRatio() > 0); // set once the pipeline has decoded the art
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        return activity;
    }

    static View page(Activity activity, int index) {
        return ((PaymentFIFActivity) activity).getSupportFragmentManager().getFragments().get(index).getView();
    }
}
