/*
 * Stand-in for Play services' Task (com.google.android.gms.tasks), which no repository here serves.
 * Only the listener calls the app makes. Tasks.forResult makes the tasks, which are already complete.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
