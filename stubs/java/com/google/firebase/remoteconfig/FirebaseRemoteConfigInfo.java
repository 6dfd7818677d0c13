/*
 * Stand-in for FirebaseRemoteConfigInfo (com.google.firebase.remoteconfig), which no repository here
 * serves. It reports the last fetch of the stand-in FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    long getFetchTimeMillis();

    int getLastFetchStatus();

    FirebaseRemoteConfigSettings getConfigSettings();
}
