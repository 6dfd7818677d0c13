/*
 * Shows one of three placeholder panels (empty, loading or error) in place of a list's content. It
 * inflates the panels from layout resources and stacks them in one centred RelativeLayout, which
 * it adds to the recycler view's parent. It then registers that container as the recycler view's
 * empty view, so the container is hidden while the adapter has items. Each public show method
 * records a state and calls applyState. applyState inflates the panels once, reapplies images,
 * messages and button texts, attaches the container once, and then picks the visible panel. Click
 * listeners are wired only when a panel is first inflated, so they must be set before the first
 * show call.
 */
package com.quadaren.emptylayout;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class EmptyLayout {
    /**
     * State codes read by the switch in applyState; a new instance starts in STATE_LOADING.
     */
    static final int STATE_EMPTY = 1;
    static final int STATE_LOADING = 2;
    static final int STATE_ERROR = 3;

    private LayoutInflater inflater;
    private EmptyRecyclerView recyclerView;
    private ViewGroup emptyLayout;
    private ViewGroup loadingLayout;
    private ViewGroup errorLayout;

    /**
     * Keeps the container from being added to the parent more than once; without it every show
     * call would stack another copy.
     */
    private boolean viewsAttached;
    private Animation loadingAnimation;
    private Context context;

    /**
     * View and resource ids use 0 or below as "unset"; inflateLayouts fills in default image and
     * message view ids only when they are unset.
     */
    private int emptyImageId;
    /**
     * Image resource ids; an empty-panel or error-panel image is loaded only when its resource id
     * is above 0.
     */
    private int emptyImageRes;
    private int errorImageId;
    private int errorImageRes;
    private int loadingImageId;
    private int emptyMessageId;
    private int loadingMessageId;
    private int errorMessageId;
    private View.OnClickListener loadingButtonClickListener;
    private View.OnClickListener emptyButtonClickListener;
    private View.OnClickListener errorButtonClickListener;
    /**
     * A disabled button is hidden at inflation and keeps its layout text, because setButtonTexts
     * skips it.
     */
    private boolean emptyButtonEnabled = true;
    private boolean loadingButtonEnabled = true;
    private boolean errorButtonEnabled = true;
    private int state = STATE_LOADING;
    /**
     * Button ids default to the buttons declared in the three panel layouts.
     */
    private int loadingButtonId = R.id.buttonLoading;
    private int errorButtonId = R.id.buttonError;
    private int emptyButtonId = R.id.buttonEmpty;
    /**
     * Default texts, written to the panels on every applyState call.
     */
    private String errorMessage = "Oops! Gagal Memuat";
    private String emptyMessage = "Tidak Ada Item";
    private String loadingMessage = "Silahkan Tunggu";
    private String errorButtonText = "COBA LAGI";
    private String emptyButtonText = "COBA LAGI";
    private String loadingButtonText = "BATAL";
    private Drawable emptyDrawable = null;
    private Drawable errorDrawable = null;

    public EmptyLayout(Context context, EmptyRecyclerView recyclerView) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.recyclerView = recyclerView;
    }

    /**
     * Inflation has to run first because the image, message and button steps all look views up
     * inside the panels. Every call rewrites all three panels, not only the one being shown.
     */
    private void applyState() {
        inflateLayouts();
        loadImages();
        setMessageTexts();
        setButtonTexts();

        if (!viewsAttached) {
            // The centring rules only take effect when the recycler view's parent is a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(layoutParams);

            if (emptyLayout != null)
                relativeLayout.addView(emptyLayout);
            if (loadingLayout != null)
                relativeLayout.addView(loadingLayout);
            if (errorLayout != null)
                relativeLayout.addView(errorLayout);

            viewsAttached = true;

            ((ViewGroup) recyclerView.getParent()).addView(relativeLayout);
            // setEmptyView applies the item count right away, so the container is hidden at once
            // if the adapter already has items.
            recyclerView.setEmptyView(relativeLayout);
        }

        if (recyclerView != null) {
            View loadingImage = null;
            // inflateLayouts always assigns loadingImageId, so this lookup runs from the first
            // call on.
            if (loadingImageId > 0) {
                // The loading image is looked up inside this helper's own loading layout.
                loadingImage = loadingLayout.findViewById(loadingImageId);
            }

            // Each case makes exactly one panel visible and hides the other two. Leaving the
            // loading state cancels any running rotation on the loading image.
            switch (state) {
                case STATE_EMPTY:
                    if (emptyLayout != null)
                        emptyLayout.setVisibility(View.VISIBLE);
                    if (errorLayout != null)
                        errorLayout.setVisibility(View.GONE);
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                        if (loadingImage != null && loadingImage.getAnimation() != null) {
                            loadingImage.getAnimation().cancel();
                        }
                    }
                    break;

                case STATE_LOADING:
                    if (emptyLayout != null)
                        emptyLayout.setVisibility(View.GONE);
                    if (errorLayout != null)
                        errorLayout.setVisibility(View.GONE);
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        // loadingAnimation is only used when it is non-null; otherwise each
                        // showLoading call starts a freshly built rotation.
                        if (loadingAnimation != null && loadingImage != null) {
                            loadingImage.startAnimation(loadingAnimation);
                        } else if (loadingImage != null) {
                            loadingImage.startAnimation(createLoadingAnimation());
                        }
                    }
                    break;

                case STATE_ERROR:
                    if (emptyLayout != null)
                        emptyLayout.setVisibility(View.GONE);
                    if (errorLayout != null)
                        errorLayout.setVisibility(View.VISIBLE);
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                        if (loadingImage != null && loadingImage.getAnimation() != null) {
                            loadingImage.getAnimation().cancel();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds a rotation of one full turn around the view's centre, lasting one second. It runs at
     * constant speed and repeats until it is cancelled.
     */
    private static Animation createLoadingAnimation() {
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }

    /**
     * Each lookup is scoped to its own panel, so the three buttons may share an id. A lookup that
     * finds no view would fail at setText.
     */
    private void setButtonTexts() {
        if (loadingButtonId > 0 && loadingButtonEnabled && loadingButtonText != null) {
            ((Button) loadingLayout.findViewById(loadingButtonId)).setText(loadingButtonText);
        }
        if (emptyButtonId > 0 && emptyButtonEnabled && emptyButtonText != null) {
            ((Button) emptyLayout.findViewById(emptyButtonId)).setText(emptyButtonText);
        }
        if (errorButtonId > 0 && errorButtonEnabled && errorButtonText != null) {
            ((Button) errorLayout.findViewById(errorButtonId)).setText(errorButtonText);
        }
    }

    /**
     * Each call builds a new controller, so the image is loaded again from the "res:/" resource
     * URI on every show call.
     */
    private void loadImages() {
        if (emptyImageId > 0 && emptyImageRes > 0) {
            final SimpleDraweeView image = (SimpleDraweeView) emptyLayout.findViewById(emptyImageId);
            // Size the image to a fixed width and keep the loaded image's aspect ratio
            BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        // The width is fixed to a dimension and the height follows the aspect
                        // ratio. For example, a 400×300 image gives a ratio of 400/300 ≈ 1.33, so
                        // the height becomes that width divided by 1.33.
                        image.getLayoutParams().width = (int) context.getResources()
                                .getDimension(R.dimen._200sdp);
                        image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        image.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    }
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (imageInfo != null) {
                        image.getLayoutParams().width = (int) context.getResources()
                                .getDimension(R.dimen._200sdp);
                        image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        image.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    }
                }
            };
            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:/" + emptyImageRes));
            builder.setControllerListener(listener);
            image.setController(((PipelineDraweeControllerBuilder) builder).build());
        }

        // The same loading and sizing as for the empty image, applied to the error panel's image.
        if (errorImageId > 0 && errorImageRes > 0) {
            final SimpleDraweeView image = (SimpleDraweeView) errorLayout.findViewById(errorImageId);
            BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        image.getLayoutParams().width = (int) context.getResources()
                                .getDimension(R.dimen._200sdp);
                        image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        image.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    }
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (imageInfo != null) {
                        image.getLayoutParams().width = (int) context.getResources()
                                .getDimension(R.dimen._200sdp);
                        image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        image.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    }
                }
            };
            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:/" + errorImageRes));
            builder.setControllerListener(listener);
            image.setController(((PipelineDraweeControllerBuilder) builder).build());
        }
    }

    /**
     * All three panels default to the same message view id, R.id.textViewMessage. This works
     * because each lookup searches only its own panel.
     */
    private void setMessageTexts() {
        if (emptyMessageId > 0 && emptyMessage != null) {
            ((TextView) emptyLayout.findViewById(emptyMessageId)).setText(emptyMessage);
        }
        if (loadingMessageId > 0 && loadingMessage != null) {
            ((TextView) loadingLayout.findViewById(loadingMessageId)).setText(loadingMessage);
        }
        if (errorMessageId > 0 && errorMessage != null) {
            ((TextView) errorLayout.findViewById(errorMessageId)).setText(errorMessage);
        }
    }

    /**
     * Each panel is inflated once with a null root, and its null check keeps it from being
     * inflated again. The setup inside each block, including wiring listeners, therefore happens
     * only on the first applyState call.
     */
    private void inflateLayouts() {
        if (emptyLayout == null) {
            emptyLayout = (ViewGroup) inflater.inflate(R.layout.view_layout_empty, null);
            if (emptyImageId <= 0)
                emptyImageId = R.id.sdv_empty;
            if (emptyMessageId <= 0)
                emptyMessageId = R.id.textViewMessage;
            // The button is wired and shown only when it is enabled, has an id and has a listener;
            // in every other case it is hidden. For example, a listener set after the first show
            // call is never attached.
            if (emptyButtonEnabled && emptyButtonId > 0 && emptyButtonClickListener != null) {
                View view = emptyLayout.findViewById(emptyButtonId);
                if (view != null) {
                    view.setOnClickListener(emptyButtonClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (emptyButtonId > 0) {
                emptyLayout.findViewById(emptyButtonId).setVisibility(View.GONE);
            }
        }

        if (loadingLayout == null) {
            loadingLayout = (ViewGroup) inflater.inflate(R.layout.view_layout_loading, null);
            // Unlike the other ids, the loading image id is always forced to the layout's view id.
            loadingImageId = R.id.imageViewLoading;
            if (loadingMessageId <= 0)
                loadingMessageId = R.id.textViewMessage;
            if (loadingButtonEnabled && loadingButtonId > 0 && loadingButtonClickListener != null) {
                View view = loadingLayout.findViewById(loadingButtonId);
                if (view != null) {
                    view.setOnClickListener(loadingButtonClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (loadingButtonId > 0) {
                loadingLayout.findViewById(loadingButtonId).setVisibility(View.GONE);
            }
        }

        if (errorLayout == null) {
            errorLayout = (ViewGroup) inflater.inflate(R.layout.view_layout_error, null);
            if (errorImageId <= 0)
                errorImageId = R.id.sdv_error;
            if (errorMessageId <= 0)
                errorMessageId = R.id.textViewMessage;
            if (errorButtonEnabled && errorButtonId > 0 && errorButtonClickListener != null) {
                View view = errorLayout.findViewById(errorButtonId);
                if (view != null) {
                    view.setOnClickListener(errorButtonClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (errorButtonId > 0) {
                errorLayout.findViewById(errorButtonId).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the error panel; this also inflates and attaches the panels if this is the first show
     * call.
     */
    public void showError() {
        state = STATE_ERROR;
        applyState();
    }

    public void showLoading() {
        state = STATE_LOADING;
        applyState();
    }

    /**
     * Takes effect only if called before the first show call, because the listener is attached
     * when the error panel is inflated.
     */
    public void setErrorButtonClickListener(View.OnClickListener listener) {
        this.errorButtonClickListener = listener;
    }

    /**
     * Stores the empty message and image resource; both are applied on the next show call.
     */
    public void setEmptyContent(String message, int resourceId) {
        emptyMessage = message;
        this.emptyImageRes = resourceId;
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        applyState();
    }
}
