/*
 * Progress dialog that plays an animated image through Fresco in place of the default spinner.
 * create builds the themed, indeterminate, non-cancelable instance and sets the shared
 * placeholderUri that onCreate later loads, so dialogs should come from create. show starts the
 * animation and dismiss stops it, but only when an Animatable was obtained.
 */
package com.telralor.mentimunpay.customView;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.helpers.GlobalLog;

public class CustomProgressBarTransfer extends ProgressDialog {

    /**
     * Static, so every instance loads whatever URI the latest create call set; it stays null if
     * create never ran.
     */
    private static Uri placeholderUri;
    private Animatable animatable;

    public CustomProgressBarTransfer(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialog create(Context context) {
        final ProgressDialog dialog = new CustomProgressBarTransfer(context, R.style.CustomDialogTheme);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);

        placeholderUri = Uri.parse("res:/2131231032");

        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_custom_progress_dialog);

        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.animation);

        // listener for animation errors
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                GlobalLog.logMessage("ProgressDialog", "Id=" + id + " -> " + throwable);
            }
        };

        // Passing the old controller lets Fresco reuse it, and auto-play starts the animation once
        // the image has loaded.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(placeholderUri)
                .setAutoPlayAnimations(true)
                .setOldController(mSimpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .build();

        mSimpleDraweeView.setController(controller);

        try {
            // The animatable may still be null here, so show and dismiss check it before use.
            animatable = mSimpleDraweeView.getController().getAnimatable();
        } catch (NullPointerException e) {
            Log.e("ProgressDialog", e.toString());
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, and onCreate is where animatable gets
        // assigned before it is started.
        super.show();
        if (animatable != null) {
            animatable.start();
        }
    }
}
