/*
 * Static screen helpers. A static block fills them once, when the class is first used, from the
 * application controller's resources: pixel density, a cached tablet flag, an action bar size and
 * the default display's metrics and size. The controller instance must therefore be available
 * before anything touches this class. updateDisplayMetrics can be called again to refresh the
 * shared metrics.
 */
package com.telralor.mentimunpay.helpers;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;

public class AndroidUtilities {

    /**
     * null means the tablet flag has not been read yet.
     */
    private static Boolean isTabletCache = null;

    private static int unusedCounter = 0;
    private static String logTag = "AndroidUtilities";

    public static boolean hasHardwareKeyboard;
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    public static Point displaySize = new Point();

    /**
     * This stays 1 only until the static block below replaces it with the real density.
     */
    public static float density = 1;
    /**
     * Set once to 80 on tablets and 72 otherwise, and never recomputed.
     */
    public static int actionBarSize;

    static {
        density = MentimunPayController.getInstance().getResources().getDisplayMetrics().density;

        if (isTablet()) {
            actionBarSize = 80;
        } else {
            actionBarSize = 72;
        }

        updateDisplayMetrics();
    }

    /**
     * Multiplies by density and rounds up, so any nonzero positive input gives at least 1. At
     * density 2.75, 10 becomes 27.5, which rounds up to 28. At density 1.5, 1 becomes 2. Zero
     * returns 0 before the multiply.
     */
    public static int dp(float f) {
        if (f == 0) {
            return 0;
        }
        return (int) Math.ceil(density * f);
    }

    /**
     * Reads the resource boolean on the first call and returns the cached value after that.
     */
    public static boolean isTablet() {
        if (isTabletCache == null) {
            isTabletCache = MentimunPayController.getInstance().getResources().getBoolean(R.bool.isTablet);
        }
        return isTabletCache;
    }

    /**
     * Fills the shared displayMetrics and displaySize objects in place. Any exception is only
     * logged and leaves the earlier values. hasHardwareKeyboard is true only when a keyboard
     * exists and is not hidden.
     */
    public static void updateDisplayMetrics() {
        try {
            Configuration configuration = MentimunPayController.getInstance().getResources().getConfiguration();
            hasHardwareKeyboard = configuration.keyboard != Configuration.KEYBOARD_NOKEYS && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
            WindowManager manager = (WindowManager) MentimunPayController.getInstance().getSystemService(Activity.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    display.getSize(displaySize);

                    GlobalLog.logMessage(logTag, "display size = " + displaySize.x + " " + displaySize.y + " " + displayMetrics.xdpi + "x" + displayMetrics.ydpi);
                }
            }

        } catch (Exception e) {
            GlobalLog.logMessage(logTag, e.toString());
        }
    }

    /**
     * Subtracts padding from both sides and divides by 1.78, then truncates. A width of 1080 with
     * padding 16 gives 1048 / 1.78 = 588.76, which truncates to 588.
     */
    public static int calculateImageHeight(int screenWidth, int padding){
        return (int) ((screenWidth - (padding * 2)) / 1.78);
    }

}
