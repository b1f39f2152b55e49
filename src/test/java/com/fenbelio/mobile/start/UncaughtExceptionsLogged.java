package com.fenbelio.mobile.start;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host side: on a device the platform's handler takes an uncaught exception of a background thread
 * and ends only that app's process. Robolectric runs every test's Application in one JVM, which has
 * no such handler; an analytics SDK of the app then ends the whole JVM (it exits when it finds no
 * handler to pass the exception on to). Threads of an earlier test's app outlive it here, so the
 * host gives the JVM a handler that prints the exception, as the JVM does by default.
 */
public class UncaughtExceptionsLogged implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                error.printStackTrace();
            });
        }
    }
}
