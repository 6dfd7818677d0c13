/*
 * Opens a biller's payment page (phone credit and bills, electricity, BPJS) of the biller web app
 * in a WebView. The page is chosen by "URL_BILLER" (favourites and "pay again") or by the
 * urlRedirectWeb of the "SELECTED_BILLER" menu entry; "NUMBER_DESTINATION_BILLER",
 * "PROVIDER_BILLER" and "BILLER_ID" prefill it. The user data go in the query in the same way as
 * BillerDetailWebviewActivity, which shows the finished payment.
 */
package com.telralor.mentimunpay.activities.biller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.beans.Biller.BillerPayment;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

public class BillerWebviewActivity extends BaseActivity {

    private static final String TAG = BillerWebviewActivity.class.getSimpleName();

    WebView webView;
    ProgressBar progressBar;
    Toolbar toolbar;
    TextView title;
    Button buttonError;
    RelativeLayout rl_view_error;
    TextView textViewMessage;

    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_biller2);
        ButterKnife.bind(this);

        title.setText(getString(R.string.nav_mentimun_biller));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String page = "/";
        String number = "";
        String provider = "";
        int billerId = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BillerPayment biller = extras.getParcelable("SELECTED_BILLER");
            if (biller != null) {
                page = biller.getUrlRedirectWeb();
                title.setText(biller.getName());
            }
            if (extras.getString("URL_BILLER") != null) page = "/" + extras.getString("URL_BILLER");
            number = extras.getString("NUMBER_DESTINATION_BILLER", "");
            provider = extras.getString("PROVIDER_BILLER", "");
            billerId = extras.getInt("BILLER_ID");
        }
        url = String.format("https://www.payment.example/biller/web/#%s?userId=%d&usertype=%d&phoneNo=%s&pocket=%s&securityKey=%s&email=%s&agentId=%d&customerId=%d&number=%s&provider=%s&billerId=%d",
                page,
                SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID),
                SharedPreferencesHelper.getInt(SharedPreferencesKey.USERTYPE),
                Uri.encode(SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE)),
                Uri.encode(SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER)),
                Uri.encode(realmHelper.getSecurityKey()),
                Uri.encode(SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL)),
                SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID),
                SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID),
                Uri.encode(number), Uri.encode(provider), billerId);
        // the query carries the security key and user data, so only the page is logged
        GlobalLog.logMessage(TAG, "URL = " + url.substring(0, url.indexOf('?')));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                textViewMessage.setText(getString(R.string.error_webview_connection_failed));
                webView.setVisibility(View.GONE);
                rl_view_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // the biller page ends its flow on a URL containing "done"
                if (url.contains("done")) finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) return false;
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });

        buttonError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_view_error.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            }
        });
        webView.loadUrl(url);
        MentimunPayController.getInstance().logSimpleEvent("ACCESS_BILLER_ACTIVITY");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) webView.destroy();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BillerWebviewActivity.class));
    }
}
