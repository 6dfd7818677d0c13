/*
 * Stand-in for the platform's hidden com.android.internal.util.Predicate: Fresco 1.5.0 and ACRA 4.9.2
 * refer to it, and android-all 35 (Robolectric's host) no longer has it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
