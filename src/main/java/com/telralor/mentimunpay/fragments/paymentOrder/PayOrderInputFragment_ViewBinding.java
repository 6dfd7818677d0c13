/*
 * Connects the layout's views to PayOrderInputFragment. The constructor looks up each view by id,
 * stores it in the fragment's field and attaches listeners that forward clicks, keyboard actions
 * and text changes to the fragment's methods. It keeps its own references to the views and text
 * watchers that carry listeners, so unbind can detach exactly those instances. unbind may run only
 * once; it clears the fragment's view fields and every listener set here.
 */
package com.telralor.mentimunpay.fragments.paymentOrder;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;

public class PayOrderInputFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind sees this and throws.
   */
  private PayOrderInputFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View rdMentimunView;
  private View rdWarungView;
  private View etNoOrderView;
  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is held here.
   */
  private TextWatcher mentimunTextWatcher;
  private View bSearchView;
  private View etNoOrderWarungView;
  private TextWatcher warungTextWatcher;
  private View bSearchWarungView;

  public PayOrderInputFragment_ViewBinding(final PayOrderInputFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the id is not in the
    // layout, and castView checks the view's type the same way.
    view = Utils.findRequiredView(source, R.id.rdMentimun, "field 'rdMentimun' and method 'onRdMentimunClick'");
    target.rdMentimun = Utils.castView(view, R.id.rdMentimun, "field 'rdMentimun'", RadioButton.class);
    rdMentimunView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the click to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRdMentimunClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rdWarung, "field 'rdWarung' and method 'onRdWarungClick'");
    target.rdWarung = Utils.castView(view, R.id.rdWarung, "field 'rdWarung'", RadioButton.class);
    rdWarungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRdWarungClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etNoOrder, "field 'etNoOrder', method 'onEditorAction', and method 'onMentimunTextChange'");
    target.etNoOrder = Utils.castView(view, R.id.etNoOrder, "field 'etNoOrder'", EditText.class);
    // Keyboard actions on this field are forwarded with their arguments, and the fragment's return
    // value decides whether the event is consumed.
    etNoOrderView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards, so every edit, including setText from the fragment, calls
    // onMentimunTextChange; the other two callbacks are left empty.
    mentimunTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMentimunTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mentimunTextWatcher);
    // Views without listeners are looked up with findRequiredViewAsType and need no stored
    // reference.
    target.llSearchOrderMentimun = Utils.findRequiredViewAsType(source, R.id.llSearchOrderMentimun, "field 'llSearchOrderMentimun'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.b_search, "field 'b_search' and method 'onMentimunSearch'");
    target.b_search = Utils.castView(view, R.id.b_search, "field 'b_search'", Button.class);
    bSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMentimunSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.etNoOrderWarung, "field 'etNoOrderWarung', method 'onEditorActionWarung', and method 'onMentimunTextChangeWarung'");
    target.etNoOrderWarung = Utils.castView(view, R.id.etNoOrderWarung, "field 'etNoOrderWarung'", EditText.class);
    etNoOrderWarungView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionWarung(p0, p1, p2);
      }
    });
    // Forwards each edit of etNoOrderWarung to onMentimunTextChangeWarung.
    warungTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMentimunTextChangeWarung();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(warungTextWatcher);
    target.llSearchOrderWarung = Utils.findRequiredViewAsType(source, R.id.llSearchOrderWarung, "field 'llSearchOrderWarung'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bSearchWarung, "field 'bSearchWarung' and method 'onWarungSearch'");
    target.bSearchWarung = Utils.castView(view, R.id.bSearchWarung, "field 'bSearchWarung'", Button.class);
    bSearchWarungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarungSearch();
      }
    });
    target.llListOrder = Utils.findRequiredViewAsType(source, R.id.llListOrder, "field 'llListOrder'", LinearLayout.class);
    target.rvOrderNumber = Utils.findRequiredViewAsType(source, R.id.rvOrderNumber, "field 'rvOrderNumber'", RecyclerView.class);
    target.pbListOrder = Utils.findRequiredViewAsType(source, R.id.pbListOrder, "field 'pbListOrder'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so this.target can be nulled while the fragment's fields are still
    // cleared through the copy.
    PayOrderInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its view references once the view is gone.
    target.rdMentimun = null;
    target.rdWarung = null;
    target.etNoOrder = null;
    target.llSearchOrderMentimun = null;
    target.b_search = null;
    target.etNoOrderWarung = null;
    target.llSearchOrderWarung = null;
    target.bSearchWarung = null;
    target.llListOrder = null;
    target.rvOrderNumber = null;
    target.pbListOrder = null;

    // Listeners are detached before the stored references are dropped, using the same watcher
    // objects that were added.
    rdMentimunView.setOnClickListener(null);
    rdMentimunView = null;
    rdWarungView.setOnClickListener(null);
    rdWarungView = null;
    ((TextView) etNoOrderView).setOnEditorActionListener(null);
    ((TextView) etNoOrderView).removeTextChangedListener(mentimunTextWatcher);
    mentimunTextWatcher = null;
    etNoOrderView = null;
    bSearchView.setOnClickListener(null);
    bSearchView = null;
    ((TextView) etNoOrderWarungView).setOnEditorActionListener(null);
    ((TextView) etNoOrderWarungView).removeTextChangedListener(warungTextWatcher);
    warungTextWatcher = null;
    etNoOrderWarungView = null;
    bSearchWarungView.setOnClickListener(null);
    bSearchWarungView = null;
  }
}
