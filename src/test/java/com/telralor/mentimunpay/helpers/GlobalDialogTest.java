/*
 * Checks the shared dialog helper on a bare AppCompatActivity: a message dialog shows its text and
 * hands the tag it was given back to the listener when OK is pressed, and a loading dialog with no
 * message shows the app's loading text until the static dismiss call closes it. The main looper is
 * idled after each call, so posted work runs before the latest dialog is read.
 */
package com.telralor.mentimunpay.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GlobalDialogTest {
    @Test
    public void messageDialogShowsItsTextAndReportsItsTagOnOk() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous listener store the tag, since a local the
        // listener captures must be effectively final.
        final String[] reported = new String[1];
        GlobalDialog.showAlertDialog(activity, "Saldo tidak cukup", "SALDO", new GlobalDialog.GlobalDialogListener() {
            @Override
            public void onPositive(String tag) {
                reported[0] = tag;
            }

            @Override
            public void onNegative(String tag) {
            }
        });
        // Runs the pending main-looper tasks, so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saldo tidak cukup", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag passed to showAlertDialog is the one handed to onPositive.
        assertEquals("SALDO", reported[0]);
    }

    @Test
    public void loadingDialogWithoutMessageShowsLoadingTextUntilDismissed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A null message still gives a dialog, whose content is the loading string.
        GlobalDialog.showLoadingDialog(activity, null);
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.loading), dialog.getContentView().getText().toString());
        // Dismissal needs no reference to the dialog, because the helper closes the one it showed.
        GlobalDialog.dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
