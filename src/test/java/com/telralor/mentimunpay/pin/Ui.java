package com.telralor.mentimunpay.pin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Test steps shared by the pin and p2p tests: idle the main looper, wait for server answers, read and press dialogs. */
public final class Ui {
    private Ui() {}

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Idles the main looper (where Volley delivers the server's answers) until the condition holds, at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        boolean done;
        while (!(done = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out; last dialog: " + message(), done);
    }

    /** The last dialog shown, once it is a showing MaterialDialog with this content text. */
    public static MaterialDialog waitForMessage(String text) {
        waitFor(() -> text.equals(message()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The content text of the last dialog shown, or null when it is not a showing MaterialDialog. */
    public static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                ? ((MaterialDialog) d).getContentView().getText().toString() : null;
    }

    public static void positive(MaterialDialog dialog) {
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** Waits for a list dialog and taps the row with this text. */
    public static void choose(String item) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(row(d.getRecyclerView(), d.getItems().indexOf(item)));
    }

    /** The view of a list row, laid out if the list has not been yet. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
