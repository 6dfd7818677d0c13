/*
 * Stand-in for Realm Java 3.x io.realm.log.RealmLog: debug messages go to the Android log.
 */
package io.realm.log;

import android.util.Log;

public final class RealmLog {
    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        Log.d("REALM_JAVA", String.format(message, args));
    }
}
