/*
 * Drives the e-mail change screen against the stub server, using helpers, `EMAIL` and `PIN`
 * inherited from `ProfileTestBase`. `open()` builds the activity and waits until no dialog is
 * showing. `change()` types a new address and a PIN and taps the change button. Each test then
 * checks the dialogs, the stub's mail outbox and the activity started afterwards: one follows the
 * accepted path through to the mail app, the other the two refusals.
 */
package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.settings.UpdateEmailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.Store;

/** Change the e-mail with the PIN; a validation mail is sent and the dialog opens the mail app. */
public class UpdateEmailTest extends ProfileTestBase {
    static final String NEW_EMAIL = "sari.baru@mail.example";

    /**
     * `setup()` takes the activity through create, start and resume, so the screen has already
     * asked for its data when the wait begins.
     */
    private UpdateEmailActivity open() {
        UpdateEmailActivity a = Robolectric.buildActivity(UpdateEmailActivity.class).setup().get();
        waitFor(() -> dialog() == null); // the role menu has been loaded
        return a;
    }

    /**
     * Both fields are overwritten on every call, so calling it again after a refusal replaces the
     * earlier input instead of appending to it.
     */
    private static void change(UpdateEmailActivity a, String email, String pin) {
        ((EditText) a.findViewById(R.id.et_new_email)).setText(email);
        ((EditText) a.findViewById(R.id.et_pin)).setText(pin);
        click(a.findViewById(R.id.b_change));
    }

    @Test
    public void newEmailWithPinSendsValidationMailAndOpensMailApp() {
        // A launcher entry for this component is registered so that the screen's lookup for a mail
        // app finds exactly one, and the test can later assert that this component was started.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ConversationListActivityGmail");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(gmail);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(gmail, launcher);

        UpdateEmailActivity a = open();
        assertEquals(EMAIL, text(a, R.id.tvEmail));
        change(a, NEW_EMAIL, PIN);
        // The wait matches this exact title rather than any dialog, so it does not stop early on
        // some other dialog the screen may show.
        waitFor(() -> dialog() != null && dialog().getTitleView().getText().toString().equals("Email verifikasi telah dikirim"));
        assertTrue(Store.outbox.containsKey(NEW_EMAIL));
        MaterialDialog sent = dialog();
        assertEquals("Silahkan cek email\n" + NEW_EMAIL, sent.getContentView().getText().toString());

        // The positive button starts the registered mail app and finishes the screen, and both are
        // checked next.
        click(sent.getActionButton(DialogAction.POSITIVE));
        assertEquals(gmail, started(a).getComponent());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPinAndUnchangedEmailAreRefused() {
        UpdateEmailActivity a = open();
        // An address equal to the current one is refused on the form itself: the error lands on
        // the `TextInputLayout` two parents above the `EditText`.
        change(a, EMAIL, PIN);
        assertEquals("Email baru sama dengan email lama",
                ((TextInputLayout) a.findViewById(R.id.et_new_email).getParent().getParent()).getError().toString());

        // A valid new address with the wrong PIN reaches the server, which answers with the
        // message awaited below.
        change(a, NEW_EMAIL, "654321");
        waitForMessage("PIN yang Anda masukkan salah.");
        // The outbox is still empty after both attempts, so neither refusal sent a validation
        // mail.
        assertTrue(Store.outbox.isEmpty());
    }
}
