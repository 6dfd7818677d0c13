/*
 * Runs the favourites screen against the stub server with two saved favourites of the logged-in
 * user: a FIF contract (band 1) and a phone number (band 8). The role menu stored in setUp lists
 * the FIF instalment menu, whose name later becomes the payment screen's title. One test searches
 * and deletes rows in place. The other two tap a row and build the activity from the intent the
 * screen started for a result, checking that the FIF payment form or the biller web page receives
 * the saved account.
 */
package com.telralor.mentimunpay.fif;

import static com.telralor.mentimunpay.fif.Fif.click;
import static com.telralor.mentimunpay.fif.Fif.settle;
import static com.telralor.mentimunpay.fif.Fif.text;
import static com.telralor.mentimunpay.fif.Fif.type;
import static com.telralor.mentimunpay.fif.Fif.waitForDialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.biller.BillerWebviewActivity;
import com.telralor.mentimunpay.activities.fif.PaymentFIFActivity;
import com.telralor.mentimunpay.activities.menu.FavoriteActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes the info pop-up's art only with native graphics
public class FavoriteTest {
    private FavoriteActivity favorites;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        Fif.loggedIn();
        // Names the FIF menu "Angsuran FIF", the text fifFavouriteIsPaidAgain checks as the
        // payment screen's title.
        SharedPreferencesHelper.saveObject(SharedPreferencesKey.ROLE_MENU, new Gson().fromJson(
                "{\"roleMenu\":[{\"code\":\"MENTIMUN_BILLER_FIF\",\"name\":\"Angsuran FIF\"}]}", RoleMenuResp.class));
        Fif.saveFavorite("1", "801000000001", "Motor Andi");
        Fif.saveFavorite("8", "081711112222", "Pulsa Ani");
        favorites = Robolectric.setupActivity(FavoriteActivity.class);
        // Waits until the list request has been answered before the rows are read.
        settle();
        rows = (RecyclerView) favorites.findViewById(R.id.rv_list);
    }

    /**
     * Finds the visible row showing that account. Rows with no contract-number view, such as the
     * footer, are skipped, and null comes back when no row matches, which click then rejects.
     */
    private View row(String account) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            if (v.findViewById(R.id.tv_no_contract) != null && account.equals(text(v, R.id.tv_no_contract))) return v;
        }
        return null;
    }

    @Test
    public void favouritesAreListedSearchedAndDeleted() {
        assertEquals(3, rows.getAdapter().getItemCount()); // two favourites and the footer
        assertEquals(favorites.getString(R.string.nav_payment_fif_title), text(row("801000000001"), R.id.tv_fif));

        EditText search = (EditText) favorites.findViewById(R.id.et_search_contract);
        // "ani" matches "Pulsa Ani" regardless of case but not "Motor Andi", so one row plus the
        // footer remains.
        type(search, "ani");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The list is looked up again after each search, before its items are counted.
        rows = (RecyclerView) favorites.findViewById(R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Pulsa Ani", text(row("081711112222"), R.id.tv_name));

        click(row("081711112222").findViewById(R.id.img_delete));
        click(waitForDialogView(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive));
        settle();
        // Deleting the only match leaves the filtered list empty, so the no-data label shows.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.lblNoData).getVisibility());

        type(search, "");
        settle();
        rows = (RecyclerView) favorites.findViewById(R.id.rv_list);
        // Clearing the search shows the remaining favourite plus the footer, 2 items, with the
        // deleted one gone.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Motor Andi", text(row("801000000001"), R.id.tv_name));
    }

    @Test
    public void fifFavouriteIsPaidAgain() {
        click(row("801000000001").findViewById(R.id.view_cell));
        ShadowActivity.IntentForResult open = shadowOf(favorites).getNextStartedActivityForResult();
        // 322 is the request code the favourites screen uses when it opens the FIF payment.
        assertEquals(322, open.requestCode);
        // openPayment dismisses the info pop-up that the payment screen shows first.
        PaymentFIFActivity payment = Fif.openPayment(open.intent);
        assertEquals("Angsuran FIF", payment.getSupportActionBar().getTitle());
        // The saved contract is pre-filled on tab 0, the tab where a contract is typed in.
        assertEquals("801000000001", text(Fif.page(payment, 0), R.id.et_insert_new_contract));
    }

    @Test
    public void billerFavouriteOpensItsBillPage() {
        click(row("081711112222").findViewById(R.id.view_cell));
        ShadowActivity.IntentForResult open = shadowOf(favorites).getNextStartedActivityForResult();
        BillerWebviewActivity web = Robolectric.buildActivity(BillerWebviewActivity.class, open.intent).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The phone favourite opens the telecommunication page with the saved number, provider
        // xlprepaid and the security key stored at login.
        assertTrue(url, url.startsWith("https://www.payment.example/biller/web/#/telekomunikasi?userId=41&"));
        assertTrue(url, url.contains("&number=081711112222&provider=xlprepaid&"));
        assertTrue(url, url.contains("&securityKey=" + Wallet.securityKey(Fif.PHONE, Fif.PIN) + "&"));
    }
}
