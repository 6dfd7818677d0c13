/*
 * Binds MyQrcodeDialogPage's loading text and QR image view by resource id and clears them on
 * unbind. No listeners are attached, so unbind only nulls the two fields, and it throws
 * IllegalStateException if called a second time.
 */
package com.telralor.mentimunpay.fragments.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class MyQrcodeDialogPage_ViewBinding implements Unbinder {
  private MyQrcodeDialogPage page;

  public MyQrcodeDialogPage_ViewBinding(MyQrcodeDialogPage page, View source) {
    this.page = page;

    page.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    // Here iv_qrcode must be an ImageView. The dashboard binding treats the same id as a
    // LinearLayout, which works because each binding searches only its own view tree.
    page.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQrcodeDialogPage page = this.page;
    if (page == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing page first makes any later unbind call fail at the null check above.
    this.page = null;

    page.tvLoading = null;
    page.ivQrcode = null;
  }
}
