/*
 * Wires CalendarDialogFragment to its layout. The constructor looks up six views by id, stores
 * them in the fragment's fields and attaches a click listener to btn_cari that calls
 * doFilterByDate. unbind reverses this by nulling the fields and detaching the listener, so the
 * fragment keeps no view references after its view is gone.
 */
package com.telralor.mentimunpay.fragments.dialogfragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarDialogFragment_ViewBinding implements Unbinder {
  private CalendarDialogFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's btn_cari field has
   * been cleared.
   */
  private View viewBtnCari;

  public CalendarDialogFragment_ViewBinding(final CalendarDialogFragment target, View source) {
    this.target = target;
    View view;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cal_view = Utils.findRequiredViewAsType(source, R.id.cal_view, "field 'cal_view'", MaterialCalendarView.class);
    target.tv_FromDate = Utils.findRequiredViewAsType(source, R.id.tv_FromDate, "field 'tv_FromDate'", TextView.class);
    target.tv_ToDate = Utils.findRequiredViewAsType(source, R.id.tv_ToDate, "field 'tv_ToDate'", TextView.class);
    // The button is looked up once as a plain View, so the same reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_cari, "field 'btn_cari' and method 'doFilterByDate'");
    target.btn_cari = Utils.castView(view, R.id.btn_cari, "field 'btn_cari'", Button.class);
    viewBtnCari = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls doFilterByDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doFilterByDate();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.cal_view = null;
    target.tv_FromDate = null;
    target.tv_ToDate = null;
    target.btn_cari = null;

    // Detaching the listener releases its reference to target, which the anonymous class captured.
    viewBtnCari.setOnClickListener(null);
    viewBtnCari = null;
  }
}
