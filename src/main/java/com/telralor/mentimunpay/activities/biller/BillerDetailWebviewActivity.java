/*
 * Shows a payment's biller detail page in a WebView and connects that page to the phone. onCreate
 * binds the views, sets up the toolbar and the WebView, builds the page URL from stored user
 * values and the launching intent's extras, then loads it. The WebViewClient keeps http and https
 * links inside the WebView. It hands tel, mailto, the mngobrol host and any other scheme to other
 * apps, swaps in an error panel when a load fails, and closes the activity once a URL containing
 * "done" finishes. A tel link that lacks call permission waits in pendingCallUri until
 * onRequestPermissionsResult dials it.
 */
package com.telralor.mentimunpay.activities.biller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.HttpURLConnection;

import butterknife.ButterKnife;

import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.manager.NgobrolManager;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

public class BillerDetailWebviewActivity extends BaseActivity {

    private static final String TAG = BillerDetailWebviewActivity.class.getSimpleName();

    /**
     * These values are read from shared preferences once, when the activity object is constructed,
     * so changes made while it is open do not reach the URL built in onCreate.
     */
    int userType = SharedPreferencesHelper.getInt(SharedPreferencesKey.USERTYPE);
    int userId = SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID);
    int customerId = SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID);
    int agentId = SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID);
    String email = SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL);
    String phoneNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
    String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);

    WebView webView;
    private WebAppInterface webAppInterface;

    ProgressBar progressBar;
    
	Toolbar toolbar;

	TextView title;

    private String url;
    /**
     * Request code that onRequestPermissionsResult matches to tell the call-permission reply apart
     * from other replies.
     */
    private static final int REQ_CODE_PERMISSION_CALL_PHONE = 1008;
    String securityKey;
    Bundle extras;
    String transactionId;
    String transactionStatus;
    String referenceNumber;
    String paymentDate;

    private void initToolbar() {
        title.setText(getString(R.string.nav_mentimun_biller));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rule as the toolbar arrow.
        navigateBack();
    }

    /**
     * Back first walks the WebView's own history, undoing in-page navigations one at a time, and
     * closes the activity only when no history is left.
     */
    private void navigateBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Error panel that showErrorView puts in place of the WebView; textViewMessage holds the
     * reason and buttonError retries the load.
     */
    RelativeLayout rl_view_error;

    Button buttonError;

    TextView textViewMessage;

    public class WebAppInterface {
        private String tag = WebAppInterface.class.getSimpleName();
        Activity activity;
        WebView webView;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Activity activity, WebView webView){
            this.activity = activity;
            this.webView = webView;
        }

        /**
         * Opens the system share chooser with the given text as the body and a fixed subject,
         * started through the outer activity.
         */
        @JavascriptInterface
        public void shareNumber(String accountNumber){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Wallet Pay");
            sendIntent.putExtra(Intent.EXTRA_TEXT, accountNumber);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.action_share)));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){
        // File access, content access, caching and saved form data are turned off, while
        // JavaScript is turned on because the page and the mpayBillerJs bridge rely on it.
        WebSettings wbSettings = webView.getSettings();
        wbSettings.setBuiltInZoomControls(false);
        wbSettings.setAllowFileAccess(false);
        wbSettings.setAllowContentAccess(false);
        wbSettings.setJavaScriptEnabled(true);
        wbSettings.setSupportMultipleWindows(false);
        wbSettings.setSupportZoom(false);
        wbSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wbSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wbSettings.setSaveFormData(false);
        wbSettings.setUseWideViewPort(false);

        webAppInterface = new BillerDetailWebviewActivity.WebAppInterface(this, webView);

        // Page scripts reach the interface as window.mpayBillerJs; on API 17 and up only its
        // @JavascriptInterface methods are exposed.
        webView.addJavascriptInterface(webAppInterface, "mpayBillerJs");

        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                GlobalLog.logMessage(TAG, "error = " + error.getErrorCode() + " request " + request.getUrl());
                // In this callback only connection failures and timeouts replace the page with the
                // error panel; other error codes are just logged.
                if(error.getErrorCode() == WebViewClient.ERROR_CONNECT || error.getErrorCode() == WebViewClient.ERROR_TIMEOUT){
                    textViewMessage.setText(getResources().getString(R.string.error_webview_connection_failed));
                    showErrorView();
                }
            }

            // Older form of the callback: here every reported error swaps in the error panel with
            // the connection message.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                GlobalLog.logMessage(TAG, "error = " + description);
                textViewMessage.setText(getResources().getString(R.string.error_webview_connection_failed));
                showErrorView();
            }

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                GlobalLog.logMessage(TAG, "error HTTP = " + errorResponse.getStatusCode() + " request " + request.getUrl());
                // Only the listed status codes show the server error panel; a 500 response, for
                // example, is logged but the page stays visible.
                if(errorResponse.getStatusCode() == HttpURLConnection.HTTP_BAD_REQUEST || errorResponse.getStatusCode() == HttpURLConnection.HTTP_CLIENT_TIMEOUT || errorResponse.getStatusCode() == 444 || errorResponse.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE || errorResponse.getStatusCode() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT){
                    textViewMessage.setText(getResources().getString(R.string.error_webview_internal_server_error));
                    showErrorView();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient behavior cancels the load, so the page is not shown
                // and the error panel takes its place.
                super.onReceivedSslError(view, handler, error);
                GlobalLog.logMessage(TAG, "error = " + error.toString());
                textViewMessage.setText(getResources().getString(R.string.error_webview_ssl_error));
                showErrorView();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is a plain substring test on the whole URL, so a finished URL with "done"
                // anywhere in its path, query or fragment closes the activity.
                if(url.contains("done"))
                    finish();
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Uri uri = Uri.parse(url);
                return handleUri(uri);
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUri(request.getUrl());
            }

            // Returns false to let the WebView load the URI itself and true when the app has taken
            // it over. http and https are checked first, so an https link to the mngobrol host
            // still loads in the page.
            private boolean handleUri(final Uri uri) {
                GlobalLog.logMessage(TAG, "Uri =" + uri);
                final String host = uri.getHost();
                final String scheme = uri.getScheme();
                final String fragment = uri.getEncodedFragment();

                if(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                    return false;
                } else if(host != null && host.equalsIgnoreCase("mngobrol")){
                    Bundle params = new Bundle();
                    boolean opened = false;
                    // The fragment is a semicolon-separated list of key=value pairs. For
                    // "action=pay;package=com.mentimun.ngobrol.LaunchActivity" the loop puts
                    // NGOBROL_ACTION=pay into params and sets opened, so NgobrolManager.start
                    // runs. If several package entries appear, the last one decides.
                    String[] listParams = fragment.split(";");
                    for (int i = 0; i < listParams.length; i++) {
                        String[] data = listParams[i].split("=");
                        if(data.length > 0){
                            switch (data[0]){
                                case "scheme":
                                    break;
                                case "action":
                                    params.putString("NGOBROL_ACTION", data[1]);
                                    break;
                                case "package":
                                    opened = data[1].equals("com.mentimun.ngobrol.LaunchActivity");
                                    break;
                            }
                        }
                    }

                    // Without a matching package entry nothing opens, yet true is still returned
                    // and the page stays where it is.
                    if(opened){
                        NgobrolManager.start(BillerDetailWebviewActivity.this, params);
                    }
                } else if(scheme.equalsIgnoreCase("tel")){
                    // Below Android M the permission is granted at install time, so the number is
                    // handed over right away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(BillerDetailWebviewActivity.this, android.Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Kept so that onRequestPermissionsResult can dial it once the user
                            // answers the prompt.
                            pendingCallUri = uri;
                            ActivityCompat.requestPermissions(BillerDetailWebviewActivity.this,
                                    new String[]{android.Manifest.permission.CALL_PHONE},
                                    REQ_CODE_PERMISSION_CALL_PHONE);
                        }else{
                            dialPhone(uri);
                        }
                    } else {
                        dialPhone(uri);
                    }
                } else if(scheme.equalsIgnoreCase("mailto")){
                    composeMail(uri);
                } else {
                    openLink(uri);
                }
                // Every branch except http and https ends here, so the WebView never loads tel,
                // mailto, mngobrol or other URIs itself.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
                GlobalLog.logMessage(TAG + " console.log", message + " -- From line " + lineNumber + " of " + sourceID);
            }

            // Returning true marks the message as handled once it has been sent to GlobalLog.
            @TargetApi(8)
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                GlobalLog.logMessage(TAG + " console.consoleMessage", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView that the app shows the alert itself. The page's
                // script stays blocked until result.confirm runs, so the dialog is not cancelable
                // and OK is its only way out.
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shows the bar again when a new load starts after it was hidden; the bar is
                // hidden once progress reaches 100.
                if(newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE)
                    progressBar.setVisibility(ProgressBar.VISIBLE);

                progressBar.setProgress(newProgress);

                if (newProgress == 100){
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initToolbar and setupWebView run, because both use the bound
        // fields.
        setContentView(R.layout.a_biller2);
        ButterKnife.bind(this);

        initToolbar();
        setupWebView();

        securityKey = realmHelper.getSecurityKey();
        extras = getIntent().getExtras();
        transactionId = extras.getString("trxId");
        transactionStatus = extras.getString("TRX_STATUS");
        referenceNumber = extras.getString("referenceNumber");
        paymentDate = extras.getString("date_pay");
        // billerId is the second dot-separated part of the transaction id, with BILL removed and
        // one leading zero dropped: "T1.BILL0456.X" gives "456", while "T1.BILL0056" gives "056".
        // When there is no second part, when that part holds only BILL, or when the id is null,
        // billerId ends up empty; the last two cases reach that result through the catch.
        String billerId = "";
        try{
            String [] trxBels = transactionId.split("\\.");
            if(trxBels.length > 1){
                billerId = trxBels[1].replace("BILL", "");
                if(String.valueOf(billerId.charAt(0)).equalsIgnoreCase("0")){
                    billerId = billerId.substring(1,billerId.length());
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        url = "https://www.payment.example";
        url += "/biller/web/#/finish";
        // Every value is placed in the query in this fixed order, and the page reads them by name.
        // %d takes the int fields as they are. The %s values are URL encoded,
        // and a null extra becomes the text "null".
        url = String.format(url + "?userId=%d&usertype=%d&phoneNo=%s&pocket=%s&securityKey=%s&email=%s&agentId=%d&customerId=%d&trxID=%s&historyDetail=1&billerId=%s&trxStatus=%s&refNumber=%s&trxCreated=%s",
                userId,
                userType,
                Uri.encode(phoneNumber),
                Uri.encode(cardNumber),
                Uri.encode(securityKey),
                Uri.encode(email),
                agentId,
                customerId,
                Uri.encode(transactionId),
                Uri.encode(billerId),
                Uri.encode(transactionStatus),
                Uri.encode(referenceNumber),
                Uri.encode(paymentDate)
        );

        // the query carries the security key and user data, so only the page is logged
        GlobalLog.logMessage(TAG, "URL = " + url.substring(0, url.indexOf('?')));

        // Retry hides the error panel first, then reloads the same URL built above.
        buttonError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebView();
                webView.loadUrl(url);
            }
        });

        webView.loadUrl(url);

        MentimunPayController.getInstance().logSimpleEvent("ACCESS_BILLER_DETAIL_ACTIVITY");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loads about:blank to stop the current page, then releases the WebView.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroy();
        }
    }

    /**
     * Static, so every instance of this activity shares it; handleUri sets it and
     * onRequestPermissionsResult reads it.
     */
    public static Uri pendingCallUri;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_CODE_PERMISSION_CALL_PHONE: {
                // True only when every entry is granted. An empty result array, which Android
                // returns when the request is interrupted, leaves it false and takes the denial
                // path.
                boolean permissionGranted = false;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = true;
                    } else {
                        permissionGranted = false;
                        break;
                    }
                }

                if (permissionGranted) {
                    // permission was granted, yay!
                    if (pendingCallUri != null) {
                        dialPhone(pendingCallUri);
                    }
                } else {
                    // permission denied
                    handlePermissionResult(this, permissions, grantResults);
                }
                return;
            }
        }
    }

    /**
     * The visibility constants are View's values reached through ProgressBar, so they work for any
     * view.
     */
    private void showWebView() {
        webView.setVisibility(ProgressBar.VISIBLE);
        rl_view_error.setVisibility(ProgressBar.GONE);
    }

    private void showErrorView() {
        webView.setVisibility(ProgressBar.GONE);
        rl_view_error.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * Opens the tel URI with ACTION_VIEW; if no app handles it, the failure is only logged.
     */
    void dialPhone(Uri num) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(num);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            GlobalLog.logInfo("Calling a Phone Number", "Call failed" + e);
        }
    }

    /**
     * Lets the user pick a mail app for the mailto URI through a chooser.
     */
    void composeMail(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Used for any scheme other than http, https, tel and mailto, and for URIs without a host; if
     * no app handles it, the failure is logged and not shown to the user.
     */
    void openLink(Uri uriUrl) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
        } catch (ActivityNotFoundException e) {
            GlobalLog.logInfo("Opening a link", "Open failed" + e);
        }
    }
}
