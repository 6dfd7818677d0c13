/*
 * Stand-in for Fabric's Kit (io.fabric.sdk.android), which no repository here serves. It is the
 * type Fabric.with takes; the kits here do nothing.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
