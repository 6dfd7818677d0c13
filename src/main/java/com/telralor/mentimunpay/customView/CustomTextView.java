/*
 * TextView that picks an asset font from the XML textStyle attribute at construction.
 * applyTypeface reads the style, getTypefaceForStyle maps it to a font path, and FontCache loads
 * and reuses the Typeface.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telralor.mentimunpay.constants.GenericConstantValue;

public class CustomTextView extends TextView{

    public CustomTextView(Context context) {
        super(context);
        applyTypeface(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {

            // Reads android:textStyle as a raw int, which is 0 (normal) when no attributes are
            // passed or the attribute is absent.
            int style = attrs != null
                    ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0)
                    : 0;


            setTypeface(getTypefaceForStyle(context, style));
        }
    }

    private Typeface getTypefaceForStyle(Context context, int style) {
        switch (style) {
            // bold
            case Typeface.BOLD: {
                // Bold (1) is drawn with the medium-weight font path rather than a separate bold
                // file.
                return FontCache.loadTypeface(GenericConstantValue.FONT_MEDIUM_PATH, context);
            }
            case Typeface.ITALIC: {
                return FontCache.loadTypeface(GenericConstantValue.FONT_ITALIC_PATH, context);
            }
            case Typeface.NORMAL: {
                return FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context);
            }
            // Combined styles such as bold italic (1 | 2 = 3) reach this branch and get the
            // regular font.
            default: {
                return FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context);
            }
        }
    }
}
