/*
 * Shows one promotional banner from a GroupPromo and, on tap, logs an analytics event and opens
 * WebViewGroupPromoActivity for that promo. The promo comes from newInstance, is saved in
 * onSaveInstanceState under a fixed key, and is restored in onCreate. onCreateView loads the
 * banner with Fresco, or a placeholder when there is no URL, and attaches the click handler. The
 * handler reads the same promo field at tap time. It shares its layout and saved-state key with
 * PromoFragment.
 */
package com.telralor.mentimunpay.fragments.promo;

import android.content.Intent;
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
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.webview.WebViewGroupPromoActivity;
import com.telralor.mentimunpay.beans.etalazeMentimun.GroupPromo;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalLog;

public class PromoFragmentMpay extends Fragment {

    /**
     * The empty default keeps onCreateView from reading a null promo when no promo was supplied or
     * restored.
     */
    private GroupPromo groupPromo = new GroupPromo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            if (savedInstanceState.containsKey("PromoFragment:Content")) {
                // Uses the same key written in onSaveInstanceState, so a recreated fragment shows
                // the promo it had before.
                groupPromo = (GroupPromo)savedInstanceState.getSerializable("PromoFragment:Content");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null container means there is nowhere to attach the view, so none is built.
        if (container == null) {
            return null;
        }

        View v = (View)inflater.inflate(
                R.layout.promo_fragment, container, false);

        SimpleDraweeView imageView = (SimpleDraweeView)v.findViewById(R.id.imageView);

        String urlBannerImage = groupPromo.getBannerImage();
        // A null or empty banner URL falls back to the NO_IMAGE_URL placeholder.
        if(GlobalController.isNotEmpty(urlBannerImage)) {
            Uri uri = Uri.parse(urlBannerImage);
            AbstractDraweeControllerBuilder builder =
                    Fresco.newDraweeControllerBuilder().setUri(uri);
            builder.setTapToRetryEnabled(true);
            // Reusing the existing controller lets Fresco swap the image source without building a
            // new controller each time.
            builder.setOldController(imageView.getController());
            imageView.setController(((PipelineDraweeControllerBuilder) builder).build());
        } else {
            imageView.setImageURI(Uri.parse(GenericConstantValue.NO_IMAGE_URL));
        }

        // The whole inflated view handles taps, not only the image.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalLog.logMessage("banner link", String.valueOf(groupPromo.getCategoryId()));

                // The promo name goes into the analytics event bundle so the CLICK_PROMO_DETAIL
                // event identifies which promo was tapped.
                Bundle params = new Bundle();
                params.putString("PROMO_NAME", groupPromo.getName());

                MentimunPayController.getInstance().logEvent("CLICK_PROMO_DETAIL", params);

                // The category ID decides the BANNER_LINK extra. With categoryId 0, the promo's
                // own banner link is sent; with categoryId 12, BANNER_LINK is an empty string and
                // CATEGORY_ID carries 12. All other extras are the same in both branches.
                if (groupPromo.getCategoryId() == 0) {

                    Intent i = new Intent(getActivity(), WebViewGroupPromoActivity.class);
                    i.putExtra("CATEGORY_ID", groupPromo.getCategoryId());
                    i.putExtra("NAME_GROUP_PROMO", groupPromo.getName());
                    i.putExtra("BANNER_LINK", groupPromo.getBannerLink());
                    i.putExtra("IMAGE_GROUP_PROMO", groupPromo.getBannerImage());
                    i.putExtra("CP", "CP_GROUP_PROMO");
                    i.putExtra("FINISHING_ALL", "yes");
                    i.putExtra("flag",true);
                    // Started through the activity with request code 1, so the result goes to the
                    // host activity's onActivityResult, not to this fragment.
                    getActivity().startActivityForResult(i,1);

                }else{

                    Intent i = new Intent(getActivity(), WebViewGroupPromoActivity.class);
                    i.putExtra("CATEGORY_ID", groupPromo.getCategoryId());
                    i.putExtra("NAME_GROUP_PROMO", groupPromo.getName());
                    i.putExtra("BANNER_LINK", "");
                    i.putExtra("IMAGE_GROUP_PROMO", groupPromo.getBannerImage());
                    i.putExtra("CP", "CP_GROUP_PROMO");
                    i.putExtra("FINISHING_ALL", "yes");
                    i.putExtra("flag",true);
                    getActivity().startActivityForResult(i, 1);

                }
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
        // Saves the current promo so that onCreate can restore it after recreation.
        bundle.putSerializable("PromoFragment:Content", groupPromo);
    }

    public static PromoFragmentMpay newInstance(GroupPromo groupPromo) {

        final PromoFragmentMpay f = new PromoFragmentMpay();
        // The promo is kept only in the field and not in arguments; onSaveInstanceState is what
        // carries it across recreation.
        f.groupPromo = groupPromo;

        return f;
    }

}
