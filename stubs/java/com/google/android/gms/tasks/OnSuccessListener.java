/*
 * Stand-in for Play services' OnSuccessListener (com.google.android.gms.tasks), which no repository
 * here serves.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
