/*
 * Looks up the web view, progress bar, toolbar, title, error button, error layout and message text
 * in the source view and stores them in the activity's fields. No listeners are attached here.
 * unbind nulls each field so that the activity stops holding its views, and it can run only once.
 */
package com.telralor.mentimunpay.activities.menu;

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

public class InviseeWebviewActivity_ViewBinding implements Unbinder {
  private InviseeWebviewActivity target;

  public InviseeWebviewActivity_ViewBinding(InviseeWebviewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type. The first such failure stops the remaining bindings.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.indeterminateProgress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.buttonError = Utils.findRequiredViewAsType(source, R.id.buttonError, "field 'buttonError'", Button.class);
    target.rl_view_error = Utils.findRequiredViewAsType(source, R.id.rl_view_error, "field 'rl_view_error'", RelativeLayout.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    InviseeWebviewActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the references so the views can be released even while the activity object itself is
    // still reachable.
    target.webView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.title = null;
    target.buttonError = null;
    target.rl_view_error = null;
    target.textViewMessage = null;
  }
}
