/*
 * Tests the upgrade of a not yet verified account from the login to a saved KYC profile, and the
 * reminder screen that leads there. Each test logs in through Steps, which lands on
 * ValidasiKYCActivity, and then opens the profile. The profile's photo slots are filled by
 * pickFromGallery, whose files are served by the Gallery provider, or by shootWithCamera, which
 * writes the capture file itself. Each slot gets a different solid colour, so assertJpeg can tell
 * from the uploaded Base64 photos in the Wallet account which picture reached which field.
 * Gallery's static file list is shared state, so setUp clears it and registers the provider before
 * any pick.
 */
package com.telralor.mentimunpay.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.P2P.ReminderKYCActivity;
import com.telralor.mentimunpay.activities.P2P.ValidasiKYCActivity;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.profile.ProfileActivity;
import com.telralor.mentimunpay.customView.DateView;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import stubserver.Wallet;

/** Jobs 2 and 3: a not yet verified account is led from the login to the profile, and upgrades its KYC there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Compressor decodes the photos only with native graphics
public class ProfileKycTest {
    /**
     * Every test creates this account in setUp, logs in with it and reads it back through
     * Wallet.account.
     */
    static final String PHONE = "081234567102";

    /** The device's gallery: a picked image's MediaStore row holds its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so setUp clears it: the first file picked in each test then has index 0, which
         * becomes the last segment of the uri the profile gets back.
         */
        static final List<String> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection and selection and answers one row with the DATA column, which
         * holds the picked file's path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {files.get(Integer.parseInt(uri.getLastPathSegment()))});
            return c;
        }
        /**
         * Every uri is reported as a JPEG, whatever file it points to.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Insert, delete and update change nothing: insert returns no uri and the others report
         * zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Servers and the backend reset come first, then the account that openProfile logs into
        // with Steps.PIN.
        Steps.servers();
        Wallet.create(PHONE, Steps.PIN, "Rudi Hartono", "rudi@mail.example");
        Gallery.files.clear();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    /** From the launcher: login, the KYC validation screen, its button to the profile. */
    private ProfileActivity openProfile() {
        // Steps.login returns the login screen after its click, and next waits for the screen it
        // starts, which for this account must be the KYC validation screen.
        Activity validation = Steps.next(Steps.login(PHONE));
        assertTrue(validation instanceof ValidasiKYCActivity);
        Steps.click(validation, R.id.btn_profile);
        ProfileActivity profile = Steps.next(validation);
        // Waits until the name label shows the account's name, so the server's profile answer has
        // been applied before any field is edited.
        Steps.waitFor("the profile", () -> "Rudi Hartono".equals(Steps.text(profile, R.id.lbl_name)));
        return profile;
    }

    /**
     * Writes a 640×480 picture of one colour as a quality-90 JPEG and closes the stream;
     * assertJpeg later checks that colour at the centre.
     */
    private static void jpeg(OutputStream out, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** The screen's next request for a result with this action, past the permission requests. */
    private static ShadowActivity.IntentForResult request(Activity a, String action) {
        ShadowActivity.IntentForResult r;
        // Drops requests for a result whose action differs, such as permission requests, until one
        // matches or the queue runs dry.
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null && !action.equals(r.intent.getAction())) {
            // a permission request
        }
        // A dry queue gives null, and the assertion fails with the awaited action as its message.
        assertNotNull(action, r);
        return r;
    }

    private void pickFromGallery(ProfileActivity profile, int button, int color) throws Exception {
        // a gallery picture lies in the shared storage, not in the cache where Compressor writes its output under the same name
        File f = File.createTempFile("gallery", ".jpg", Environment.getExternalStorageDirectory());
        // The file's path is appended before the size is read below, so size minus one is this
        // file's index.
        jpeg(new FileOutputStream(f), color);
        Gallery.files.add(f.getPath());
        Steps.click(profile, button);
        // The slot's button starts a chooser for a result; the result carries a data uri, which
        // the profile resolves through Gallery.query to the file path.
        ShadowActivity.IntentForResult r = request(profile, Intent.ACTION_CHOOSER);
        shadowOf(profile).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + (Gallery.files.size() - 1))));
    }

    private void shootWithCamera(ProfileActivity profile, int button, int color) throws Exception {
        Steps.click(profile, button);
        ShadowActivity.IntentForResult r = request(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        // The uri the profile passed as the capture output; the profile expects the picture there.
        Uri output = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the file behind the FileProvider uri: its first segment names the external storage root
        List<String> path = output.getPathSegments();
        // Segments [r, .temp, name.jpg] become the file .temp/name.jpg under the external storage
        // directory, written before the result arrives.
        assertEquals(".temp", path.get(1));
        jpeg(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), String.join("/", path.subList(1, path.size())))), color);
        // No data intent, as a camera app that wrote to EXTRA_OUTPUT returns; the profile must
        // read the file it named.
        shadowOf(profile).receiveResult(r.intent, Activity.RESULT_OK, null);
    }

    /** The photo arrives as a JPEG showing the picture taken for its slot. */
    private static void assertJpeg(String base64, int color) {
        // The MIME decoder skips line breaks, so Base64 split into lines still decodes.
        byte[] b = Base64.getMimeDecoder().decode(base64);
        // Over 100 bytes and starting with FF D8, the JPEG start-of-image marker.
        assertTrue(b.length > 100 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8);
        Bitmap photo = BitmapFactory.decodeByteArray(b, 0, b.length);
        int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Red and blue of the centre pixel must each be within 15 of the slot's colour; green is
        // ignored. BLUE (0,0,255) accepts a pixel with red 8 and blue 246, and RED fails against
        // BLACK on the red channel, so swapped slots fail.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) < 16 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 16);
    }

    @Test
    public void upgradeSendsDataAndPhotosAndTheDashboardShowsThemPending() throws Exception {
        ProfileActivity profile = openProfile();
        // CAMERA is granted so the selfie button goes on to the capture request; the permission
        // intents it may still start are skipped by request.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Steps.click(profile, R.id.lbl_birthday);
        MaterialDialog date = Steps.dialog(profile.getString(R.string.hint_birthdate));
        Calendar birth = Calendar.getInstance();
        birth.set(1990, Calendar.MAY, 17);
        ((DateView) date.getCustomView().findViewById(R.id.dateBirtDay)).setDate(birth);
        Steps.positive(date);
        Steps.click(profile, R.id.lbl_gender);
        // The female option must show on the label and reach the account as "F".
        Steps.choose(profile.getString(R.string.perempuan));
        assertEquals(profile.getString(R.string.perempuan), Steps.text(profile, R.id.lbl_gender));
        Steps.type(profile, R.id.edit_noIdentity, "3171234567890001");
        // ID card and signature come from the gallery and the selfie from the camera, each in its
        // own colour.
        pickFromGallery(profile, R.id.lbl_plh_photo_id, Color.BLUE);
        shootWithCamera(profile, R.id.btn_camera_selfie, Color.RED);
        pickFromGallery(profile, R.id.lbl_plh_signature, Color.BLACK);
        // The selfie preview shows once the camera result has been handled.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.img_photo_selfie).getVisibility());

        Steps.click(profile, R.id.text_imgtravel);
        // Saving asks for confirmation in the dialog "Simpan Data"; its positive button sends the
        // data and leads to the dashboard.
        Steps.positive(Steps.dialog("Simpan Data"));
        Activity dashboard = Steps.next(profile);
        assertTrue(dashboard instanceof StartActivity);

        Wallet.Account a = Wallet.account(PHONE);
        assertEquals("1990-05-17", a.birthdate);
        assertEquals("F", a.gender);
        assertEquals("3171234567890001", a.idNumber);
        assertJpeg(a.fileIdCard, Color.BLUE);
        assertJpeg(a.filePhoto, Color.RED);
        assertJpeg(a.fileSignature, Color.BLACK);
        // The account is marked as uploaded, which the dashboard shows as the pending card instead
        // of the upgrade card.
        assertTrue(a.uploadFlag);
        Steps.waitFor("the pending KYC card", () -> dashboard.findViewById(R.id.cv_pending).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.cv_upgrade).getVisibility());
    }

    @Test
    public void savingWithoutTheIdentityPhotosIsRefused() {
        ProfileActivity profile = openProfile();
        Steps.type(profile, R.id.edit_noIdentity, "3171234567890001");
        Steps.click(profile, R.id.text_imgtravel);

        // Without photos the save is refused on the ID photo label, no confirmation dialog
        // appears, and the ID number never reaches the server, which keeps its empty value.
        assertEquals("Belum menyertakan identitas photo", ((TextView) profile.findViewById(R.id.lbl_plh_photo_id)).getError().toString());
        assertFalse(Steps.dialogShown("Simpan Data"));
        assertEquals("", Wallet.account(PHONE).idNumber);
    }

    @Test
    public void kycReminderLeadsToTheProfileAndBlocksBackWhenNoSkipIsLeft() {
        // A count of zero leaves no skip: the reminder label is hidden, back does not close the
        // screen, and it stays open after starting the profile.
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.REMINDER_COUNT_NEW, 0);
        ReminderKYCActivity last = Robolectric.setupActivity(ReminderKYCActivity.class);
        assertEquals(View.GONE, last.findViewById(R.id.lblReminder).getVisibility());
        last.onBackPressed();
        assertFalse(last.isFinishing());
        Steps.click(last, R.id.btn_profile);
        Steps.assertStarts(ProfileActivity.class, last);
        assertFalse(last.isFinishing());

        // With two skips left the label mentions the count and the reminder finishes once it
        // starts the profile.
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.REMINDER_COUNT_NEW, 2);
        ReminderKYCActivity reminder = Robolectric.setupActivity(ReminderKYCActivity.class);
        assertTrue(Steps.text(reminder, R.id.lblReminder).contains("2"));
        Steps.click(reminder, R.id.btn_profile);
        Steps.assertStarts(ProfileActivity.class, reminder);
        assertTrue(reminder.isFinishing());
    }

    @Test
    public void anIdTypedBeforeTheDateAndGenderIsSaved() throws Exception {
        ProfileActivity profile = openProfile();
        Steps.type(profile, R.id.edit_noIdentity, "3171234567890002");
        Steps.click(profile, R.id.lbl_birthday);
        // The date dialog is accepted with its initial date; this test checks only that the ID
        // typed first survives the later date and gender steps.
        Steps.positive(Steps.dialog(profile.getString(R.string.hint_birthdate)));
        Steps.click(profile, R.id.lbl_gender);
        Steps.choose(profile.getString(R.string.laki));
        pickFromGallery(profile, R.id.lbl_plh_photo_id, Color.BLUE);
        // Here the selfie comes from the gallery too, so the three files get indexes 0, 1 and 2.
        pickFromGallery(profile, R.id.lbl_plh_photo_selfie, Color.RED);
        pickFromGallery(profile, R.id.lbl_plh_signature, Color.BLACK);
        Steps.click(profile, R.id.text_imgtravel);
        Steps.positive(Steps.dialog("Simpan Data"));
        Steps.next(profile);
        assertEquals("3171234567890002", Wallet.account(PHONE).idNumber);
    }
}
