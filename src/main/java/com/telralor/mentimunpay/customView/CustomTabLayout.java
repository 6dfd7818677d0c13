/*
 * TabLayout that, after binding a ViewPager, rebuilds its tabs from the adapter's page titles and
 * applies the regular bundled font to each tab's text.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telralor.mentimunpay.constants.GenericConstantValue;

public class CustomTabLayout extends TabLayout {

  public CustomTabLayout(Context context) {
    super(context);

  }

  public CustomTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setupWithViewPager(ViewPager viewPager) {
    super.setupWithViewPager(viewPager);

    Typeface typeface = FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, getContext());
    // If loadTypeface returns null, the tabs created by super are left as they are.
    if (typeface != null) {

      this.removeAllTabs();

      ViewGroup slidingTabStrip = (ViewGroup) this.getChildAt(0);

      // The pager must already have an adapter, since a null adapter throws at getCount; for
      // example, three pages yield three tabs titled by getPageTitle.
      PagerAdapter adapter = viewPager.getAdapter();
      int count = adapter.getCount();
      for (int i = 0; i < count; i++) {
        Tab tab = this.newTab();
        tab.setText(adapter.getPageTitle(i));
        this.addTab(tab);

        // Reaches into TabLayout's internal views, taking child 0 as the tab strip and child 1 of
        // each tab view as its text; a different child structure makes these casts fail.
        ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(i);
        final AppCompatTextView tabTextView = (AppCompatTextView) tabView.getChildAt(1);
        tabTextView.setTypeface(typeface, Typeface.NORMAL);
      }
    }

  }
}
