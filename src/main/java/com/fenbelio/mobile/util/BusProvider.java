package com.fenbelio.mobile.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's event bus. Events posted from any thread reach their subscribers on the main thread.
 */
public final class BusProvider {

    private static final MainPostingBus BUS = new MainPostingBus();

    private BusProvider() {
    }

    public static MainPostingBus getInstance() {
        return BUS;
    }

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    /**
     * A bus that hands events posted off the main thread over to the main thread.
     */
    public static class MainPostingBus extends Bus {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mainHandler.post(() -> MainPostingBus.super.post(event));
            }
        }
    }
}
