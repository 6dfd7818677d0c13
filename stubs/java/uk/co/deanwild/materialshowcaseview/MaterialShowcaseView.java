/*
 * Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no repository here
 * serves. It is a plain full-window overlay: a mask colour, the content text and a dismiss button.
 * It is added to the activity's decor view and removed when dismissed. No cut-out is drawn around
 * the target, so the shape setters change nothing. Touches on the target pass through when
 * the target is touchable.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private final TextView contentTextView;
    private final TextView dismissButton;
    private View target;
    private boolean dismissOnTouch;
    private boolean targetTouchable;
    private long delay;
    private Runnable onDismissed;

    public MaterialShowcaseView(Context context) {
        super(context);
        setBackgroundColor(0xdd000000);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        contentTextView = new TextView(context);
        contentTextView.setTextColor(0xffffffff);
        dismissButton = new TextView(context);
        dismissButton.setTextColor(0xffffffff);
        dismissButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        box.addView(contentTextView);
        box.addView(dismissButton);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only the delay, content text colour and mask colour are taken over; the library's setConfig
     * also applies the config's shape, dismiss text colour and fade duration.
     */
    public void setConfig(ShowcaseConfig config) {
        delay = config.delay;
        contentTextView.setTextColor(config.contentTextColor);
        setBackgroundColor(config.maskColor);
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /** Adds the overlay to the activity's window after the configured delay. */
    public boolean show(final Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialShowcaseView.this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, delay);
        // Always true in this stub, with no single-use check; the library returns false without
        // showing when a single-use view has already fired.
        return true;
    }

    /**
     * The overlay is removed at once, with no fade-out as in the library, before the sequence's
     * callback runs.
     */
    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (targetTouchable && target != null) {
            Rect r = new Rect();
            if (target.getGlobalVisibleRect(r) && r.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            }
        }
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public static class Builder {

        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.contentTextView.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            showcaseView.dismissButton.setText(dismissText);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.targetTouchable = targetTouchable;
            return this;
        }

        public Builder setContentTextColor(int textColour) {
            showcaseView.contentTextView.setTextColor(textColour);
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            showcaseView.setBackgroundColor(maskColour);
            return this;
        }

        public Builder withCircleShape() {
            return this;
        }

        public Builder withRectangleShape() {
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
