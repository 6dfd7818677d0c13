/*
 * Shows one onboarding page: a background color, an optional title and description, and an image
 * that Fresco loads from a resource id. newInstance stores the four values in fields.
 * onSaveInstanceState writes them to the bundle under the GuideFragment keys, and onCreate reads
 * them back when the fragment is recreated. onCreateView builds the page from those fields and
 * attaches a listener that resizes the image view to the decoded image's width and aspect ratio.
 */
package com.telralor.mentimunpay.fragments.intro;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;

public class OnboardingFragment extends Fragment {
        private String title;
        private String description;
        private int imageRes;
        private int color;

        /**
         * Sets the fields directly instead of through arguments, so the values survive recreation
         * only through onSaveInstanceState. A fragment that the system rebuilds without that
         * bundle keeps the defaults: null strings and zero ints.
         */
        public static OnboardingFragment newInstance(String title, String description, int imageRes, int color) {
                OnboardingFragment fragment = new OnboardingFragment();
                fragment.title = title;
                fragment.imageRes = imageRes;
                fragment.color = color;
                fragment.description = description;
                return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The title key marks a bundle written by this class. If it is absent, all four
                // fields keep their current values.
                if (savedInstanceState != null && savedInstanceState.containsKey("GuideFragment:Title")) {
                        title = savedInstanceState.getString("GuideFragment:Title");
                        description = savedInstanceState.getString("GuideFragment:Description");
                        imageRes = savedInstanceState.getInt("GuideFragment:Image");
                        color = savedInstanceState.getInt("GuideFragment:Color");
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // With no parent container there is nothing to attach to, so no view is created.
                if (container == null) {
                        return null;
                }
                View v = inflater.inflate(R.layout.onboarding_fragment, container, false);
                LinearLayout containerLayout = (LinearLayout) v.findViewById(R.id.container);
                final SimpleDraweeView imageView = (SimpleDraweeView) v.findViewById(R.id.sdv_onboarding);
                TextView textViewTitle = (TextView) v.findViewById(R.id.tv_title);
                TextView textViewDescription = (TextView) v.findViewById(R.id.tv_description);

                // color is used as an ARGB value such as 0xFF00AA00, not as a color resource id.
                containerLayout.setBackgroundColor(color);

                // When isNotEmpty reports false, the view is set to GONE so it takes no space in
                // the layout.
                if (GlobalController.isNotEmpty(title)) {
                        textViewTitle.setText(title);
                        textViewTitle.setVisibility(View.VISIBLE);
                } else {
                        textViewTitle.setVisibility(View.GONE);
                }

                if (GlobalController.isNotEmpty(description)) {
                        textViewDescription.setText(description);
                        textViewDescription.setVisibility(View.VISIBLE);
                } else {
                        textViewDescription.setVisibility(View.GONE);
                }

                // Both image callbacks apply the same sizing. The width becomes the image's pixel
                // width and the aspect ratio fixes the height, so a 600x300 image gives a view 600
                // px wide with ratio 2.0, which makes it 300 px tall.
                BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                                if (imageInfo != null) {
                                        imageView.getLayoutParams().width = imageInfo.getWidth();
                                        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                                }
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                if (imageInfo != null) {
                                        imageView.getLayoutParams().width = imageInfo.getWidth();
                                        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                                }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                                super.onFailure(id, throwable);
                                // Load failures are only logged under this class's simple name,
                                // and no error is shown to the user.
                                GlobalLog.logInfo(OnboardingFragment.this.getClass().getSimpleName(), throwable.toString());
                        }
                };

                // Fresco's res:/ scheme takes a numeric resource id, so imageRes must be a
                // drawable id, not a file path.
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:/" + imageRes));
                controllerBuilder.setControllerListener(baseControllerListener);

                imageView.setController(controllerBuilder.build());
                return v;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
                // These keys must match the ones read back in onCreate.
                outState.putString("GuideFragment:Title", title);
                outState.putString("GuideFragment:Description", description);
                outState.putInt("GuideFragment:Image", imageRes);
                outState.putInt("GuideFragment:Color", color);
        }
}
