/*
 * Stand-in for BlurDialogFragment's SupportBlurDialogFragment (fr.tvbarthel.lib.blurdialogfragment),
 * which no repository here serves. It is a plain support DialogFragment. It has the protected hooks
 * that the app overrides, and none of the blur: there is no screen behind the dialog to blur on
 * this host. Dimming is the one setting it keeps: with isDimmingEnable() false, the dialog's window
 * is not dimmed behind.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.WindowManager;

public abstract class SupportBlurDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && !isDimmingEnable()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        super.onStart();
    }

    /** Dim the screen behind the dialog; off by default. */
    protected boolean isDimmingEnable() {
        return false;
    }

    /** Blur the action bar too; off by default (nothing is blurred here). */
    protected boolean isActionBarBlurred() {
        return false;
    }

    /** Blur with RenderScript; off by default (nothing is blurred here). */
    protected boolean isRenderScriptEnable() {
        return false;
    }
}
