/*
 * Stand-in for CrashlyticsCore (com.crashlytics.android.core), which no repository here serves;
 * Crashlytics needs Fabric's service, which this host lacks. It is a no-op kit with the Builder
 * the app calls.
 */
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static class Builder {

        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
