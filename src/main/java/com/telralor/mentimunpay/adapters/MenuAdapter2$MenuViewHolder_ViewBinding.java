/*
 * Wires the menu row's image, title and badge views into MenuAdapter2.MenuViewHolder when
 * ButterKnife binds the holder. Each view is looked up by id and type-checked, and unbind clears
 * them again.
 */
package com.telralor.mentimunpay.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.customView.LandscapeImageView;

public class MenuAdapter2$MenuViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter2.MenuViewHolder target;

  public MenuAdapter2$MenuViewHolder_ViewBinding(MenuAdapter2.MenuViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the row layout lacks the id or the view has a different type, so
    // a layout change that drops a view fails at bind time.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", LandscapeImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notif_count = Utils.findRequiredViewAsType(source, R.id.notif_count, "field 'notif_count'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter2.MenuViewHolder target = this.target;
    // unbind works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.title = null;
    target.notif_count = null;
  }
}
