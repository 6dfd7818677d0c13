/*
 * Shows the signed-in user's profile and lets them fill in birthdate, gender, ID number and three
 * images (ID card, selfie, signature) before submitting an update. onCreate shows a loading dialog
 * and starts a profile fetch. The response is normalised and stored in profileResp, which
 * bindProfileData renders. The birthdate and gender dialogs edit profileResp in place. Camera and
 * gallery results pass through compressAndDisplay, which shows a preview and stores a base64
 * string in one of the three path fields. doSave runs annotation validation, onValidationSucceeded
 * checks the images and asks for confirmation, and buildUpdateProfileRequest sends profileResp,
 * the ID field and the three strings; on success the stored account status becomes UPG and the app
 * restarts at StartActivity.
 */
package com.telralor.mentimunpay.activities.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.api.jerukRequest.GetProfileRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.api.jerukRequest.UpdateProfileRequest;
import com.telralor.mentimunpay.beans.jeruk.GetProfileReq;
import com.telralor.mentimunpay.beans.jeruk.GetProfileResp;
import com.telralor.mentimunpay.beans.jeruk.UpdateProfileReq;
import com.telralor.mentimunpay.beans.jeruk.UpdateProfileResp;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.DateView;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.helpers.DateHelpers;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.P2PType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProfileActivity extends BaseActivity implements RequestCallback, Validator.ValidationListener {
    static final String TAG = ProfileActivity.class.getSimpleName();

    /**
     * Request codes 101–103 (camera) and 201–203 (gallery) route onActivityResult to the camera or
     * gallery handler and pick which of the three images is updated. The public open/dispatch
     * helpers pass the same numbers as literals, so a change here must be made there too.
     */
    private static final int TAKE_IMAGE_ID_1 = 101;
    private static final int TAKE_IMAGE_ID_2 = 102;
    private static final int TAKE_IMAGE_ID_3 = 103;
    private static final int GALLERY_ID_1 = 201;
    private static final int GALLERY_ID_2 = 202;
    private static final int GALLERY_ID_3 = 203;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.img_birthday)
    ImageView imgBirthday;
    @BindView(R.id.img_gender)
    ImageView imggender;

    @BindView(R.id.lbl_name)
    @NotEmpty(message = "Tidak Boleh Kosong")
    TextView lblName;
    @BindView(R.id.lbl_phone)
    @NotEmpty(message = "Tidak Boleh Kosong")
    TextView lblNoHp;
    @BindView(R.id.lbl_email)
    @NotEmpty(message = "Tidak Boleh Kosong")
    TextView lblEmail;
    @BindView(R.id.lbl_birthday)
    @NotEmpty(message = "Tidak Boleh Kosong")
    TextView lblBirthday;
    @BindView(R.id.lbl_gender)
    TextView lblgender;
    @BindView(R.id.text_imgtravel)
    Button btnSimpan;
    @BindView(R.id.edit_noIdentity)
    @NotEmpty(message = "Tidak Boleh Kosong")
    EditText editNoIdentity;
    //edit foto
    @BindView(R.id.img_photo_id)
    SimpleDraweeView imgPhotoId;
    @BindView(R.id.lnl_identity_view_id)
    LinearLayout lnlIdentityViewId;
    @BindView(R.id.lbl_plh_photo_id)
    TextView lblPhotoId;

    @BindView(R.id.img_photo_selfie)
    SimpleDraweeView imgPhotoSelfie;
    @BindView(R.id.lnl_identity_view_selfie)
    LinearLayout lnlIdentityViewSelfie;
    @BindView(R.id.lbl_plh_photo_selfie)
    TextView lblPhotoSelfie;

    @BindView(R.id.img_photo_signature)
    SimpleDraweeView imgPhotoSignature;
    @BindView(R.id.lnl_identity_view_signature)
    LinearLayout lnlIdentityViewSignature;
    @BindView(R.id.lbl_plh_signature)
    TextView lblPhotoSignature;

    // base64-encoded images sent with the update request
    String photoIdPath;
    /**
     * Each of the three strings stays null until compressAndDisplay succeeds for that slot.
     * onValidationSucceeded treats empty as missing unless the account status is UPG.
     */
    String photoSelfiePath;
    String photoSignaturePath;

    private GetProfileRequest getProfileRequest;
    private UpdateProfileRequest updateProfileRequest;
    private Validator validator;
    /**
     * Starts as an empty object so the bindProfileData call in onCreate has something to read
     * before the fetch returns. It is later replaced by the server response and edited in place by
     * the dialogs.
     */
    private GetProfileResp profileResp = new GetProfileResp();
    /**
     * Assigned only after doBirtDay shows its dialog; the dialog's positive callback reads the
     * date back from it.
     */
    private DateView birthDateView;
    /**
     * Index into the kelamin_list items: 1 for "M", 2 for "F", and 0 is the entry that clears the
     * gender. It is kept between dialog openings, so an unrecognised gender reopens on the last
     * choice.
     */
    private int genderIndex = 0;

    //edit foto takePicture
    private Uri photoUri;
    /**
     * photoUri and photoFile are set in takePicture before the camera launches and read in
     * handleCameraResult. They are saved and restored across recreation because the activity can
     * be rebuilt while the camera app is in front.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_profile);
        ButterKnife.bind(this);
        setupToolbar();
        // Restores the pending camera target so a result that arrives after recreation still finds
        // its file.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            String savedPhotoFile = savedInstanceState.getString("photoFile");
            if (savedPhotoFile != null) {
                photoFile = new File(savedPhotoFile);
            }
        }

        // Both request objects get this activity as their callback, so their results come back to
        // onSuccess, onFailure or onNetworkFailure2. Those handlers dismiss the loading dialog
        // shown here.
        getProfileRequest = new GetProfileRequest(this, this);
        updateProfileRequest = new UpdateProfileRequest(this, this);
        GlobalDialog.showLoading(this);
        getProfileRequest.requestProfile(buildGetProfileRequest());

        validator = new Validator(this);
        validator.setValidationListener(this);
        // Runs against the still-empty profileResp, so gender and birthdate start blank with their
        // icons shown. The identity sections start visible because the status is not UPG.
        bindProfileData();
        checkPermissions();
    }

    /**
     * If any one of camera, read-contacts or write-contacts is not granted, all three are
     * requested together with code 555. takePicture checks the camera grant again on its own
     * before launching.
     */
    private void checkPermissions() {
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readContact = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int writeContact = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        if (permissionCamera != PackageManager.PERMISSION_GRANTED || readContact != PackageManager.PERMISSION_GRANTED || writeContact != PackageManager.PERMISSION_GRANTED) {
            String[] permissionReq = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
            ActivityCompat.requestPermissions(this, permissionReq, 555);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight fetch or update so its result is dropped once the activity is
        // gone.
        getProfileRequest.cancelRequest();
        updateProfileRequest.cancelRequest();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoUri may be null here, which Bundle accepts. photoFile is only stored when set,
        // matching the null check in onCreate.
        outState.putParcelable("photoUri", photoUri);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Copies profileResp into the views. A gender of "m" or "M" shows the male string, and any
     * other non-empty value shows the female string (for example "F" or "X"). The gender and
     * birthday icons are hidden only when their value is present.
     */
    private void bindProfileData() {
        lblName.setText(profileResp.getName());
        lblNoHp.setText(profileResp.getPhoneNumber());
        lblEmail.setText(profileResp.getEmail());
        editNoIdentity.setText(profileResp.getIdNumber());

        if (GlobalController.isNotEmpty(profileResp.getGender())) {
            imggender.setVisibility(View.GONE);
            lblgender.setText(getString(profileResp.getGender().equalsIgnoreCase("M") ? R.string.laki : R.string.perempuan));
        } else {
            imggender.setVisibility(View.VISIBLE);
            lblgender.setText("");
        }

        if (GlobalController.isNotEmpty(profileResp.getBirthdate())) {
            imgBirthday.setVisibility(View.GONE);
            lblBirthday.setText(profileResp.getBirthdate());
        } else {
            imgBirthday.setVisibility(View.VISIBLE);
            lblBirthday.setText("");
        }
        //status pas hide gone
        if (status.UPG.toString().equalsIgnoreCase(profileResp.getStatus())) {
            lnlIdentityViewId.setVisibility(View.GONE);
        } else {
            lnlIdentityViewId.setVisibility(View.VISIBLE);
        }

        if (status.UPG.toString().equalsIgnoreCase(profileResp.getStatus())) {
            lnlIdentityViewSelfie.setVisibility(View.GONE);
        } else {
            lnlIdentityViewSelfie.setVisibility(View.VISIBLE);
        }

        if (status.UPG.toString().equalsIgnoreCase(profileResp.getStatus())) {
            lnlIdentityViewSignature.setVisibility(View.GONE);
        } else {
            lnlIdentityViewSignature.setVisibility(View.VISIBLE);
            // The save button is only made visible in the non-UPG branch and is never hidden here,
            // so for a UPG account it keeps whatever visibility it already had.
            btnSimpan.setVisibility(View.VISIBLE);
        }


    }

    @Subscribe
    public void onGetProfileResp(GetProfileResp resp) {
        profileResp = resp;
        // The raw server status is stored before any normalisation; other screens can read it
        // under STATUS_ACCOUNT.
        SharedPreferencesHelper.saveString(SharedPreferencesKey.STATUS_ACCOUNT, resp.getStatus());


        // "Jan 1, 1901" is treated as no birthdate. Clearing it lets the stored BIRTHDATE fallback
        // below take over, formatted as "MMM dd, yyyy" to match what the date dialog parses.
        if (resp.getBirthdate().equalsIgnoreCase("Jan 1, 1901")) {
            resp.setBirthdate("");
        }

        if (!GlobalController.isNotEmpty(resp.getGender())) {
            // Gender falls back to the stored GENDER value: "Male" in any case maps to "M", and
            // any other stored value maps to "F".
            resp.setGender(SharedPreferencesHelper.getString(SharedPreferencesKey.GENDER).equalsIgnoreCase("Male") ? "M" : "F");
        }
        if (!GlobalController.isNotEmpty(resp.getBirthdate())) {
            resp.setBirthdate(
                    DateHelpers.formatDate(SharedPreferencesHelper.getDate(SharedPreferencesKey.BIRTHDATE), "MMM dd, yyyy"));

        }
        bindProfileData();
        GlobalDialog.dismissDialog();
    }

    @Subscribe
    public void onResposeFailure(ResponseFailure failure) {
        // The failure's tag decides which response type its data is cast to before the error
        // message is built from it.
        switch (failure.getResponseTag().getRequestTag()) {
            case GET_PROFILE:
                GlobalDialog.showMessage(this,
                        P2PType.getErrorMessage((GetProfileResp) failure.getResponseTag().getData()));
                break;

            case UPDATE_PROFILE:
                GlobalDialog.showMessage(this,
                        P2PType.getErrorMessage((UpdateProfileResp) failure.getResponseTag().getData()));
                break;

        }
        GlobalDialog.dismissDialog();
    }

    @Subscribe
    public void onNetworkFailure(NetworkFailure failure) {
        // The loading dialog is dismissed before the connection error is shown.
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home/up item is handled, as back navigation; any other item returns
        // false.
        int id = item.getItemId(); //respond to menu item selection
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The action bar title is cleared because the title is shown in the separate tv_title view
        // set below.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setElevation(8);
        title.setText(getString(R.string.menu_profile));
    }

    /**
     * Shows a date picker dialog. After show() the DateView is looked up in the custom view and
     * preset from the current birthdate parsed as "MMM dd, yyyy". OK writes the chosen date back
     * in that same pattern and rebinds.
     */
    public void doBirtDay() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.hint_birthdate);
        builder.customView(R.layout.d_birtday_date, false);
        builder.positiveText(getString(R.string.btn_ok));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                profileResp.setBirthdate(DateHelpers.formatDate(birthDateView.getDate().getTime(), "MMM dd, yyyy"));
                // bindProfileData resets editNoIdentity from profileResp.idNumber, so the typed ID
                // number is copied there first to keep the user's edit from being overwritten.
                profileResp.idNumber = editNoIdentity.getText().toString();
                bindProfileData();
            }
        });

        builder.typeface(
                FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this),
                FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this)
        );
        MaterialDialog dialog = builder.show();
        birthDateView = (DateView) dialog.getCustomView().findViewById(R.id.dateBirtDay);
        birthDateView.setDate(
                DateHelpers.parseCalendar(profileResp.getBirthdate(), "MMM dd, yyyy"));
    }

    /**
     * Shows a single-choice gender list preselected from the current gender. With
     * alwaysCallSingleChoiceCallback the callback runs on each tap, so profileResp is updated and
     * rebound immediately. For example, choosing index 2 stores kelamin_list_code[2], and index 0
     * clears the gender.
     */
    public void doKelamin() {
        if ("M".equalsIgnoreCase(profileResp.getGender())) {
            genderIndex = 1;
        } else if ("F".equalsIgnoreCase(profileResp.getGender())) {
            genderIndex = 2;
        }
        String[] genderList = getResources().getStringArray(R.array.kelamin_list);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.text_gender);
        builder.items(genderList);
        builder.itemsCallbackSingleChoice(genderIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which,
                                       CharSequence text) {
                genderIndex = which;
                if (which > 0) {
                    profileResp.setGender(
                            ProfileActivity.this.getResources().getStringArray(R.array.kelamin_list_code)[which]);

                } else {
                    profileResp.setGender("");
                }
                // As in doBirtDay, this saves the typed ID number before bindProfileData rewrites
                // the field.
                profileResp.idNumber = editNoIdentity.getText().toString();
                bindProfileData();
                return false;
            }
        });
        builder.alwaysCallSingleChoiceCallback();
        builder.typeface(
                FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this),
                FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this)
        );
        builder.show();
    }


    /**
     * Field validation has passed; for non-UPG accounts the ID, selfie and signature images are
     * checked next, in that order. The first missing one gets an error on its label and stops the
     * save. Only after all three are present does a confirmation dialog offer to submit.
     */
    @Override
    public void onValidationSucceeded() {

        //validasi foto ID
        if (!status.UPG.toString().equalsIgnoreCase(profileResp.getStatus())) {
            if (!GlobalController.isNotEmpty(photoIdPath)) {
                lblPhotoId.setError("Belum menyertakan identitas photo");
                GlobalDialog.dismissDialog();
                return;
            }
        }
        //validasi foto selfie
        if (!status.UPG.toString().equalsIgnoreCase(profileResp.getStatus())) {
            if (!GlobalController.isNotEmpty(photoSelfiePath)) {
                lblPhotoSelfie.setError("Belum menyertakan identitas photo");
                GlobalDialog.dismissDialog();
                return;
            }
        }
        //validasi foto signature
        if (!status.UPG.toString().equalsIgnoreCase(profileResp.getStatus())) {
            if (!GlobalController.isNotEmpty(photoSignaturePath)) {
                lblPhotoSignature.setError("Belum menyertakan identitas photo");
                GlobalDialog.dismissDialog();
                return;
            }
        }


        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Simpan Data");
        builder.content("Apakah data kamu sudah benar?");
        builder.typeface(
                FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this),
                FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this)
        );
        builder.positiveText("Ya");
        builder.negativeText(getResources().getString(R.string.btn_no));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The loading dialog shown here is dismissed by onSuccess, onFailure or
                // onNetworkFailure2 once the update request finishes.
                GlobalDialog.showLoading(ProfileActivity.this);
                updateProfileRequest.submitUpdateProfile(buildUpdateProfileRequest());
                // STATUS_ACCOUNT is set to UPG by onSuccess once the update succeeds.

            }
        });
        builder.show();
    }


    /**
     * Same numbers as GALLERY_ID_1..3 and TAKE_IMAGE_ID_1..3: the ID helpers map to slot 1, the
     * selfie helpers to slot 2 and the signature helpers to slot 3.
     */
    public void openGalleryId() {
        openGalleryIntent(201);
    }

    public void openGaleriSelfie() {
        openGalleryIntent(202);
    }

    public void openGaleriSignature() {
        openGalleryIntent(203);
    }

    public void dispatchTakePictureIntentId() {
        takePicture(101);
    }

    public void dispatchTakePictureIntentSelfie() {
        takePicture(102);
    }

    public void dispatchTakePictureIntentSignature() {
        takePicture(103);
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed view gets its collated message as an error. An EditText also matches the
        // TextView check, so it receives the same message twice.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }

            if (view instanceof TextView) {
                ((TextView) view).setError(message);
            }
        }
        GlobalDialog.dismissDialog();

    }

    public void doSave() {
        // Starts the annotation checks; the outcome arrives at onValidationSucceeded or
        // onValidationFailed.
        validator.validate();

    }

    @Override
    public void onSuccess(VolleyRequestTag requestTag, Serializable msg) {
        // GET_PROFILE repeats the normalisation in onGetProfileResp: store the status, clear the
        // "Jan 1, 1901" birthdate, then fill gender and birthdate from stored preferences.
        // UPDATE_PROFILE stores UPG as the status, so the next profile load hides the identity
        // sections. It then restarts StartActivity with the task cleared and finishes this screen.
        switch (requestTag) {
            case GET_PROFILE:
                profileResp = (GetProfileResp) msg;
                SharedPreferencesHelper.saveString(SharedPreferencesKey.STATUS_ACCOUNT, profileResp.getStatus());


                if (profileResp.getBirthdate().equalsIgnoreCase("Jan 1, 1901")) {
                    profileResp.setBirthdate("");
                }

                if (!GlobalController.isNotEmpty(profileResp.getGender())) {
                    String gender = SharedPreferencesHelper.getString(SharedPreferencesKey.GENDER);
                    profileResp.setGender(gender.equalsIgnoreCase("Male") ? "M" : "F");
                }
                if (!GlobalController.isNotEmpty(profileResp.getBirthdate())) {
                    Date d = SharedPreferencesHelper.getDate(SharedPreferencesKey.BIRTHDATE);
                    profileResp.setBirthdate(
                            DateHelpers.formatDate(d, "MMM dd, yyyy"));

                }
                bindProfileData();
                GlobalDialog.dismissDialog();

                break;
            case UPDATE_PROFILE:
                Toast.makeText(this, "Success ubah data", Toast.LENGTH_SHORT).show();
                SharedPreferencesHelper.saveString(SharedPreferencesKey.STATUS_ACCOUNT, status.UPG.toString());

                Intent intent = new Intent(this, StartActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the whole back stack, so back from
                // StartActivity cannot return to this form.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Log.d(TAG, "Get " + msg.getClass());

                startActivity(intent);
                finish();

                break;
        }

    }

    @Override
    public void onNetworkFailure2(VolleyRequestTag requestTag) {
        // Same handling as onNetworkFailure: the dialog is dismissed and a connection error is
        // shown, whichever request failed.
        GlobalDialog.dismissDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));

    }

    @Override
    public void onFailure(VolleyRequestTag requestTag, Serializable msg) {
        // The msg is cast to the response type that matches the tag before the error text is built
        // from it; the loading dialog is dismissed either way.
        switch (requestTag) {
            case GET_PROFILE:
                GlobalDialog.showMessage(this, P2PType.getErrorMessage((GetProfileResp) msg));
                break;
            case UPDATE_PROFILE:
                GlobalDialog.showMessage(this, P2PType.getErrorMessage((UpdateProfileResp) msg));
                break;
        }
        GlobalDialog.dismissDialog();
    }

    /**
     * Builds the fetch request from the fixed issuer, the security key from realmHelper and the
     * stored PHONE as the account.
     */
    public GetProfileReq buildGetProfileRequest() {
        GetProfileReq req = new GetProfileReq();
        req.setIssuer("821200");
        req.setSecurityKey(realmHelper.getSecurityKey());
        req.setAccount(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        return req;
    }

    /**
     * The birthdate in profileResp is held in the "MMM dd, yyyy" form, and convertDate is given
     * both that pattern and "yyyy-MM-dd". The ID number is read from the field rather than
     * profileResp. The three image strings are null for any slot never picked, which is the case
     * for UPG accounts that skip the image checks.
     */
    public UpdateProfileReq buildUpdateProfileRequest() {
        UpdateProfileReq request = new UpdateProfileReq();
        request.setName(profileResp.getName());
        request.setBirthdate(DateHelpers.convertDate(profileResp.getBirthdate(),
                "yyyy-MM-dd", "MMM dd, yyyy"));
        request.setGender(profileResp.getGender());
        request.setPhoneNumber(profileResp.getPhoneNumber());
        request.setEmail(profileResp.getEmail());

        request.setIssuer("821200");
        request.setSecurityKey(realmHelper.getSecurityKey());
        request.setIdType("KTP");
        request.setIdNumber(editNoIdentity.getText().toString());

        request.setFileIdCard(photoIdPath);
        request.setFileSelfie(photoSelfiePath);
        request.setFileSignature(photoSignaturePath);

        return request;
    }


    //take photo
    void takePicture(int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file;
            try {
                file = createTempImageFile("picture", ".jpg");
                // createTempFile reserves a unique name; deleting the empty file leaves only that
                // path as the capture target recorded in photoFile.
                file.delete();
                photoFile = file;
            } catch (Exception e) {
                Toast.makeText(this, "Please check SD card! Image shot is impossible!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            } else {
                photoUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1004);

        }
    }

    /**
     * Uses a hidden ".temp" directory under the external storage root. The mkdirs result is not
     * checked, so if the directory cannot be created, createTempFile throws and takePicture shows
     * its storage toast.
     */
    private File createTempImageFile(String prefix, String suffix) throws IOException {
        File studentGuardianDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!studentGuardianDir.exists()) {
            studentGuardianDir.mkdirs();
        }
        return File.createTempFile(prefix, suffix, studentGuardianDir);
    }

    void openGalleryIntent(int requestCode) {
        // The picker is wrapped in a chooser, and the request code carries which image slot the
        // result belongs to.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/jpeg");
        startActivityForResult(
                Intent.createChooser(photoPickerIntent, "Select Picture"),
                requestCode);

    }

    /**
     * Account statuses; only UPG is compared in this class, via toString() against the server
     * status ignoring case.
     */
    public enum status {
        UPG, INA, ACT
    }


    /**
     * Compresses the bitmap into memory and returns Base64 with DEFAULT flags, which inserts line
     * breaks into long output.
     */
    public String encodeBitmapToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK (for example a cancel) leaves the previous image and its
        // string unchanged.
        if (resultCode == RESULT_OK) {

            // PICK FROM GALLERY
            if (GALLERY_ID_1 == requestCode || GALLERY_ID_2 == requestCode || GALLERY_ID_3 == requestCode) {
                handleGalleryResult(data, requestCode);

            }
            //TAKE PHOTO
            if (TAKE_IMAGE_ID_1 == requestCode || TAKE_IMAGE_ID_2 == requestCode || TAKE_IMAGE_ID_3 == requestCode) {
                handleCameraResult(data, requestCode);
            }


        }
    }

    /**
     * The camera writes to photoUri through EXTRA_OUTPUT, so data is not read; the file comes from
     * photoFile instead. Any exception, such as a null photoUri, shows the failure toast and
     * leaves the slot unchanged.
     */
    public void handleCameraResult(Intent data, int requestCode) {
        try {
            getContentResolver().notifyChange(photoUri, null);
            File file = photoFile;

            if (TAKE_IMAGE_ID_1 == requestCode) {
                photoIdPath = compressAndDisplay(file, imgPhotoId);
            } else if (TAKE_IMAGE_ID_2 == requestCode) {
                photoSelfiePath = compressAndDisplay(file, imgPhotoSelfie);
            } else if (TAKE_IMAGE_ID_3 == requestCode) {
                photoSignaturePath = compressAndDisplay(file, imgPhotoSignature);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Gagal ambil Gambar", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves the picked URI to a file path through the DATA column and closes the cursor in
     * finally. If no path comes back, building the File throws and the failure toast is shown.
     */
    private void handleGalleryResult(Intent data, int requestCode) {
        try {
            Uri selectedImage = data.getData();
            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String gallaryImagePath;
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                gallaryImagePath = cursor.getString(columnIndex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            File compressedImageFile = new File(gallaryImagePath);

            if (GALLERY_ID_1 == requestCode) {
                photoIdPath = compressAndDisplay(compressedImageFile, imgPhotoId);
            } else if (GALLERY_ID_2 == requestCode) {
                photoSelfiePath = compressAndDisplay(compressedImageFile, imgPhotoSelfie);
            } else if (GALLERY_ID_3 == requestCode) {
                photoSignaturePath = compressAndDisplay(compressedImageFile, imgPhotoSignature);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Gagal ambil Gambar", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales the image to fit within 480x480 at quality 80 as WEBP in the cache directory. A
     * second Compressor with its default settings decodes that file to a bitmap, which is encoded
     * as JPEG at quality 100 into Base64 and returned. Returns null on any exception, and the
     * caller assigns that null, clearing an earlier image string for the slot.
     */
    private String compressAndDisplay(File photoFile, final SimpleDraweeView imageView) {
        String photo = null;

        try {
            Compressor compressor = new Compressor(this);
            compressor.setMaxHeight(480);
            compressor.setMaxWidth(480);
            compressor.setQuality(80);
            compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
            compressor.setDestinationDirectoryPath(getCacheDir().getAbsolutePath());
            File compressedImageFile = compressor.compressToFile(photoFile);

            Compressor compressor2 = new Compressor(this);
            Bitmap toBase64 = compressor2.compressToBitmap(compressedImageFile);
            photo = encodeBitmapToBase64(toBase64, Bitmap.CompressFormat.JPEG, 100);

            // Once the image size is known, the view is set to full width with wrapped height and
            // an aspect ratio of width/height, so its height follows the image; a 480x360 image
            // gives 1.333.
            BaseControllerListener<ImageInfo> cl = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        imageView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                    }
                }
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    if (imageInfo != null) {
                        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        imageView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                    }
                }
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                }
            };
            // The preview loads from the compressed file rather than the original, so it shows
            // what the Base64 string was built from.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.fromFile(compressedImageFile));
            builder.setControllerListener(cl);
            DraweeController c = builder
                    .build();
            imageView.setController(c);
            // The preview view is made visible only after its controller is set, and only when
            // compression succeeded.
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, "Gagal ambil Gambar", Toast.LENGTH_SHORT).show();
        }
        return photo;
    }
}
