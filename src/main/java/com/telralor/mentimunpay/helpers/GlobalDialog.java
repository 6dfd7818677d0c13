/*
 * Builds and shows MaterialDialog alerts, yes/no confirmations, a spinner loading dialog, a
 * progress dialog and an image information dialog, all from static methods that take the caller's
 * Context. Button clicks go back through GlobalDialogListener together with the tag string the
 * caller passed in. The loading and progress dialogs are kept in static fields so that a later
 * dismiss call, or a Timer task scheduled at show time, can close them. Each show call cancels the
 * earlier timer of its own kind before scheduling a new one. Confirming the information dialog may
 * also store a per-user popup counter through RealmHelper.
 */
package com.telralor.mentimunpay.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.CustomProgressBarTransfer;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.realm.RealmHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Static helpers for app dialogs. Only one loading dialog and one progress dialog, each with its
 * own auto-dismiss timer, are held at a time, so a second show call replaces the earlier reference.
 */
public class GlobalDialog {
    /**
     * Last dialog returned by showLoadingDialog; the reference is kept after dismissal, so
     * dismissDialog acts on it until a newer one replaces it.
     */
    private static MaterialDialog currentDialog;
    /**
     * Its task force-closes currentDialog; it is cancelled by dismissDialog and by the next
     * showLoadingDialog call.
     */
    private static Timer dismissTimer;
    /**
     * Scheduled by showProgressDialog and cancelled by dismissProgressDialog or by the next
     * showProgressDialog call.
     */
    private static Timer progressDismissTimer;
    /**
     * Built by CustomProgressBarTransfer and held so dismissProgressDialog can close it later.
     */
    private static ProgressDialog progressDialog;

    /**
     * Shows a single-button alert with an empty tag and a null callback, so pressing OK notifies
     * no listener.
     */
    public static void showMessage(Context context, final String message) {
        String title = "";
        showAlertDialog(context, message, title, null);
    }

    /**
     * Shows a message with one OK button; when callback is set, OK calls onPositive with the same
     * tag, so one listener can tell several dialogs apart. onNegative is never called from here
     * because there is no negative button.
     */
    public static void showAlertDialog(final Context context, final String message, final String tag, final GlobalDialogListener callback) {
        MaterialDialog.Builder alertDialog = new MaterialDialog.Builder(context);

        alertDialog.content(message);
        alertDialog.contentColor(context.getResources().getColor(R.color.black_text));
        // Back press and outside touches do not close it, so the user has to press OK.
        alertDialog.cancelable(false);
        alertDialog.backgroundColorRes(R.color.white);
        // Bold font first and regular font second, both loaded through FontCache from the asset
        // paths in GenericConstantValue.
        alertDialog.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, context), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context));

        alertDialog.positiveText(context.getResources().getString(R.string.btn_ok));
        alertDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (callback != null) {
                    callback.onPositive(tag);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Same styling as showAlertDialog but with Yes and No buttons; Yes reaches
     * callback.onPositive(tag) and No reaches callback.onNegative(tag), each skipped when callback
     * is null.
     */
    public static void showConfirmDialog(Context context, String message, final String tag, final GlobalDialogListener callback) {
        MaterialDialog.Builder alertDialog = new MaterialDialog.Builder(context);

        alertDialog.content(message);
        alertDialog.contentColor(context.getResources().getColor(R.color.black_text));
        alertDialog.cancelable(false);
        alertDialog.backgroundColorRes(R.color.white);
        alertDialog.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, context), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context));

        alertDialog.positiveText(context.getResources().getString(R.string.btn_yes));
        alertDialog.negativeText(context.getResources().getString(R.string.btn_no));
        alertDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (callback != null) {
                    callback.onPositive(tag);
                }
            }
        });
        alertDialog.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (callback != null) {
                    callback.onNegative(tag);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Works like showConfirmDialog, except that the caller supplies both button labels as plain
     * strings instead of resource ids.
     */
    public static void showCustomConfirmDialog(Context context, String message, final String tag,
                                               String positiveButton, String negativeButton, final GlobalDialogListener callback) {
        MaterialDialog.Builder alertDialog = new MaterialDialog.Builder(context);

        alertDialog.content(message);
        alertDialog.contentColor(context.getResources().getColor(R.color.black_text));
        alertDialog.cancelable(false);
        alertDialog.backgroundColorRes(R.color.white);
        alertDialog.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, context), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context));

        alertDialog.positiveText(positiveButton);
        alertDialog.negativeText(negativeButton);
        alertDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (callback != null) {
                    callback.onPositive(tag);
                }
            }
        });
        alertDialog.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (callback != null) {
                    callback.onNegative(tag);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Shows a non-cancelable spinner with the message and stores it in currentDialog so that
     * dismissDialog or the timer can close it.
     */
    public static void showLoadingDialog(Context context, String message) {
        // Falls back to the loading string whenever GlobalController.isNotEmpty rejects the given
        // message.
        if (!GlobalController.isNotEmpty(message)) {
            message = context.getString(R.string.loading);
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.content(message);
        builder.contentColor(context.getResources().getColor(R.color.black_text));
        builder.cancelable(false);
        builder.backgroundColorRes(R.color.white);
        builder.typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, context), FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, context));
        // true requests an indeterminate spinner rather than a bar that counts up to a maximum.
        builder.progress(true, 0);

        // show() builds and displays in one step; the returned dialog overwrites any earlier
        // reference, and that earlier dialog is not dismissed here.
        currentDialog = builder.show();

        // The dialog is closed by force after 120000 ms (2 minutes) if nobody dismisses it first.
        // Any earlier loading timer is cancelled before it is replaced.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        dismissTimer = new Timer();
        // The task runs on the Timer's own background thread, not on the UI thread.
        dismissTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, 120000);
    }

    /**
     * Same as calling showLoadingDialog with the default loading string.
     */
    public static void showLoading(Context context) {
        String message = context.getString(R.string.loading);
        showLoadingDialog(context, message);
    }

    /**
     * Closes the stored loading dialog and stops its pending timer, and does nothing when neither
     * was ever created. Exceptions are printed and not rethrown, so callers, including the timer
     * task, never see them.
     */
    public static void dismissDialog() {
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
            }

            if (dismissTimer != null) {
                dismissTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the custom progress dialog and schedules dismissProgressDialog after 60000 ms (one
     * minute). An earlier progress timer is cancelled first, so only the newest one can fire.
     */
    public static void showProgressDialog(Context context) {
        progressDialog = CustomProgressBarTransfer.create(context);
        progressDialog.show();

        if (progressDismissTimer != null) {
            progressDismissTimer.cancel();
        }
        progressDismissTimer = new Timer();
        progressDismissTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 60000);
    }
    /**
     * Shows a cancelable dialog from the d_information layout with an image taken from the
     * resource id drawable, a title, and either the content text or one row per entry of items.
     * Pressing the confirm button may store a popup counter and then closes the dialog.
     */
    public static void showInformationDialog(final RealmHelper realmHelper, Context context, final String title, final String content, final int drawable,
                                             String[] items, final boolean trackPopup, final int counter, final int increment, final String popupType){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.d_information, false);
        builder.cancelable(true);
        builder.backgroundColorRes(R.color.white);
        builder.positiveText(R.string.btn_yes_understand);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // When tracking is on, only the nine listed popupType values store
                // counter+increment under the user id read from shared preferences, which is -1 if
                // none is stored; any other type stores nothing. For example, counter 2 and
                // increment 1 with type PULSA save 3.
                if(trackPopup) {
                    switch (popupType) {
                        case "LISRIK" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "LISRIK", counter+increment);
                            break;
                        case "PULSA" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "PULSA", counter+increment);
                            break;
                        case "ASYNC_PAY" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "ASYNC_PAY", counter+increment);
                            break;
                        case "CASHOUT" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "CASHOUT", counter+increment);
                            break;
                        case "VA_TO_VA" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "VA_TO_VA", counter+increment);
                            break;
                        case "KIRIM_AMPLOP" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "KIRIM_AMPLOP", counter+increment);
                            break;
                        case "BILLER_FIF" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "BILLER_FIF", counter+increment);
                            break;
                        case "BPJS" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "BPJS", counter+increment);
                            break;
                        case "invisee" :
                            realmHelper.savePopupCounter(SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID), "invisee", counter+increment);
                            break;
                    }
                }
                // The dialog is dismissed here, after the counter has been saved.
                dialog.dismiss();
            }
        });

        // The dialog is shown before its views are filled in; its custom view is then looked up to
        // bind the image, title and content.
        View dialogView = builder.show().getCustomView();

        final SimpleDraweeView ivInfo = dialogView.findViewById(R.id.iv_info);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title_dialog_information);
        TextView tvContent = dialogView.findViewById(R.id.tv_content_dialog_information);
        LinearLayout layout = dialogView.findViewById(R.id.lnlContent);

        // Reshapes the image view to the loaded image: full parent width, with the height taken
        // from the aspect ratio. For a 600x300 image the ratio is 2.0, so the view is half as tall
        // as it is wide.
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                ivInfo.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                ivInfo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivInfo.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }

            // Applies the same sizing to an intermediate image, so the view has the right shape
            // before the final image is set.
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                if (imageInfo == null) {
                    return;
                }
                ivInfo.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                ivInfo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivInfo.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }

            // Load failures are ignored here, leaving the view at its layout size.
            @Override
            public void onFailure(String id, Throwable throwable) {

            }
        };

        // Fresco's res:/ scheme loads a local Android resource by its integer id, here drawable.
        Uri uri = Uri.parse("res:/" + drawable);

        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        controller.setTapToRetryEnabled(true);
        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one.
        controller.setOldController(ivInfo.getController());
        controller.setControllerListener(listener);
        ivInfo.setController(controller.build());
        tvTitle.setText(title);
        tvContent.setText(content);

        // A non-null items array replaces the content text: each string becomes an inflated
        // cell_text row in lnlContent, and tvContent is hidden. An empty array still hides
        // tvContent but adds no rows.
        if (items != null) {
            for (String item: items){
                View v = LayoutInflater.from(context).inflate(R.layout.cell_text, null);
                TextView item_txt = v.findViewById(R.id.tvText);
                item_txt.setText(item);
                layout.addView(v);
            }
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses only if the progress dialog is showing, then cancels its timer.
     */
    public static void dismissProgressDialog() {
        // Exceptions while dismissing are printed and swallowed, so the timer thread that may call
        // this gets no exception.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (progressDismissTimer != null) {
                progressDismissTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the tag given at show time; only the two confirm dialogs call onNegative, because
     * only they have a No button.
     */
    public interface GlobalDialogListener {
        void onPositive(String tag);

        void onNegative(String tag);
    }
}
