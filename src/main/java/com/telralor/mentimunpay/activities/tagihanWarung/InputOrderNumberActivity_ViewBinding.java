/*
 * Connects the order-number screen's layout to its activity. Each required view is found by id and
 * stored in the activity's field. The order-number field's editor actions and text changes are
 * forwarded to onEditorActionWarung and onMentimunTextChangeWarung, and the search button's clicks
 * go to onWarungSearch. unbind reverses this: it clears the fields and detaches the listeners from
 * the views it kept.
 */
package com.telralor.mentimunpay.activities.tagihanWarung;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class InputOrderNumberActivity_ViewBinding implements Unbinder {
  private InputOrderNumberActivity target;

  /**
   * The edit field and its watcher are kept so unbind can remove exactly this watcher, because a
   * TextWatcher is removed by reference.
   */
  private View editorView;
  private TextWatcher textWatcher;

  /**
   * Kept so unbind can clear the button's click listener.
   */
  private View searchClickView;

  public InputOrderNumberActivity_ViewBinding(final InputOrderNumberActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The same view is both a field and a listener source, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.etNoOrderWarung, "field 'etNoOrderWarung', method 'onEditorActionWarung', and method 'onMentimunTextChangeWarung'");
    target.etNoOrderWarung = Utils.castView(view, R.id.etNoOrderWarung, "field 'etNoOrderWarung'", EditText.class);
    editorView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorActionWarung(v, actionId, event);
      }
    });
    // Only onTextChanged forwards to the activity; the before and after callbacks are empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMentimunTextChangeWarung();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bSearchWarung, "field 'bSearchWarung' and method 'onWarungSearch'");
    target.bSearchWarung = Utils.castView(view, R.id.bSearchWarung, "field 'bSearchWarung'", Button.class);
    searchClickView = view;
    // The debouncing listener filters taps that arrive in quick succession, so a rapid double tap
    // starts one search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWarungSearch();
      }
    });
    target.llListOrder = Utils.findRequiredViewAsType(source, R.id.llListOrder, "field 'llListOrder'", LinearLayout.class);
    target.rvOrderNumber = Utils.findRequiredViewAsType(source, R.id.rvOrderNumber, "field 'rvOrderNumber'", RecyclerView.class);
    target.pbListOrder = Utils.findRequiredViewAsType(source, R.id.pbListOrder, "field 'pbListOrder'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InputOrderNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind throw above.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.etNoOrderWarung = null;
    target.llInfo = null;
    target.bSearchWarung = null;
    target.llListOrder = null;
    target.rvOrderNumber = null;
    target.pbListOrder = null;

    ((TextView) editorView).setOnEditorActionListener(null);
    ((TextView) editorView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editorView = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
