package com.fenbelio.mobile.start;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.LazyValueHolder;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;

/**
 * Host side: a device process starts Koin once, in the Application's onCreate; Robolectric creates
 * the Application anew for each test in one JVM. Before each test's Application is set up, the
 * previous test's Koin is stopped, so every Application starts its own. Koin's Compose locals keep
 * the Koin of their first use for the whole process; they are pointed at the Koin of the current
 * Application again.
 */
public class KoinPerApplication implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
        resetDefault(KoinApplicationKt.getLocalKoinApplication(), () -> GlobalContext.INSTANCE.get());
        resetDefault(KoinApplicationKt.getLocalKoinScope(),
                () -> GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope());
    }

    private static void resetDefault(CompositionLocal<?> local, Function0<?> value) {
        try {
            Field holder = CompositionLocal.class.getDeclaredField("defaultValueHolder");
            holder.setAccessible(true);
            holder.set(local, new LazyValueHolder<>(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
