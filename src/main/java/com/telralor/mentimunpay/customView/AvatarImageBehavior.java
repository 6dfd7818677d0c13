/*
 * CoordinatorLayout behavior that moves an avatar ImageView along with a Toolbar and shrinks it as
 * the toolbar rises. On each toolbar change, computeToolbarLayout caches the first measurements.
 * onDependentViewChanged then compares the toolbar's current Y with its first Y and either scales
 * the avatar down or keeps it at full size.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telralor.mentimunpay.R;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<ImageView> {

  private int toolbarY;
  private int toolbarHalfHeight;
  private int imageHeight;
  private float imageWidth;
  private int centerX;
  private float initialToolbarY;
  private float scaleRatio;
  private int minOffsetX;

  private float styleImageSize;
  private float styleMarginBottom;
  private float styleMarginStart;
  private float styleMarginTop;
  private float styleMarginEnd;

  private float spacingNormal;

  private Context context;

  public AvatarImageBehavior(Context context, AttributeSet attrs) {
    this.context = context;

    // The getDimension indices are positions in R.styleable.AvatarImageBehavior and must follow
    // that array's attribute order. A missing attribute reads as 0, and the TypedArray is recycled
    // after use.
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs,
          R.styleable.AvatarImageBehavior);
      styleImageSize = a.getDimension(1, 0);
      styleMarginTop = a.getDimension(4, 0);
      styleMarginEnd = a.getDimension(3, 0);
      styleMarginStart = a.getDimension(2, 0);
      styleMarginBottom = a.getDimension(0, 0);
      a.recycle();
    }

    initDimensions();
    spacingNormal = context.getResources().getDimension(R.dimen.spacing_normal);
  }

  private void initDimensions() {
    loadImageWidth();
  }

  private void loadImageWidth() {
    imageWidth = context.getResources().getDimension(R.dimen.image_width);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child,
      View dependency) {
    return dependency instanceof Toolbar;
  }

  private void computeToolbarLayout(ImageView avatar, View dependency) {
    // Each value is cached once it is non-zero; zero means not measured yet, so a view read before
    // layout is measured again on the next call.
    if (toolbarY == 0) {
      toolbarY = (int) dependency.getY();
    }
    if (toolbarHalfHeight == 0) {
      toolbarHalfHeight = dependency.getHeight() / 2;
    }
    if (imageHeight == 0) {
      imageHeight = avatar.getHeight();
    }
    if (centerX == 0) {
      centerX = (int) (avatar.getX() + avatar.getWidth() / 2);
    }
    if (minOffsetX == 0) {
      // The cast applies before the division, so a bottom margin of 21.0 gives 21 / 2 = 10 before
      // the inset is added.
      minOffsetX = (int) styleMarginBottom / 2
          + context.getResources().getDimensionPixelOffset(
          R.dimen.abc_action_bar_content_inset_material);
    }
    if (initialToolbarY == 0) {
      initialToolbarY = dependency.getY();
    }
    if (scaleRatio == 0) {
      // Example: avatar height 120, bottom margin 20, toolbar Y 400 and height 56 give 100 / (2 *
      // 372) ≈ 0.134. This is float division, so a zero denominator yields infinity or NaN rather
      // than an exception.
      scaleRatio = (avatar.getHeight() - styleMarginBottom)
          / (2 * (toolbarY - toolbarHalfHeight));
    }
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent,
      ImageView child, View dependency) {
    computeToolbarLayout(child, dependency);

    // Share of the first toolbar Y that remains, e.g. 40 / 400 = 0.1; a value below scaleRatio
    // selects the shrinking branch.
    final float ratioScrollTop = dependency.getY()
        / (int) initialToolbarY;
    if (ratioScrollTop < scaleRatio) {
      float ratioScrollTopNorm = (scaleRatio - ratioScrollTop)
          / scaleRatio;
      float x = child.getHeight() / 2 + ratioScrollTopNorm
          * (centerX - minOffsetX);
      float y = child.getHeight() / 2 + (toolbarY - toolbarHalfHeight)
          * (1 - ratioScrollTop);

      child.setX(centerX - x);
      child.setY(toolbarY - y);

      // Continuing the example, the normalized ratio is (0.134 - 0.1) / 0.134 ≈ 0.254, the shrink
      // is 0.254 * 100 ≈ 25.4, and the avatar becomes (int)(120 - 25.4) = 94 px square.
      float imageSizeFinal = ratioScrollTopNorm
          * (imageHeight - styleMarginBottom);
      ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      lp.width = (int) (imageHeight - imageSizeFinal);
      lp.height = (int) (imageHeight - imageSizeFinal);
      child.setLayoutParams(lp);
    } else {
      // At full size with the toolbar still at 400, the ratio is 1, so y = 60 and the avatar's top
      // sits at 340.
      float y = imageHeight / 2 + (toolbarY - toolbarHalfHeight)
          * (1 - ratioScrollTop);
      child.setX(centerX - child.getWidth() / 2);
      child.setY(toolbarY - y);

      ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      lp.width = imageHeight;
      lp.height = imageHeight;
      child.setLayoutParams(lp);
    }

    // Returning true tells CoordinatorLayout the child's position or size changed.
    return true;
  }
}
