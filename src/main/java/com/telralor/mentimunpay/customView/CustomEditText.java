/*
 * AppCompatEditText that sets a bundled font picked from the android:textStyle attribute in each
 * constructor, skipping font loading in the layout editor.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.telralor.mentimunpay.constants.GenericConstantValue;

public class CustomEditText extends AppCompatEditText {

  public CustomEditText(Context context){
    super(context);
    applyFont(context, null);
  }
  private void applyFont(Context context, AttributeSet attrs) {
    if (!isInEditMode()) {
      // Missing attrs and a missing textStyle attribute both fall back to Typeface.NORMAL, which
      // loads the regular font.
      int textStyle = attrs != null ? attrs.getAttributeIntValue(
              "http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL) : Typeface.NORMAL;
      Typeface tf = resolveTypeface(context, textStyle);
      setTypeface(tf);

    }
  }

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, attrs);
  }

  public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context, attrs);
  }
  private Typeface resolveTypeface(Context context, int style) {

    // BOLD uses the medium font path and ITALIC the italic path; NORMAL, BOLD_ITALIC and any other
    // value fall through to the regular path.
    switch (style) {
      case Typeface.BOLD:
        return FontCache.loadTypeface(GenericConstantValue.FONT_MEDIUM_PATH, context);
      case Typeface.ITALIC:
        return FontCache.loadTypeface(GenericConstantValue.FONT_ITALIC_PATH, context);
      case Typeface.NORMAL:
      default:
        return FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context);
    }
  }
}
