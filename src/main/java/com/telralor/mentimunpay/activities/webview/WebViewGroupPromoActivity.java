package com.telralor.mentimunpay.activities.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.helpers.GlobalController;

/**
 * The page of one promo group, opened from a promo banner: its name and banner image, and the
 * banner link in a WebView when the caller passes one (category 0 only).
 */
public class WebViewGroupPromoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_webview_group_promo);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("NAME_GROUP_PROMO"));
        if (GlobalController.isNotEmpty(getIntent().getStringExtra("IMAGE_GROUP_PROMO"))) {
            ((SimpleDraweeView) findViewById(R.id.bannerpromo)).setImageURI(getIntent().getStringExtra("IMAGE_GROUP_PROMO"));
        }
        String link = getIntent().getStringExtra("BANNER_LINK");
        if (GlobalController.isNotEmpty(link)) {
            WebView webView = (WebView) findViewById(R.id.webview);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(link);
        }
    }
}
