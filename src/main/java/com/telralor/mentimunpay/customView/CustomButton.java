/*
 * Button that replaces its typeface with a bundled font chosen from the android:textStyle
 * attribute; every constructor goes through applyFont. Font loading is skipped in layout preview,
 * where isInEditMode is true.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.telralor.mentimunpay.constants.GenericConstantValue;

public class CustomButton extends Button {

  public CustomButton(Context context) {
    super(context);
    applyFont(context, null);
  }

  private void applyFont(Context context, AttributeSet attrs) {
    if (!isInEditMode()) {
      // Reads the raw android-namespace value; with no attrs, as in the one-argument constructor,
      // the style falls back to NORMAL.
      int textStyle = attrs != null ? attrs.getAttributeIntValue(
          "http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL) : Typeface.NORMAL;
      Typeface tf = resolveTypeface(context, textStyle);
      setTypeface(tf);

    }
  }

  public CustomButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, attrs);
  }

  public CustomButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context, attrs);
  }

  private Typeface resolveTypeface(Context context, int style) {

    // BOLD maps to the medium font file, ITALIC to the italic one, and anything else, including
    // BOLD_ITALIC, to the regular font.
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
