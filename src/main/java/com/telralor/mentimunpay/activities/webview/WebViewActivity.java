package com.telralor.mentimunpay.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.R;

/**
 * Shows one web page (top-up help, terms, FAQ, FIF guide) given by its address; the WebviewType
 * name of the page travels along under "WEBVIEW_TYPE".
 */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String url, String webviewType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("WEBVIEW_TYPE", webviewType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_webview);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
