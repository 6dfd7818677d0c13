/*
 * An Otto bus whose post always delivers on the main thread. Events posted on the main thread go
 * straight to the bus, while the rest are queued on a main-looper Handler and posted from there.
 */
package com.telralor.mentimunpay.helpers;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
