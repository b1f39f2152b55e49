package com.fenbelio.mobile.start;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host side: a device process starts Koin once, in the Application's onCreate; Robolectric creates
 * the Application anew for each test in one JVM. Before each test's Application is set up, the
 * previous test's Koin is stopped, so every Application starts its own.
 */
public class KoinPerApplication implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
