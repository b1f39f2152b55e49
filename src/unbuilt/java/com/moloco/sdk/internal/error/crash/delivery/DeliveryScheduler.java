/*
 * Declares a suspending scheduler for delivery work: one call lists pending work under a name, and
 * the other schedules named work after a delay and returns its info.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeliveryScheduler {
    // Qualified so the initializer names the nested class's instance rather than this field.
    @NotNull
    public static final Companion Companion = DeliveryScheduler.Companion.INSTANCE;
    /**
     * The two work-name constants are duplicated on the Companion with identical values, so a
     * change to one copy has to be made in both.
     */
    @NotNull
    public static final String appStartScanName = "app_start_scan";
    @NotNull
    public static final String workManagerName = "workmanager";

    @Nullable
    Object getPendingWork(@NotNull String workName, @NotNull Continuation<? super List<? extends DeliveryWorkInfo>> continuation);

    @Nullable
    Object schedule(long delayMs, @NotNull String workName, @NotNull Continuation<? super DeliveryWorkInfo> continuation);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String appStartScanName = "app_start_scan";
        @NotNull
        public static final String workManagerName = "workmanager";
    }
}
