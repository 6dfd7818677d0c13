/*
 * CoordinatorLayout behavior for a NestedScrollView. When a tracked dependency changes and is a
 * LinearLayout, it sets a top overlay on the scroll view's own ScrollingViewBehavior.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NestedScrollViewBehavior extends CoordinatorLayout.Behavior<NestedScrollView> {

    /**
     * This two-argument constructor is the one CoordinatorLayout uses when the behavior is named
     * in XML.
     */
    public NestedScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        // Only views that are CoordinatorLayout instances are tracked as dependencies.
        return dependency instanceof CoordinatorLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        if ((dependency instanceof LinearLayout)) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // The cast assumes the child's layout params hold an
            // AppBarLayout.ScrollingViewBehavior, and the overlay of 54 is in pixels.
            AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) lp.getBehavior();
            behavior.setOverlayTop(54);
        }
        // Returning true tells CoordinatorLayout the child changed, even when nothing was set.
        return true;
    }
}
