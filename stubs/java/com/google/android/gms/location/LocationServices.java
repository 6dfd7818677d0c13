/*
 * Stand-in for Play services' LocationServices (com.google.android.gms.location), which no
 * repository here serves; this host has no fused location provider. FusedLocationApi reads the
 * platform LocationManager, which Robolectric shadows. The last location is the newest last-known
 * fix among the enabled providers. Updates come from every enabled provider, on the main thread.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Play services, which throws IllegalStateException for a client that is not connected,
 * these methods never check the client and use only its context.
 */
public class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {

        private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = manager(client);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        @Override
        public void requestLocationUpdates(final GoogleApiClient client, final LocationRequest request,
                                           final LocationListener listener) {
            removeLocationUpdates(client, listener);
            android.location.LocationListener platformListener = new android.location.LocationListener() {
                private int delivered;

                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                    // Fixes from all providers are counted together, so with numUpdates 1 the
                    // first fix from any provider stops every provider.
                    if (++delivered >= request.numUpdates) {
                        removeLocationUpdates(client, listener);
                    }
                }
            };
            registered.put(listener, platformListener);
            LocationManager manager = manager(client);
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, request.interval, 0f, platformListener, Looper.getMainLooper());
            }
        }

        @Override
        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener platformListener = registered.remove(listener);
            if (platformListener != null) {
                manager(client).removeUpdates(platformListener);
            }
        }

        private LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    };
}
