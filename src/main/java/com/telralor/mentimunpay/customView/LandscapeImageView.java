/*
 * Fresco drawee view whose measured height is always 6/10 of its measured width, whatever height
 * the parent asked for.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image view that will set the height for the image into 6:10 landscape
 */

public class LandscapeImageView extends SimpleDraweeView {
    public LandscapeImageView(Context context) {
        super(context);
    }

    public LandscapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandscapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer math truncates: width 1080 gives 648, and width 333 gives 1998 / 10 = 199.
        int height = (int) (getMeasuredWidth() * 6 / 10);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
