/*
 * Stand-in for Fabric (io.fabric.sdk.android), which no repository here serves; crash reporting
 * needs Fabric's service, which this host lacks. Fabric.with accepts the kits and starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
