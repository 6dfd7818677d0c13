package com.telralor.mentimunpay.activities.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

/**
 * ButterKnife binding for ProfileActivity: assigns its @BindView fields and wires the birthday,
 * gender, save, gallery and camera taps to the activity's handlers.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View viewLblBirthday;

  private View viewLblGender;

  private View viewTextImgtravel;

  private View viewLblPlhPhotoId;

  private View viewLblPlhPhotoSelfie;

  private View viewLblPlhSignature;

  private View viewBtnCameraId;

  private View viewBtnCameraSelfie;

  private View viewBtnCameraSignature;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.imgBirthday = Utils.findRequiredViewAsType(source, R.id.img_birthday, "field 'imgBirthday'", ImageView.class);
    target.imggender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imggender'", ImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lblName'", TextView.class);
    target.lblNoHp = Utils.findRequiredViewAsType(source, R.id.lbl_phone, "field 'lblNoHp'", TextView.class);
    target.lblEmail = Utils.findRequiredViewAsType(source, R.id.lbl_email, "field 'lblEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lbl_birthday, "field 'lblBirthday' and method 'doBirtDay'");
    target.lblBirthday = Utils.castView(view, R.id.lbl_birthday, "field 'lblBirthday'", TextView.class);
    viewLblBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBirtDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_gender, "field 'lblgender' and method 'doKelamin'");
    target.lblgender = Utils.castView(view, R.id.lbl_gender, "field 'lblgender'", TextView.class);
    viewLblGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doKelamin();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_imgtravel, "field 'btnSimpan' and method 'doSave'");
    target.btnSimpan = Utils.castView(view, R.id.text_imgtravel, "field 'btnSimpan'", Button.class);
    viewTextImgtravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSave();
      }
    });
    target.editNoIdentity = Utils.findRequiredViewAsType(source, R.id.edit_noIdentity, "field 'editNoIdentity'", EditText.class);
    target.imgPhotoId = Utils.findRequiredViewAsType(source, R.id.img_photo_id, "field 'imgPhotoId'", SimpleDraweeView.class);
    target.lnlIdentityViewId = Utils.findRequiredViewAsType(source, R.id.lnl_identity_view_id, "field 'lnlIdentityViewId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lbl_plh_photo_id, "field 'lblPhotoId' and method 'openGalleryId'");
    target.lblPhotoId = Utils.castView(view, R.id.lbl_plh_photo_id, "field 'lblPhotoId'", TextView.class);
    viewLblPlhPhotoId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGalleryId();
      }
    });
    target.imgPhotoSelfie = Utils.findRequiredViewAsType(source, R.id.img_photo_selfie, "field 'imgPhotoSelfie'", SimpleDraweeView.class);
    target.lnlIdentityViewSelfie = Utils.findRequiredViewAsType(source, R.id.lnl_identity_view_selfie, "field 'lnlIdentityViewSelfie'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lbl_plh_photo_selfie, "field 'lblPhotoSelfie' and method 'openGaleriSelfie'");
    target.lblPhotoSelfie = Utils.castView(view, R.id.lbl_plh_photo_selfie, "field 'lblPhotoSelfie'", TextView.class);
    viewLblPlhPhotoSelfie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGaleriSelfie();
      }
    });
    target.imgPhotoSignature = Utils.findRequiredViewAsType(source, R.id.img_photo_signature, "field 'imgPhotoSignature'", SimpleDraweeView.class);
    target.lnlIdentityViewSignature = Utils.findRequiredViewAsType(source, R.id.lnl_identity_view_signature, "field 'lnlIdentityViewSignature'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lbl_plh_signature, "field 'lblPhotoSignature' and method 'openGaleriSignature'");
    target.lblPhotoSignature = Utils.castView(view, R.id.lbl_plh_signature, "field 'lblPhotoSignature'", TextView.class);
    viewLblPlhSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGaleriSignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_id, "method 'dispatchTakePictureIntentId'");
    viewBtnCameraId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispatchTakePictureIntentId();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_selfie, "method 'dispatchTakePictureIntentSelfie'");
    viewBtnCameraSelfie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispatchTakePictureIntentSelfie();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_signature, "method 'dispatchTakePictureIntentSignature'");
    viewBtnCameraSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispatchTakePictureIntentSignature();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.imgBirthday = null;
    target.imggender = null;
    target.lblName = null;
    target.lblNoHp = null;
    target.lblEmail = null;
    target.lblBirthday = null;
    target.lblgender = null;
    target.btnSimpan = null;
    target.editNoIdentity = null;
    target.imgPhotoId = null;
    target.lnlIdentityViewId = null;
    target.lblPhotoId = null;
    target.imgPhotoSelfie = null;
    target.lnlIdentityViewSelfie = null;
    target.lblPhotoSelfie = null;
    target.imgPhotoSignature = null;
    target.lnlIdentityViewSignature = null;
    target.lblPhotoSignature = null;

    viewLblBirthday.setOnClickListener(null);
    viewLblBirthday = null;
    viewLblGender.setOnClickListener(null);
    viewLblGender = null;
    viewTextImgtravel.setOnClickListener(null);
    viewTextImgtravel = null;
    viewLblPlhPhotoId.setOnClickListener(null);
    viewLblPlhPhotoId = null;
    viewLblPlhPhotoSelfie.setOnClickListener(null);
    viewLblPlhPhotoSelfie = null;
    viewLblPlhSignature.setOnClickListener(null);
    viewLblPlhSignature = null;
    viewBtnCameraId.setOnClickListener(null);
    viewBtnCameraId = null;
    viewBtnCameraSelfie.setOnClickListener(null);
    viewBtnCameraSelfie = null;
    viewBtnCameraSignature.setOnClickListener(null);
    viewBtnCameraSignature = null;
  }
}
