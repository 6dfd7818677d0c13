/*
 * Shows top-up agents near the device. When Play Services connects, it reads the last known
 * location and requests agents within the current radius, then fills a list or shows an
 * empty-state label. The field radius is shared state: the seek bar sets it to a value from 1 to
 * 50, the search button sends it again, and the options menu passes it to a bottom sheet. The API
 * client connects in onStart and disconnects in onStop. Location updates start in onResume when
 * the client is connected and stop in onPause. Each list item can open a chat, an SMS or a phone
 * call to the agent.
 */
package com.telralor.mentimunpay.activities.menu;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.telralor.mentimunpay.BaseActivity;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.manager.NgobrolManager;
import com.telralor.mentimunpay.adapters.TopupPointAdapter;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetTopUpLocationRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.etalazeMentimun.GetTopUpLocationReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.GetTopUpLocationResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupLocations;
import com.telralor.mentimunpay.constants.GenericConstantValue;
import com.telralor.mentimunpay.customView.FontCache;
import com.telralor.mentimunpay.fragments.modalbottomsheet.SetRadiusBottomSheetDialog;
import com.telralor.mentimunpay.helpers.GlobalDialog;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;

public class FindMyAgentActivity extends BaseActivity implements RequestCallback,
    View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        AppCompatSeekBar.OnSeekBarChangeListener, TopupPointAdapter.ActionListener {

  private static final String TAG = "FindMyAgentActivity";

  Toolbar toolbar;

  TextView title;

  TextView tv_radius_from_you;

  TextView tv_no_data;

  RecyclerView rvTopuUpPoint;

  AppCompatSeekBar seekBar;

  /**
   * LocationRequest reads these in milliseconds. The preferred interval is 10 s, updates come no
   * faster than every 5 s, and the request ends after 10 fixes.
   */
  private static int updateInterval = 10000;
  private static int fastestUpdateInterval = 5000;
  private static int numberOfUpdates = 10;

  /**
   * Search radius sent with each query. onProgressChanged sets it to 1–50, and showRadiusDialog
   * passes it on under "RADIUS". onCreate hands its first value, 1, to the seek bar as progress:
   * step 1, so onProgressChanged sets it to 5 before the first search.
   */
  private double radius = 1;

  private GetTopUpLocationRequest topUpLocationRequest;
  private GetTopUpLocationResp topUpLocationResp;
  /**
   * Replaced on every response. It may be null, and the bus handlers treat null the same as an
   * empty list.
   */
  private List<TopupLocations> topupLocations;

  /**
   * Stays null when the Play Services check in onCreate fails. The lifecycle methods test it for
   * null before they use it.
   */
  private GoogleApiClient googleApiClient;

  private TopupPointAdapter topupPointAdapter;

  private Location lastLocation;
  private LocationRequest locationRequest;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Shows the system permission prompt when neither location permission is granted. Every search
    // checks permission again before it reads the location, so a denial only stops those searches.
    checkLocationPermission();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_find_my_agent);
    ButterKnife.bind(this);
    // The client and the location request are built only when Play Services is usable. Otherwise
    // no connection happens, so onConnected never starts a search.
    if (MentimunPayController.getInstance().checkPlayServices(this)) {
      buildApiClient();
      createLocationRequest();
    }
    setupToolbar();
    // The listener is attached before setProgress so that the first progress change already sets
    // radius and the label text. With a max of 10 the bar has 11 steps, 0 to 10, one for each case
    // in onProgressChanged.
    seekBar.setOnSeekBarChangeListener(this);
    seekBar.setProgress((int) radius);
    seekBar.setMax(10);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvTopuUpPoint.setLayoutManager(linearLayoutManager);
    rvTopuUpPoint.setHasFixedSize(true);

    topUpLocationRequest = new GetTopUpLocationRequest(this,this);

    MentimunPayController.getInstance().logSimpleEvent("ACCESS_FIND_MY_AGENT");
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
      getSupportActionBar().setElevation(8.0F);
    }
    title.setText(R.string.title_find_my_agent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The inflated menu supplies the action_search item, which opens the radius sheet.
    getMenuInflater().inflate(R.menu.menu_date_range, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home returns true, which consumes the event. action_search falls through to return false
    // after the sheet is shown.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      case R.id.action_search:
        showRadiusDialog();
        break;
    }
    return false;
  }

  // Each seek bar step selects a search radius
  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    // Ignores any other seek bar. Step 0 gives 1, and every other step i gives i × 5: progress 4
    // gives 20, progress 10 gives 50. Moving the bar does not search; a search uses the new radius
    // on the next button tap or connection.
    if (this.seekBar == seekBar) {
      switch (i) {
        case 0:
          radius = 1;
          break;
        case 1:
          radius = 5;
          break;
        case 2:
          radius = 10;
          break;
        case 3:
          radius = 15;
          break;
        case 4:
          radius = 20;
          break;
        case 5:
          radius = 25;
          break;
        case 6:
          radius = 30;
          break;
        case 7:
          radius = 35;
          break;
        case 8:
          radius = 40;
          break;
        case 9:
          radius = 45;
          break;
        case 10:
          radius = 50;
          break;
      }
      // radius is a double, so the label starts with "20.0" rather than "20", followed by the
      // string resource.
      tv_radius_from_you.setText(radius + getResources().getString(R.string.text_radius_near_you));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onItemAction(final TopupLocations topupLocations, String action) {
    // The action is matched against these exact strings; any other value does nothing. The phone
    // number goes to the handler as it is.
    switch (action){
      case "ngobrol":
        openChat(topupLocations.getName(), topupLocations.getPhonenumber());
        break;
      case "sms":
        sendSms(topupLocations.getPhonenumber());
        break;
      case "telepon":
        callPhoneNumber(topupLocations.getPhonenumber());
        break;
    }
  }

  /**
   * Passes the chat mode, agent name and agent phone to NgobrolManager in a Bundle under these
   * keys.
   */
  public void openChat(String agentName, String agentPhone) {
    String action = "CHAT_TO_AGENT";
    Bundle bundle = new Bundle();
    bundle.putString("NGOBROL_ACTION", action);
    bundle.putString("AGENT_NAME", agentName);
    bundle.putString("AGENT_PHONE", agentPhone);

    NgobrolManager.start(this, bundle);
  }

  private void fetchTopUpLocations(double latitude, double longitude, double radius){
    GetTopUpLocationReq getTopUpLocationReq = new GetTopUpLocationReq(latitude, longitude, radius);
    // The progress dialog shown here is dismissed by every handler below for
    // GET_TOPUP_LOCATION_REQUEST, whether the request succeeds or fails.
    GlobalDialog.showProgressDialog(this);
    topUpLocationRequest.loadTopUpLocation(getTopUpLocationReq);
  }

  /**
   * Otto bus handler. The RequestCallback methods further down handle the same tag over a second
   * path. A fresh adapter is built even when the list is null, and the null-or-empty test then
   * decides whether the list or the "no data" label is visible.
   */
  @Subscribe
  public void onResponseSuccess(ResponseSuccess response) {
    switch (response.getResponseTag().getRequestTag()) {
      case GET_TOPUP_LOCATION_REQUEST:
        GlobalDialog.dismissProgressDialog();
        topUpLocationResp = (GetTopUpLocationResp) response.getResponseTag().getData();
        topupLocations = topUpLocationResp.getTopupLocations();
        topupPointAdapter = new TopupPointAdapter(topupLocations, this, this);
        rvTopuUpPoint.setAdapter(topupPointAdapter);
        if (topupLocations == null || topupLocations.size() == 0) {
          tv_no_data.setVisibility(View.VISIBLE);
          rvTopuUpPoint.setVisibility(View.GONE);
        } else {
          tv_no_data.setVisibility(View.GONE);
          rvTopuUpPoint.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  /**
   * A failed response still carries a GetTopUpLocationResp. Its list, which may be empty, is shown
   * just as on success, and then its message is shown in a dialog.
   */
  @Subscribe
  public void onResponseFailure(ResponseFailure response) {
    switch (response.getResponseTag().getRequestTag()) {
      case GET_TOPUP_LOCATION_REQUEST:
        GlobalDialog.dismissProgressDialog();
        topUpLocationResp = (GetTopUpLocationResp) response.getResponseTag().getData();
        topupLocations = topUpLocationResp.getTopupLocations();
        topupPointAdapter = new TopupPointAdapter(topupLocations, this, this);
        rvTopuUpPoint.setAdapter(topupPointAdapter);
        if (topupLocations == null || topupLocations.size() == 0) {
          tv_no_data.setVisibility(View.VISIBLE);
          rvTopuUpPoint.setVisibility(View.GONE);
        } else {
          tv_no_data.setVisibility(View.GONE);
          rvTopuUpPoint.setVisibility(View.VISIBLE);
        }
        GlobalDialog.showMessage(this, topUpLocationResp.getResponseMessage());
        break;
    }
  }

  @Subscribe
  public void onNetworkFailure(NetworkFailure failure) {
    // A network failure leaves the current list on screen and only reports the connection error.
    switch (failure.getTag()) {
      case GET_TOPUP_LOCATION_REQUEST:
        GlobalDialog.dismissProgressDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
        break;
    }
  }

  /**
   * Unlike the bus handler, this path sets the adapter but leaves the visibility of the list and
   * the empty-state label as they were.
   */
  @Override
  public void onSuccess(VolleyRequestTag tag, Serializable data) {
    switch (tag) {
      case GET_TOPUP_LOCATION_REQUEST:
        GlobalDialog.dismissProgressDialog();
        topUpLocationResp = (GetTopUpLocationResp) data;
        topupLocations = topUpLocationResp.getTopupLocations();
        topupPointAdapter = new TopupPointAdapter(topupLocations, this, this);
        rvTopuUpPoint.setAdapter(topupPointAdapter);
        break;
    }
  }

  /**
   * Shows only the server message; the list currently on screen stays as it is.
   */
  @Override
  public void onFailure(VolleyRequestTag tag, Serializable data) {
    switch (tag) {
      case GET_TOPUP_LOCATION_REQUEST:
        GlobalDialog.dismissProgressDialog();
        topUpLocationResp = (GetTopUpLocationResp) data;
        GlobalDialog.showMessage(this, topUpLocationResp.getResponseMessage());
        break;
    }
  }

  @Override
  public void onNetworkFailure2(VolleyRequestTag tag) {
    switch (tag) {
      case GET_TOPUP_LOCATION_REQUEST:
        GlobalDialog.dismissProgressDialog();
        GlobalDialog.showMessage(this, getString(R.string.error_connection));
        break;
    }
  }

  @Override
  public void onClick(View view) {

  }

  /**
   * Builds the client with this activity as the connection and failure listener. It does not
   * connect here; onStart does that.
   */
  protected synchronized void buildApiClient() {
    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
    builder.addConnectionCallbacks(this);
    builder.addOnConnectionFailedListener(this);
    builder.addApi(LocationServices.API);
    googleApiClient = builder.build();
  }

  /**
   * Asks only when both permissions are missing; holding either one skips the request. Request
   * code 1 asks for both at once.
   */
  public void checkLocationPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {

      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION},
          1);
    }
  }

  /**
   * Either fine or coarse permission is enough for getLastLocation and for location updates.
   */
  private boolean hasLocationPermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * High-accuracy priority favours GPS fixes. The request ends by itself after numberOfUpdates
   * deliveries.
   */
  protected void createLocationRequest() {
    locationRequest = new LocationRequest();
    locationRequest.setInterval(updateInterval);
    locationRequest.setFastestInterval(fastestUpdateInterval);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setNumUpdates(numberOfUpdates);
  }

  public void openLocationSettings() {
    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }

  public void showEnableGpsDialog() {
    // The dialog cannot be dismissed by back or by tapping outside it. OK opens the system
    // location settings and BATAL only closes the dialog. No new search starts when the user
    // returns; that waits for the next connection or a button tap.
    new MaterialDialog.Builder(this)
        .content("Aktifkan GPS ?")
        .contentColor(getApplicationContext().getResources().getColor(R.color.black_text))
        .cancelable(false)
        .backgroundColorRes(R.color.white)
        .typeface(FontCache.loadTypeface(GenericConstantValue.FONT_BOLD_PATH, this),
            FontCache.loadTypeface(GenericConstantValue.FONT_REGULAR_PATH, this))
        .positiveText("OK")
        .negativeText("BATAL")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            openLocationSettings();
          }
        })
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {

          }
        })
        .show();
  }

  /**
   * The sheet gets the current radius under "RADIUS" in its arguments.
   */
  public void showRadiusDialog() {
    SetRadiusBottomSheetDialog setRadiusBottomSheetDialog = new SetRadiusBottomSheetDialog();
    Bundle bundle = new Bundle();
    bundle.putDouble("RADIUS", radius);
    setRadiusBottomSheetDialog.setArguments(bundle);
    setRadiusBottomSheetDialog.show(getSupportFragmentManager(),
        setRadiusBottomSheetDialog.getTag());
  }

  /**
   * Runs on every connection, and onStart reconnects each time, so each return to the screen
   * searches again.
   */
  @Override
  public void onConnected(Bundle bundle) {
    fetchCurrentLocation();
  }

  @Override
  public void onConnectionSuspended(int i) {
    // Reconnects as soon as the connection is suspended; when it comes back, onConnected triggers
    // a new search.
    googleApiClient.connect();
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
  }

  @Override
  public void onLocationChanged(Location location) {
  }

  /**
   * Updates are removed only while the client is connected. onResume starts them again.
   */
  @Override
  protected void onPause() {
    super.onPause();
    stopLocationUpdates();
  }

  /**
   * Fixes arrive at onLocationChanged, which ignores them. Searches read getLastLocation instead.
   */
  protected void startLocationUpdates() {
    checkLocationPermission();
    if (!hasLocationPermission()) {
      return;
    }
    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
  }

  protected void stopLocationUpdates() {
    // removeLocationUpdates needs a connected client, so nothing is done when the client is null
    // or disconnected.
    if (googleApiClient != null && googleApiClient.isConnected()) {
      LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The result is not used here; this call only repeats the Play Services check.
    MentimunPayController.getInstance().checkPlayServices(this);

    if (googleApiClient != null && googleApiClient.isConnected()) {
      startLocationUpdates();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (googleApiClient != null) {
      googleApiClient.connect();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  private void fetchCurrentLocation() {
    checkLocationPermission();
    if (!hasLocationPermission()) {
      return;
    }
    // getLastLocation returns null when no recent fix is cached, for example with GPS off. That
    // case shows the enable-GPS dialog instead of searching.
    lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    if (lastLocation != null) {
      double latitude = lastLocation.getLatitude();
      double longitude = lastLocation.getLongitude();
      Log.d(TAG, latitude + ", " + longitude);
      fetchTopUpLocations(latitude, longitude, radius);
    } else {
      Log.d(TAG, "Tidak bisa mendapatkan lokasi saat ini. Pastikan GPS aktif.");
      showEnableGpsDialog();
    }
  }

  /**
   * Bound to btnSearchTopUp by the view binding; it searches again with the radius the seek bar
   * last set.
   */
  void onClickFabDistance(){
    updateRadius(radius);
  }

  public void updateRadius(double radius){
    // The radius is stored before the permission check, so a later search still uses it even if
    // this one returns early.
    this.radius = radius;
    checkLocationPermission();
    if (!hasLocationPermission()) {
      return;
    }
    lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    if (lastLocation != null) {
      double latitude = lastLocation.getLatitude();
      double longitude = lastLocation.getLongitude();
      GlobalLog.logMessage(TAG, latitude + ", " + longitude);
      fetchTopUpLocations(latitude, longitude, this.radius);
    } else {
      GlobalLog.logMessage(TAG, "Tidak bisa mendapatkan lokasi saat ini. Pastikan GPS aktif.");
      showEnableGpsDialog();
    }
  }

  public void callPhoneNumber(String phoneNumber) {
    // The catch covers both startActivity calls in this method's flow. With no app able to handle
    // the intent, the failure is only logged.
    try {
      Intent callIntent = new Intent(Intent.ACTION_CALL);
      callIntent.setData(Uri.parse("tel:" + phoneNumber));

      // From Android M onward, CALL_PHONE is granted at run time. Without it the method asks with
      // code 1008 and returns without calling, so the user has to tap again after granting.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(this,
            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1008);
          return;
        }
      }

      startActivity(callIntent);

    } catch (ActivityNotFoundException activityException) {
      GlobalLog.logInfo("Calling a Phone Number", "Call failed" + activityException);
    }
  }

  public void sendSms(String phoneNumber) {
    // An smsto: URI opens a messaging app with the recipient filled in but no message body. If no
    // app handles it, the error is only logged.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException activityException) {
      GlobalLog.logInfo("Sending SMS", "SMS failed" + activityException);
    }
  }

  /**
   * Starts this screen from the given activity with no extras; radius begins at its default.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, FindMyAgentActivity.class);
    activity.startActivity(intent);
  }

}
