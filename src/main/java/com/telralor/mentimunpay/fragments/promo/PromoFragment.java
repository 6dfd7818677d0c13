/*
 * Shows one promotional banner from a GroupPromo and sends taps on it to the hosting marketplace
 * activity. newInstance sets the promo. onSaveInstanceState writes it to the bundle under a fixed
 * key, and onCreate reads it back, so the promo survives the fragment being recreated.
 * onCreateView then builds the view from whatever promo is held: a Fresco-loaded banner if the
 * promo has an image URL, otherwise a placeholder image.
 */
package com.telralor.mentimunpay.fragments.promo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.menu.MentimunMarketPlaceActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.GroupPromo;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;

public class PromoFragment extends Fragment {

    /**
     * Starts as an empty GroupPromo so onCreateView always has an object to read, even when
     * neither newInstance nor saved state supplied one.
     */
    private GroupPromo groupPromo = new GroupPromo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            if (savedInstanceState.containsKey("PromoFragment:Content")) {
                // Uses the same key that onSaveInstanceState writes. On recreation this replaces
                // the default empty promo with the saved one.
                groupPromo = (GroupPromo)savedInstanceState.getSerializable("PromoFragment:Content");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When there is no parent container, no view is created and the fragment stays headless.
        if (container == null) {
            return null;
        }

        View v = (View)inflater.inflate(
                R.layout.promo_fragment, container, false);

        SimpleDraweeView imageView = (SimpleDraweeView)v.findViewById(R.id.imageView);

        String urlBannerImage = groupPromo.getBannerImage();
        // A null or empty banner URL shows the NO_IMAGE_URL placeholder instead of starting a
        // Fresco load.
        if(GlobalController.isNotEmpty(urlBannerImage)) {
            Uri uri = Uri.parse(urlBannerImage);
            AbstractDraweeControllerBuilder builder =
                    Fresco.newDraweeControllerBuilder().setUri(uri);
            builder.setTapToRetryEnabled(true);
            // Handing over the view's current controller lets Fresco reuse it rather than allocate
            // a fresh one on each view creation.
            builder.setOldController(imageView.getController());
            imageView.setController(((PipelineDraweeControllerBuilder) builder).build());
        } else {
            imageView.setImageURI(Uri.parse(GenericConstantValue.NO_IMAGE_URL));
        }

        // The whole inflated view is the tap target, not just the image.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below requires the host activity to be a MentimunMarketPlaceActivity;
                // any other host throws ClassCastException on tap.
                GlobalLog.logMessage("banner link", String.valueOf(groupPromo.getCategoryId()));
                ((MentimunMarketPlaceActivity) getActivity()).doInstallMentimun();
            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("PromoFragment:Content", groupPromo);
    }

    public static PromoFragment newInstance(GroupPromo groupPromo) {

        final PromoFragment f = new PromoFragment();
        // The promo is stored only in the field and not in fragment arguments, so it persists
        // across recreation only through onSaveInstanceState.
        f.groupPromo = groupPromo;

        return f;
    }

}
