/*
 * Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig), which no repository here
 * serves; it needs Google's service, which this host lacks. stubs/remote-config.properties (read
 * from the working directory, the project's root under Maven) stands for the console: a fetch
 * reads it (no file: no values), and activateFetched makes its values the ones the getters
 * answer. A key it lacks answers the library's built-in default: false for booleans, "" for
 * strings. The app sets no defaults of its own.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {

    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private static FirebaseRemoteConfig instance;

    private final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private long fetchTimeMillis = -1;
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        final int status = lastFetchStatus;
        final long time = fetchTimeMillis;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public long getFetchTimeMillis() {
                return time;
            }

            @Override
            public int getLastFetchStatus() {
                return status;
            }

            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return settings;
            }
        };
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        Properties values = new Properties();
        try (Reader in = new FileReader("stubs/remote-config.properties")) {
            values.load(in);
        } catch (IOException e) {
            // no settings file: a console that holds no values
        }
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        fetchTimeMillis = System.currentTimeMillis();
        fetched = values;
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** As the library: "true", "1", "yes", "y" and "on" (any case) are true. */
    public boolean getBoolean(String key) {
        return getString(key).toLowerCase().matches("true|1|yes|y|on");
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
