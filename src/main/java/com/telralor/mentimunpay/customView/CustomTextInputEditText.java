/*
 * TextInputEditText that applies a bundled font chosen from android:textStyle in each constructor,
 * leaving the default typeface in the layout editor.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import com.telralor.mentimunpay.constants.GenericConstantValue;

public class CustomTextInputEditText extends TextInputEditText {

  public CustomTextInputEditText(Context context) {
    super(context);
    applyFont(context, null);
  }

  private void applyFont(Context context, AttributeSet attrs) {
    if (!isInEditMode()) {
      // The style comes from the raw android-namespace attribute; the one-argument constructor
      // passes null attrs, which gives NORMAL.
      int textStyle = attrs != null ? attrs.getAttributeIntValue(
          "http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL) : Typeface.NORMAL;
      Typeface tf = resolveTypeface(context, textStyle);
      setTypeface(tf);

    }
  }

  public CustomTextInputEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, attrs);
  }

  public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context, attrs);
  }

  private Typeface resolveTypeface(Context context, int style) {

    // BOLD loads the medium font and ITALIC the italic one; NORMAL and any other value,
    // BOLD_ITALIC included, load the regular font.
    switch (style) {
      case Typeface.BOLD:
        return FontCache.loadTypeface(GenericConstantValue.FONT_MEDIUM_PATH, context);
      case Typeface.ITALIC:
        return FontCache.loadTypeface(GenericConstantValue.FONT_ITALIC_PATH, context);
      case Typeface.NORMAL:
        return FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context);
      default:
        return FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context);
    }
  }
}
