/*
 * Process-wide cache of Typefaces loaded from assets and keyed by asset path, so each font file is
 * read once per process.
 */
package com.telralor.mentimunpay.customView;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(String path, Context context) {

        Typeface tf = typefaceCache.get(path);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                return null;
            }

            typefaceCache.put(path, tf);
        }
        return tf;
    }
}
