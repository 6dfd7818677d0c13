/*
 * Wires NgobrolManager's view fields to the views of its layout and connects the optional install
 * button to goToPlaystoreMpay; unbind undoes this and may be called only once.
 */
package com.telralor.mentimunpay.activities.manager;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;

public class NgobrolManager_ViewBinding implements Unbinder {
  private NgobrolManager target;

  private View btnInstallNgobrol;

  public NgobrolManager_ViewBinding(final NgobrolManager target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewInstallNgobrol = Utils.findRequiredViewAsType(source, R.id.viewInstallNgobrol, "field 'viewInstallNgobrol'", LinearLayout.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", LinearLayout.class);
    target.iv_install_ngobrol = Utils.findRequiredViewAsType(source, R.id.iv_install_ngobrol, "field 'iv_install_ngobrol'", SimpleDraweeView.class);
    // Looked up without a required check: when the layout lacks btn_install_ngobrol, no listener
    // is set and btnInstallNgobrol stays null. The debouncing listener drops rapid repeat taps.
    view = source.findViewById(R.id.btn_install_ngobrol);
    if (view != null) {
      btnInstallNgobrol = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goToPlaystoreMpay();
        }
      });
    }
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException; the install button's
   * listener is removed only if one was attached.
   */
  @Override
  public void unbind() {
    NgobrolManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.viewInstallNgobrol = null;
    target.viewProgress = null;
    target.iv_install_ngobrol = null;

    if (btnInstallNgobrol != null) {
      btnInstallNgobrol.setOnClickListener(null);
      btnInstallNgobrol = null;
    }
  }
}
