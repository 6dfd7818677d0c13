package com.telralor.mentimunpay.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.Wallet;

/** A logged-in buyer with a funded wallet (and the store's seed orders) on the replacement servers; screen steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class OrdersTestBase {
    static final String PHONE = "081234560801";
    static final String PIN = "123456";
    static final String POCKET = Wallet.pocketOf(PHONE);

    @Before
    public void logIn() throws Exception {
        StubServer.start();
        // the order screen asks for the camera (its QR tab) when it opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Store.reset();
        Wallet.create(PHONE, PIN, "Budi", "budi@mail.example");
        Wallet.credit(POCKET, 1_000_000);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, PHONE);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, POCKET);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.EMAIL, "budi@mail.example");
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, Store.user(PHONE).userId);
        Robolectric.buildActivity(BaseActivity.class).setup().get().realmHelper
                .updateSecurityKey(Wallet.securityKey(PHONE, PIN));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Idles the main looper (where the servers' answers are delivered) until the condition holds (checked once a try), at most about 20 s. */
    static void waitFor(BooleanSupplier condition) {
        idle();
        boolean met = condition.getAsBoolean();
        for (int tries = 1000; !met && tries > 0; tries--) {
            LockSupport.parkNanos(20_000_000L);
            idle();
            met = condition.getAsBoolean();
        }
        assertTrue("timed out; last message: " + message(), met);
    }

    /** The showing message dialog, once its text is this one. */
    static MaterialDialog waitForMessage(String text) {
        waitFor(() -> text.equals(message()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                ? ((MaterialDialog) d).getContentView().getText().toString() : null;
    }

    /** Lays a list out and returns the position of the row showing this order number, or -1. */
    static int rowOf(RecyclerView list, long orderNumber) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_order_number);
            if (String.valueOf(orderNumber).equals(number.getText().toString())) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }

    /** Taps a row of a list the way a finger does (down, up), after laying the list out. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
