/*
 * Connects BillerDetailWebviewActivity's view fields to its layout and later clears them. The
 * constructor looks up each view by id in source and casts it to the field's type, and
 * findRequiredViewAsType throws if a view is missing or has another type. unbind drops the target
 * and nulls every field, so a second call throws.
 */
package com.telralor.mentimunpay.activities.biller;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class BillerDetailWebviewActivity_ViewBinding implements Unbinder {
  private BillerDetailWebviewActivity target;

  public BillerDetailWebviewActivity_ViewBinding(BillerDetailWebviewActivity target, View source) {
    this.target = target;

    // All seven ids must exist in the activity's content view, or binding fails inside onCreate
    // before any field is used.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.indeterminateProgress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_view_error = Utils.findRequiredViewAsType(source, R.id.rl_view_error, "field 'rl_view_error'", RelativeLayout.class);
    target.buttonError = Utils.findRequiredViewAsType(source, R.id.buttonError, "field 'buttonError'", Button.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    BillerDetailWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.title = null;
    target.rl_view_error = null;
    target.buttonError = null;
    target.textViewMessage = null;
  }
}
