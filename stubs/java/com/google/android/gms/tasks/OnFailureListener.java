/*
 * Stand-in for Play services' OnFailureListener (com.google.android.gms.tasks), which no repository
 * here serves.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
