/*
 * Tests the profile screen's user details and its single cash-out bank account through the add,
 * update and delete dialogs. Helpers such as dialog(), text(), row() and tapRow(), and the NAME,
 * EMAIL and PHONE values, come from ProfileTestBase. Each test opens the screen and waits until no
 * dialog shows. It then opens the add dialog and waits for the bank spinner to fill before
 * choosing a bank by position.
 */
package com.telralor.mentimunpay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.profile.AccountProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The account profile shows the user and keeps the one cash-out bank account (add, change, delete). */
public class AccountProfileTest extends ProfileTestBase {

    private AccountProfileActivity openProfile() {
        AccountProfileActivity a = Robolectric.buildActivity(AccountProfileActivity.class).setup().get();
        waitFor(() -> dialog() == null); // the role menu has been loaded
        return a;
    }

    /** Opens the add dialog and waits for the bank list to fill its spinner. */
    private View addDialog(AccountProfileActivity a) {
        click(a.findViewById(R.id.lnl_add_bank_account));
        View v = dialog().getCustomView();
        Spinner banks = v.findViewById(R.id.sBank);
        // Position 0 is the entry the refusal test uses as no bank chosen, so a count above 1
        // means the bank list has arrived.
        waitFor(() -> banks.getAdapter().getCount() > 1);
        return v;
    }

    private static void fill(View dialog, int bank, String number, String name) {
        ((Spinner) dialog.findViewById(R.id.sBank)).setSelection(bank);
        ((EditText) dialog.findViewById(R.id.et_bank_account)).setText(number);
        ((EditText) dialog.findViewById(R.id.et_bank_account_name)).setText(name);
    }

    @Test
    public void profileShowsUserAndKeepsOneBankAccount() {
        AccountProfileActivity a = openProfile();
        assertEquals(NAME, text(a, R.id.tv_account_name));
        assertEquals(EMAIL, text(a, R.id.tv_email));
        assertEquals(PHONE, text(a, R.id.tv_no_handphone));

        View add = addDialog(a);
        fill(add, 1, "1234567890", "SARI DEWI");
        click(add.findViewById(R.id.b_save));
        RecyclerView list = a.findViewById(R.id.rv_bank_account);
        View row = row(list, 0);
        assertEquals("BANK BRI", text(row, R.id.tv_bank_name));
        assertEquals("1234567890", text(row, R.id.tv_bank_account));
        // With one account saved, the add row is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.lnl_add_bank_account).getVisibility());

        // Tapping the row opens the update dialog for the saved account.
        tapRow(list, 0);
        View update = dialog().getCustomView();
        // The update dialog fills its spinner and then selects the saved bank, so the wait ends
        // once position 1 is selected.
        waitFor(() -> ((Spinner) update.findViewById(R.id.sBank)).getSelectedItemPosition() == 1);
        assertEquals("SARI DEWI", ((EditText) update.findViewById(R.id.et_bank_account_name)).getText().toString());
        fill(update, 2, "1234500000", "SARI D");
        click(update.findViewById(R.id.b_update));
        row = row(list, 0);
        // There is still one row, because the update replaced the account rather than adding one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("BANK MANDIRI", text(row, R.id.tv_bank_name));
        assertEquals("1234500000", text(row, R.id.tv_bank_account));
        assertEquals("SARI D", text(row, R.id.tv_account_name));

        android.os.SystemClock.sleep(1000); // a second tap within the double-tap time is a double tap
        tapRow(list, 0);
        // The dialog from this tap carries the delete button; once the account is gone, the add
        // row shows again.
        click(dialog().getCustomView().findViewById(R.id.b_delete));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lnl_add_bank_account).getVisibility());
    }

    @Test
    public void noBankChosenAndASecondAccountAreRefused() {
        AccountProfileActivity a = openProfile();
        View add = addDialog(a);
        fill(add, 0, "1234567890", "SARI DEWI");
        click(add.findViewById(R.id.b_save));
        MaterialDialog open = dialog();
        // The add dialog stays open with the same view, which shows the save without a bank was
        // refused.
        assertTrue(open != null && open.getCustomView() == add);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_bank_account)).getAdapter().getItemCount());

        fill(add, 1, "", "SARI DEWI");
        click(add.findViewById(R.id.b_save));
        // An empty number is refused with an inline error under the account field.
        assertEquals(a.getString(R.string.empty_nomor_rekening), text(add, R.id.tv_error_account));

        fill(add, 1, "1234567890", "SARI DEWI");
        click(add.findViewById(R.id.b_save));
        // The add row is hidden once an account exists, so the add action is called directly to
        // reach the one-account refusal.
        a.addBankAccount();
        assertEquals("Hanya bisa input 1 akun bank saja", message());
    }

    @Test
    public void theLastBankIsSavedAsTheCashOutAccount() {
        AccountProfileActivity a = openProfile();
        View add = addDialog(a);
        // Choosing the last spinner position, whatever the list's size, saves the final bank in
        // the list.
        fill(add, ((Spinner) add.findViewById(R.id.sBank)).getCount() - 1, "7001234567", "SARI DEWI");
        click(add.findViewById(R.id.b_save));
        assertEquals("BANK CIMB NIAGA", text(row(a.findViewById(R.id.rv_bank_account), 0), R.id.tv_bank_name));
    }
}
