/*
 * Hosts a web page in a WebView and connects it to the device. onCreate builds the page URL from
 * stored user values and a locally generated token, then loads it. The WebViewClient keeps http
 * and https loads inside the view and sends other links to the chat launcher, in-app screens, the
 * dialer, mail or an external viewer. Page JavaScript calls the mpayBillerJs bridge to pick a
 * contact, pick or shoot an image, or save a PDF. Those requests leave through
 * startActivityForResult or a permission request and come back by request code. Results reach the
 * page as javascript: URLs, and the static currentUrl decides whether back closes the screen.
 */
package com.telralor.mentimunpay.activities.menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;
import com.telralor.mentimunpay.activities.manager.NgobrolManager;
import com.telralor.mentimunpay.activities.webview.WebViewActivity;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.helpers.FileUtil;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.WebviewType;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings("deprecation")
public class InviseeWebviewActivity extends BaseActivity {

	private final static String TAG = "InviseeWebviewActivity";
	/**
	 * Holds a tel: URI while CALL_PHONE permission is being requested, so the 1008 branch of
	 * onRequestPermissionsResult can dial it afterwards; being static, it is shared by every
	 * instance of this screen.
	 */
	public static Uri pendingCallUri;
	private WebAppInterface jsInterface;
	/**
	 * Built once in onCreate and reused by the retry button, so a retry reloads the first page
	 * rather than the page that failed.
	 */
	private String pageUrl;
	/**
	 * Last Base64 image sent to the page by compressAndEncodeImage.
	 */
	String encodedImage;
	/**
	 * Empty until the first page finishes, so the ACTION_FINISH check in handleBackPress is false
	 * before then; static, so it keeps the last value between instances.
	 */
	private static String currentUrl = "";

	/**
	 * Written by captureImage before the camera starts and read by handleCapturedImage, so the
	 * camera result handler depends on captureImage having run first.
	 */
	private Uri pendingImageUri;
	/**
	 * Set true by onPageFinished once a finished URL contains ACTION_FINISH.
	 */
	private boolean topUpDone = false;

	@BindView(R.id.webview)	WebView webView;
	@BindView(R.id.indeterminateProgress) ProgressBar progressBar;
	@BindView(R.id.rl_view_error) RelativeLayout rl_view_error;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.textViewMessage) TextView textViewMessage;
	@BindView(R.id.buttonError) Button buttonError;
	String token, securityKey, redirectUrl;
	/**
	 * These initializers run when the activity object is constructed, before onCreate, so they are
	 * a snapshot of the preferences for the life of this screen.
	 */
	int userId = SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID);
	int customerId = SharedPreferencesHelper.getInt(SharedPreferencesKey.CUSTOMERID);
	int agentId = SharedPreferencesHelper.getInt(SharedPreferencesKey.AGENTID);
	String email = SharedPreferencesHelper.getString(SharedPreferencesKey.EMAIL);
	String phone = SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE);
	String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
	String deviceId = SharedPreferencesHelper.getString(SharedPreferencesKey.DEVICE_ID);


	public class WebAppInterface {
		private String className = WebAppInterface.class.getSimpleName();
		Activity activity;
		WebView webView;

		public WebAppInterface(Activity activity, WebView webView) {
			this.activity = activity;
			this.webView = webView;
		}

		/**
		 * Wraps the value in a single-quoted JavaScript string and loads it as a javascript: URL
		 * on the UI thread. sendContactNumber passes only digits, so the quotes cannot be broken.
		 */
		public void sendContactToPage(final String results) {

			GlobalLog.logMessage(className, "callbackPhoneContact " + results);

			final String funct = "javascript:displayContactPhoneNumber('" + results + "')";
			// Skips the call while the activity is finishing, so nothing is loaded into a view
			// that is being torn down.
			if (activity.isFinishing() == false) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// send contact data to web page , invoke javascript function

						webView.loadUrl(funct);
					}
				});

			}
		}

		/**
		 * The value comes from encodeBitmapToBase64 with NO_WRAP, so it has no newlines, and the
		 * Base64 alphabet has no quotes; either would end the JavaScript string early.
		 */
		public void sendImageToPage(final String results) {

			GlobalLog.logMessage(className, "displayPickedImage " + results);

			final String funct = "javascript:displayPickedImage('" + results + "')";
			if (activity.isFinishing() == false) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// send image data to web page , invoke javascript function

						webView.loadUrl(funct);
					}
				});

			}
		}

		/**
		 * Bridge calls arrive off the UI thread, so the dialog is built inside runOnUiThread. Item
		 * 0 of the string array opens the gallery and item 1 the camera; any other index does
		 * nothing.
		 */
		@JavascriptInterface
		public void openCamera() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
			final String[] arrayOption = getResources().getStringArray(R.array.type_pick_imgae_select);
			MaterialDialog.Builder builder = new MaterialDialog.Builder(InviseeWebviewActivity.this);
			builder.title(getString(R.string.text_select_image));
			builder.items(arrayOption);
			builder.itemsCallback(new MaterialDialog.ListCallback() {
				@Override
				public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
					switch (which) {
						case 0:
							openGallery();
							break;
						case 1:
							captureImage();
							break;
					}
				}
			});
			builder.show();
				}
			});
		}

		/**
		 * On API 23 and up, both READ_CONTACTS and WRITE_CONTACTS must already be granted to open
		 * the picker at once. Otherwise both are requested under code 1003, and the permission
		 * result reopens the picker when all are granted. Below 23 the picker opens directly.
		 */
		@JavascriptInterface
		public void pickContact() {
			if (Build.VERSION.SDK_INT >= 23) {
				// Marshmallow
				int hasReadContactPermission = ContextCompat.checkSelfPermission(InviseeWebviewActivity.this,
						Manifest.permission.READ_CONTACTS);
				int hasWriteContactPermission = ContextCompat.checkSelfPermission(InviseeWebviewActivity.this,
						Manifest.permission.WRITE_CONTACTS);

				if (hasReadContactPermission == PackageManager.PERMISSION_GRANTED &&
						hasWriteContactPermission == PackageManager.PERMISSION_GRANTED) {
					startContactPicker();

				} else {
					ActivityCompat.requestPermissions(InviseeWebviewActivity.this,
							new String[]{Manifest.permission.READ_CONTACTS,
									Manifest.permission.WRITE_CONTACTS},
							1003);
				}

			} else {
				startContactPicker();
			}
		}

		/**
		 * Decodes the Base64 PDF with the DEFAULT flag and writes it to fileName plus ".pdf" in a
		 * fixed download folder, replacing any file of that name. It then asks another app to show
		 * it; exceptions inside the try, such as no PDF viewer, are only printed.
		 */
		@JavascriptInterface
		public void savePdf(String pdfData, String fileName) {

			File dwldsDir = new File("/mnt/sdcard/download/");
			File dwldsPath = new File(dwldsDir, fileName+".pdf");

			byte[] pdfAsBytes = Base64.decode(pdfData,0);

			try {
				// The separator is appended so that a name resolving into a sibling folder such as
				// ".../downloadX" fails the prefix test. A name like "../a" resolves outside the
				// folder, so it is logged and nothing is written.
				String basePath = dwldsDir.getCanonicalPath() + File.separator;
				if (!dwldsPath.getCanonicalPath().startsWith(basePath)) {
					GlobalLog.logMessage(className, "savePdf invalid file name");
					return;
				}
				FileOutputStream os = new FileOutputStream(dwldsPath, false);
				try {
					os.write(pdfAsBytes);
					os.flush();
				} finally {
					os.close();
				}

				File pdfFile = dwldsPath;
				Intent pdfIntent = new Intent(android.content.Intent.ACTION_VIEW);
				Uri pdfUri = Build.VERSION.SDK_INT >= 24
						? FileProvider.getUriForFile(InviseeWebviewActivity.this, getApplicationContext().getPackageName() + ".provider", pdfFile)
						: Uri.fromFile(pdfFile);
				pdfIntent.setDataAndType(pdfUri, "application/pdf");
				// NO_HISTORY keeps the viewer off the back stack, and the read grant lets it open
				// the content URI.
				pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(pdfIntent);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reverse of showErrorState; used by the retry button before reloading.
	 */
	private void showWebContent() {
		webView.setVisibility(View.VISIBLE);
		rl_view_error.setVisibility(View.GONE);
	}

	/**
	 * The navigation icon and the home menu item both go through handleBackPress, and menu_info
	 * shows the same information dialog as onOptionsItemSelected.
	 */
	private void setupToolbar() {
		title.setText(getString(R.string.nav_invisee));
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBackPress();
			}
		});
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case android.R.id.home:
						handleBackPress();
						return true;
					case R.id.menu_info :
						GlobalDialog.showInformationDialog(realmHelper, InviseeWebviewActivity.this, getString(R.string.title_popup_info_invisee), getString(R.string.content_popup_info_invisee),
								R.drawable.pulsa_mpay_art, null, false, 0, 0,"invisee");
						return true;
				}
				return false;
			}
		});
	}

	/**
	 * With history, it closes the screen if the last finished page URL contains ACTION_FINISH and
	 * otherwise steps back one page. With no history it always closes.
	 */
	private void handleBackPress() {
		if (webView.canGoBack()) {
			if(currentUrl.contains(GenericConstantValue.ACTION_FINISH)){
				finish();
			}
			else {
				webView.goBack();
			}
		} else {
			finish();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowContentAccess(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		jsInterface = new WebAppInterface(this, webView);
		// jsInterface must exist before any page loads, because onActivityResult later sends
		// results through it.
		webView.addJavascriptInterface(jsInterface, "mpayBillerJs");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				webView.setWebContentsDebuggingEnabled(true);
			}
		}

		webView.setWebViewClient(new WebViewClient() {

			@Override public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				currentUrl = url;
				GlobalLog.logMessage(TAG, "onPageFinished");

				if (GlobalController.isNotEmpty(view.getTitle())) {
					String webViewTitle = view.getTitle();
				if (webViewTitle.length() <= 25)
					title.setText(webViewTitle);
				}
				GlobalLog.logMessage(TAG + " url", url);
				if (url.contains(GenericConstantValue.STATUS_DONE)) {
					finish();
					GlobalLog.logMessage(TAG, "WEBVIEW " + GenericConstantValue.STATUS_DONE);
				}
				if(url.contains(GenericConstantValue.ACTION_FINISH)){
					topUpDone = true;
					GlobalLog.logMessage(TAG, "WEBVIEW " + GenericConstantValue.ACTION_FINISH);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				GlobalLog.logMessage(TAG, "onPageStarted");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				GlobalLog.logMessage(TAG, "error = " + description + " url " + failingUrl);
				textViewMessage.setText(getResources().getString(R.string.error_webview_connection_failed));
				showErrorState();
			}

			/* redirect url for android 24 above
			*
			*/
			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				final Uri uri = request.getUrl();
				return handleUri(uri);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return handleUri(Uri.parse(url));
			}

			// Returning false lets the WebView load http and https itself. Every other branch
			// returns true, so the WebView never loads those URIs and they are handled here
			// instead.
			private boolean handleUri(Uri uri) {

				GlobalLog.logMessage(TAG, "Uri =" + uri);
				final String host = uri.getHost();
				final String scheme = uri.getScheme();
				final String fragment = uri.getEncodedFragment();


				if(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")){
					return false;
				}
				else if (host != null && host.equalsIgnoreCase("mngobrol")) {
					Bundle ngobrolBundle = new Bundle();

					String ngobrolPackage = "";

					String[] uriDataArray = fragment.split(";");
					for (int i = 0; i < uriDataArray.length; i++) {
						String[] uriDetailDataArray = uriDataArray[i].split("=");
						if (uriDetailDataArray.length > 0) {
							String key = uriDetailDataArray[0];

							switch (key) {
								case "scheme":

									break;
								case "package":
									ngobrolPackage = uriDetailDataArray[1];
									break;
								case "action":
									ngobrolBundle.putString("NGOBROL_ACTION", uriDetailDataArray[1]);
									break;
							}
						}
					}

					if (ngobrolPackage.equals("com.mentimun.ngobrol.LaunchActivity")) {
						NgobrolManager.start(InviseeWebviewActivity.this, ngobrolBundle);
					}

				} else if (host != null && host.equalsIgnoreCase("mpay")) {

					String action = "";
					String scheme2 = "";
					boolean isMentimunPackage = false;

					String[] uriDataArray = fragment.split(";");
					for (int i = 0; i < uriDataArray.length; i++) {
						String[] uriDetailDataArray = uriDataArray[i].split("=");
						if (uriDetailDataArray.length > 0) {
							String key = uriDetailDataArray[0];

							switch (key) {
								case "scheme":
									scheme2 = uriDetailDataArray[1];
									break;
								case "package":
									if (uriDetailDataArray[1].equals("com.telralor.mentimunpay")
											|| uriDetailDataArray[1].equals("com.telralor.stage.mentimunpay")
											|| uriDetailDataArray[1].equals("com.telralor.dev.mentimunpay")) {
										isMentimunPackage = true;
									}
									break;
								case "action":
									action = uriDetailDataArray[1];
									break;
							}
						}
					}

					if (isMentimunPackage && scheme2.equals("intent")) {
						switch (action) {
							case "TOP_UP":
								String cardNumber = SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER);
								boolean isWarung = SharedPreferencesHelper.getBoolean(SharedPreferencesKey.WARUNG);
								String getTopUpHelpUrl = String.format(EtalazeMentimunApiUrl.getMpayHelpUrl(), cardNumber, isWarung);
								WebViewActivity.start(InviseeWebviewActivity.this, getTopUpHelpUrl, WebviewType.TOPUPSALDO.toString());

								break;
							default:
								// other actions open the start screen
								Intent intent = new Intent(InviseeWebviewActivity.this, StartActivity.class);
								startActivity(intent);
								break;
						}
					}
				} else {


					// Remaining schemes: tel dials (asking for CALL_PHONE first on API 23 and up),
					// mailto opens a mail chooser, and anything else goes to openUrl.
					if(scheme.equalsIgnoreCase("tel")){
						if (Build.VERSION.SDK_INT >= 23) {
							int hasReadCallPermission = ContextCompat.checkSelfPermission(InviseeWebviewActivity.this,
									Manifest.permission.CALL_PHONE);


							if (hasReadCallPermission == PackageManager.PERMISSION_GRANTED) {
								callPhone(uri);
							} else {
								// save the uri for call phone
								pendingCallUri = uri;
								ActivityCompat.requestPermissions(InviseeWebviewActivity.this,
										new String[]{Manifest.permission.CALL_PHONE},
										1008);
							}
						} else {
							// OS doesn't support Marshmallow. Handle as normal
							callPhone( uri);
						}
					}else if (scheme.equalsIgnoreCase("mailto")) {
						sendMail( uri);
					}
					else {
						openUrl( uri);
					}
				}

				return true;
			}

			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				GlobalLog.logMessage(TAG, "error = " + error.getErrorCode() + " request URLsi " + request.getUrl());
				if (error.getErrorCode() == WebViewClient.ERROR_TIMEOUT ||
						error.getErrorCode() == WebViewClient.ERROR_CONNECT) {
					textViewMessage.setText(getResources().getString(R.string.error_webview_connection_failed));
					showErrorState();
				}
			}

			@SuppressWarnings("NewApi")
			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				GlobalLog.logMessage(TAG, "error HTTP = " + errorResponse.getStatusCode() + " request URLsi " + request.getUrl());
				if (errorResponse.getStatusCode() == 400 || errorResponse.getStatusCode() == 408 ||
						errorResponse.getStatusCode() == 444 || errorResponse.getStatusCode() == 503 ||
						errorResponse.getStatusCode() == 504) {

					textViewMessage.setText(getResources().getString(R.string.error_webview_internal_server_error));
					showErrorState();
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				GlobalLog.logMessage(TAG, "error SSL = " + error.toString());
				textViewMessage.setText(getResources().getString(R.string.error_webview_ssl_error));
				showErrorState();
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(view.getContext()).setMessage(message).setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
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

				if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
					progressBar.setVisibility(ProgressBar.VISIBLE);

				}

				progressBar.setProgress(newProgress);


				if (newProgress == 100) {
					progressBar.setVisibility(ProgressBar.GONE);
				}
			}

			@Override
			public void onConsoleMessage(String message, int lineNumber, String sourceID) {
				super.onConsoleMessage(message, lineNumber, sourceID);
				GlobalLog.logMessage(TAG + " console.log", message + " -- From line " + lineNumber + " of " + sourceID);
			}


			@TargetApi(Build.VERSION_CODES.FROYO)
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				GlobalLog.logMessage(TAG + " console.consoleMessage", consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
				return true;
			}
		});
	}

	/**
	 * The error panel holds the retry button wired up in onCreate.
	 */
	private void showErrorState() {
		webView.setVisibility(View.GONE);
		rl_view_error.setVisibility(View.VISIBLE);
	}

	/**
	 * On API 23 and up, missing READ_EXTERNAL_STORAGE is requested under code 1005 and the method
	 * returns. The permission result calls it again, and it then reaches the picker. The pick
	 * result comes back under code 89 to handlePickedImage.
	 */
	public void openGallery() {

		if (Build.VERSION.SDK_INT >= 23) {
			int hasReadCallPermission = ContextCompat.checkSelfPermission(InviseeWebviewActivity.this,
					Manifest.permission.READ_EXTERNAL_STORAGE);


			if (hasReadCallPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(InviseeWebviewActivity.this,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
						1005);
				return;
			}
		}
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/jpeg");
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), 89);
	}


	/**
	 * Runs for request code 88. A content URI, which captureImage uses from API 24, is turned into
	 * a File through FileUtil.from; a file URI uses its path directly. Any failure shows a short
	 * toast.
	 */
	public void handleCapturedImage() {
		try {
			getContentResolver().notifyChange(
					pendingImageUri, null);

			String realPath = pendingImageUri.getPath();
			File file = "content".equals(pendingImageUri.getScheme())
					? FileUtil.from(this, pendingImageUri)
					: new File(realPath);

			compressAndEncodeImage(file);
		} catch (Exception e) {
			e.printStackTrace();

			Toast.makeText(InviseeWebviewActivity.this, "Gagal ambil Gambar", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The result arrives in onActivityResult under code 22.
	 */
	void startContactPicker() {
		Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(i, 22);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GlobalLog.logMessage(TAG + " onActivityResult", requestCode + " " + resultCode);
		if (resultCode == RESULT_OK) {
			if (requestCode == 22) {
				Cursor cursor = managedQuery(data.getData(),
						null, null, null, null);
				if (cursor.moveToFirst()) {
					// retrieve the contact id
					String contactId =
							cursor.getString(
									cursor.getColumnIndexOrThrow(
											ContactsContract.Contacts._ID
									));
					// check whether the selected contact has a phone number
					String hasPhoneNumber =
							cursor.getString(cursor.getColumnIndex(
									ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// The provider stores HAS_PHONE_NUMBER as the text "1" or "0".
					if (hasPhoneNumber.equalsIgnoreCase("1")) {
						// retrieve the contact's phone numbers
						List<String> results = new ArrayList<>();
						try {
							// Collects every number stored for the contact ID, in cursor order;
							// sendContactNumber uses only the first.
							Cursor phones = getContentResolver()
									.query(ContactsContract.CommonDataKinds
													.Phone.CONTENT_URI, null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
													+ contactId, null, null);
							while (phones.moveToNext()) {
								// retrieve the phone number
								String phoneNumber =
										phones.getString(
												phones.getColumnIndex(
														ContactsContract
																.CommonDataKinds
																.Phone
																.NUMBER
												));

								// append phone number to results
								results.add(phoneNumber);
							}

							// close the cursor
							phones.close();
						} catch (Exception ex) {
							GlobalLog.logMessage("Error", ex.getMessage().toString());
						}
						sendContactNumber(results);
					} else {
						Toast.makeText(this, getString(R.string.contact_tidak_memiliki_no_hp), Toast.LENGTH_SHORT).show();
					}
				}
			} else if (requestCode == 88) {
				handleCapturedImage();
			} else if (requestCode == 89) {
				handlePickedImage(data);
			}
		}
	}


	@Override
	public void onBackPressed() {

		handleBackPress();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_biller2);

		ButterKnife.bind(this);

		setupToolbar();
		setupWebView();

		// realmHelper and getRealmKey come from BaseActivity; the token changes on every creation
		// because generateToken adds a random part.
		this.token = generateToken(userId, getRealmKey());
		this.securityKey = realmHelper.getSecurityKey();

		boolean isOpenUpdatePage = false;

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			this.redirectUrl = bundle.getString("URL_REDIRECT");
			isOpenUpdatePage = bundle.getBoolean("IS_UPDATE_PROFILE_INVEST");
		}


		pageUrl = "https://www.webstore.example" + redirectUrl;


		if (isOpenUpdatePage) {
			// String fields are URI-encoded and numbers written with %d, e.g. userId 7 gives
			// "?userId=7&agentId=..."; the update-page variant only adds openUpdatePage=1.
			pageUrl = String.format("%s?userId=%d&agentId=%d&email=%s&securityKey=%s&customerId=%d&pocket=%s&phoneNo=%s&version=%d&deviceId=%s&token=%s&openUpdatePage=1",
					pageUrl, userId, agentId, Uri.encode(email), Uri.encode(securityKey), customerId, Uri.encode(cardNumber), Uri.encode(phone), 88, Uri.encode(deviceId), Uri.encode(token));
		} else {
			pageUrl = String.format("%s?userId=%d&agentId=%d&email=%s&securityKey=%s&customerId=%d&pocket=%s&phoneNo=%s&version=%d&deviceId=%s&token=%s",
					pageUrl, userId, agentId, Uri.encode(email), Uri.encode(securityKey), customerId, Uri.encode(cardNumber), Uri.encode(phone), 88, Uri.encode(deviceId), Uri.encode(token));
		}

		// log the page without its query, which carries the security key and token
		GlobalLog.logMessage(TAG, pageUrl.substring(0, pageUrl.indexOf('?')));

		// Hides the error panel and reloads the original page URL.
		buttonError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWebContent();
				webView.loadUrl(pageUrl);
			}
		});
		webView.loadUrl(pageUrl);

		MentimunPayController.getInstance().logSimpleEvent("ACCESS_REKSA_DANA");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Key code 4 is KEYCODE_BACK; it is consumed here and sent to handleBackPress, and other keys
	 * use the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			GlobalLog.logMessage(TAG, "keycode " + keyCode);
			if (keyCode == 4) {
				handleBackPress();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				handleBackPress();
				return true;

			case R.id.menu_info :
				GlobalDialog.showInformationDialog(realmHelper, InviseeWebviewActivity.this, getString(R.string.title_popup_info_invisee), getString(R.string.content_popup_info_invisee),
						R.drawable.pulsa_mpay_art, null, false, 0, 0,"invisee");
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1004) {
			boolean allPermissionGrant = grantResults.length > 0;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allPermissionGrant = false;
					break;
				}
			}

			if (allPermissionGrant) {
				captureImage();
			} else {
				handlePermissionResult(InviseeWebviewActivity.this, permissions, grantResults);
			}
		} else if (requestCode == 1005) {
			boolean allPermissionGrant = grantResults.length > 0;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allPermissionGrant = false;
					break;
				}
			}

			if (allPermissionGrant) {
				openGallery();
			} else {
				handlePermissionResult(InviseeWebviewActivity.this, permissions, grantResults);
			}
		} else if (requestCode == 1008) {
			boolean allPermissionGrant = grantResults.length > 0;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allPermissionGrant = false;
					break;
				}
			}

			if (allPermissionGrant) {
				// get the stored uri to call a phone
				if (pendingCallUri != null)
					callPhone(pendingCallUri);
			} else {
				handlePermissionResult(InviseeWebviewActivity.this, permissions, grantResults);
			}
		} else if (requestCode == 1003) {
			boolean allPermissionGrant = grantResults.length > 0;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allPermissionGrant = false;
					break;
				}
			}

			if (allPermissionGrant) {
				startContactPicker();
			} else {
				handlePermissionResult(InviseeWebviewActivity.this, permissions, grantResults);
			}
		}

	}

	/**
	 * ACTION_SENDTO with the mailto URI is shown through a chooser so the user picks the mail app.
	 */
	void  sendMail(Uri uri) {
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

		emailIntent.setData(uri);

		startActivity(Intent.createChooser(emailIntent, "Send mail..."));

	}

	/**
	 * On API 23 and up, missing CAMERA permission is requested under 1004 and the method returns
	 * until the grant calls it again. A temp file is created and then deleted so only its unique
	 * name is kept for the camera to write to. The result comes back under code 88.
	 */
	public void captureImage() {

		if (Build.VERSION.SDK_INT >= 23) {
			int hasReadCallPermission = ContextCompat.checkSelfPermission(InviseeWebviewActivity.this,
					Manifest.permission.CAMERA);


			if (hasReadCallPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(InviseeWebviewActivity.this,
						new String[]{Manifest.permission.CAMERA},
						1004);
				return;
			}
		}

		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// Define the file-name to save photo taken by Camera
		// activity


		File file;
		try {
			file = createTempImageFile("picture", ".jpg");
			file.delete();

		} catch (Exception e) {
			// Toast duration 0 is Toast.LENGTH_SHORT.
			Toast
					.makeText(this,
							"Please check SD card! Image shot is impossible!",
							0).show();

			return;
		}
		// From API 24 a FileProvider URI is used for the same reason as in savePdf; the URI is
		// kept in pendingImageUri for handleCapturedImage.
		if (Build.VERSION.SDK_INT >= 24) {
			pendingImageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
		} else {
			pendingImageUri =
					Uri.fromFile(file);

		}
		cameraIntent
				.putExtra(
						android.provider.MediaStore.EXTRA_OUTPUT,
						pendingImageUri);


		// start camera activity
		startActivityForResult(
				cameraIntent, 88
		);
	}

	/**
	 * Extras are copied only when a bundle is given. The screen starts for a result with code 787,
	 * so the caller's onActivityResult sees it when it closes.
	 */
	public static void start(Activity context, Bundle bundle) {
		Intent intent = new Intent(context, InviseeWebviewActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivityForResult(intent, 787);
	}

	/**
	 * Any URI whose text contains "blob" anywhere is loaded in the WebView; everything else is
	 * handed to the system with ACTION_VIEW.
	 */
	void openUrl(Uri uri) {
		// If the uri is a blob, let my WebView load the page
		if (uri.toString().contains("blob")) {
			webView.loadUrl(uri.toString());
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	/**
	 * A missing handler for the tel: URI is logged and nothing else happens.
	 */
	void callPhone( Uri uri) {
		try {
			Intent callIntent = new Intent(Intent.ACTION_VIEW);
			callIntent.setData(uri);

			startActivity(callIntent);


		} catch (ActivityNotFoundException activityException) {
			GlobalLog.logInfo("Calling a Phone Number", "Call failed" + activityException);
		}
	}

	/**
	 * Uses the first number only. All non-digits are removed first, then a leading 62 becomes 0,
	 * e.g. "+62 812-3456" becomes "628123456" and then "08123456".
	 */
	public void sendContactNumber(List<String> results) {
		String pattern = "[^0-9]";
		String phoneNumber = results.get(0).replaceAll(pattern, "");

		if (phoneNumber.startsWith("62")) {
			phoneNumber = phoneNumber.replaceFirst("62", "0");
		} else if (phoneNumber.startsWith("+62")) {
			phoneNumber = phoneNumber.replaceFirst("\\+62", "0");
		}
		jsInterface.sendContactToPage(phoneNumber);
	}

	/**
	 * Returns the MD5 digest as lowercase hex, each byte padded to two characters, so the result
	 * is always 32 characters; "" only if MD5 is unavailable. getBytes uses the platform default
	 * charset.
	 */
	public String md5Hex(String source) {
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			md.update(source.getBytes());
			byte byteData[] = md.digest();

			// convert the bytes to hex format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				String hex = Integer.toHexString(0xff & byteData[i]);
				while (hex.length() < 2) {
					hex = "0" + hex;
				}
				sb.append(hex);
			}

			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Each "-" in the key is replaced by the decimal userId and the result hashed; then userId
	 * text plus that hash is hashed again. The suffix is userId times 100 plus a random 0 to 49,
	 * e.g. userId 12 gives 1200 to 1249. For userId above 21474836 the product wraps around as
	 * int.
	 */
	public String generateToken(int userId, String key) {


		String alphabet = Integer.toString(userId);

		String md5Key = key;
		String md5Alphabet = alphabet;
		md5Alphabet = md5Key.replaceAll("-", md5Alphabet);
		md5Alphabet = md5Hex(md5Alphabet);
		md5Alphabet = md5Hex(alphabet + md5Alphabet);
		Random r = new Random();
		int numToken = r.nextInt(50);
		int firstToken = userId * 100;
		int tempNum = firstToken + numToken;
		String second = Integer.toString(tempNum);

		return md5Alphabet + "-" + second;
	}

	/**
	 * Uses a ".temp" folder under external storage, created if missing. createTempFile puts random
	 * digits between prefix and suffix, e.g. "picture12345.jpg", and throws IOException if the
	 * file cannot be made.
	 */
	private File createTempImageFile(String imageName, String suffix) throws
			IOException {
		String dir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/.temp/";
		File newdir = new File(dir);
		if (!newdir.exists()) {
			newdir.mkdirs();
		}

		return File.createTempFile(imageName, suffix, newdir);

	}


	/**
	 * NO_WRAP yields one line with no line breaks, which the JavaScript string in sendImageToPage
	 * relies on.
	 */
	public String encodeBitmapToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
		ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
		image.compress(compressFormat, quality, byteArrayOS);
		return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.NO_WRAP);
	}


	/**
	 * A null intent or a file that cannot be resolved shows the same short failure toast.
	 */
	private void handlePickedImage(Intent data) {

		if (data != null) {
			try {

				// resolve the picked image to a file
				File file =
						FileUtil.from(this, data.getData());

				compressAndEncodeImage(file);
			} catch (Exception e) {
				e.printStackTrace();

				Toast.makeText(InviseeWebviewActivity.this, "Gagal ambil Gambar", Toast.LENGTH_SHORT).show();
			}
		} else {

			Toast.makeText(InviseeWebviewActivity.this, "Gagal ambil Gambar", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * The first Compressor scales the image to fit within 480 by 480 at quality 80 as WEBP into
	 * MEDIA_DIR and returns the new file. A second Compressor with default settings decodes that
	 * file to a bitmap, which is then encoded as JPEG at quality 100 in Base64, stored in
	 * encodedImage and sent to the page. Any failure shows a toast.
	 */
	private void compressAndEncodeImage(File file) {

		try {
			// use compressor to compress image file
			Compressor compressor = new Compressor(InviseeWebviewActivity.this);
			compressor.setMaxHeight(480);
			compressor.setMaxWidth(480);
			compressor.setQuality(80);
			compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);

			compressor.setDestinationDirectoryPath(GenericConstantValue.MEDIA_DIR);

			file = compressor.compressToFile(file);


			Bitmap bmp = new Compressor(InviseeWebviewActivity.this)


					.compressToBitmap(file);

			encodedImage = encodeBitmapToBase64(bmp, Bitmap.CompressFormat.JPEG, 100);
			jsInterface.sendImageToPage(encodedImage);


		} catch (Exception e) {
			e.printStackTrace();

			Toast.makeText(InviseeWebviewActivity.this, "Gagal ambil Gambar", Toast.LENGTH_SHORT).show();

		}
	}
}
