/*
 * Stand-in for FirebaseRemoteConfigSettings (com.google.firebase.remoteconfig), which no repository
 * here serves. The app only reads it; developer mode is off.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
