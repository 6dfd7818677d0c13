/*
 * Extends the design-library text input layout so that the hint of its EditText reaches the
 * floating label. addView records the child's hint as the child is attached. The first onDraw
 * after layout then clears the layout's hint and sets it again, and it prefers the EditText's
 * current hint over the recorded one.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class CustomTextInputLayout extends TextInputLayout
{
    /**
     * Hint recorded from the EditText child in addView; it is kept when the child's hint is empty
     * at first draw.
     */
    private CharSequence hintText;
    /**
     * Set after the one-time hint re-application in onDraw, so later draws skip that step.
     */
    private boolean hintInitialized;

    public CustomTextInputLayout(Context context) {
        super(context);

        // Makes activity transitions move the layout as one unit rather than its children
        // separately; the call exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTransitionGroup(true);
        }
    }
    public CustomTextInputLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTransitionGroup(true);
        }
    }
    public CustomTextInputLayout(final Context context, final AttributeSet attributeSet, final int n) {
        super(context, attributeSet, n);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTransitionGroup(true);
        }
    }
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            this.hintText = ((EditText)child).getHint();
        }
        super.addView(child, index, params);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-apply the hint once after the first layout so the floating label picks it up
        if (!this.hintInitialized && ViewCompat.isLaidOut(this)) {
            this.setHint(null);
            // getEditText() is dereferenced here, so this relies on an EditText child having been
            // added. A null or empty hint keeps the value recorded in addView.
            final CharSequence hint = this.getEditText().getHint();
            if (hint != null && hint.length() > 0) {
                this.hintText = hint;
            }
            this.setHint(this.hintText);
            this.hintInitialized = true;
        }
    }
}
