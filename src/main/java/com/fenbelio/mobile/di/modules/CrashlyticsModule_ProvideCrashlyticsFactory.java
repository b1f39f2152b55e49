/*
 * Supplies the Crashlytics binding to the Dagger container by delegating to
 * CrashlyticsModule.provideCrashlytics().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of CrashlyticsModule.provideCrashlytics().
 */
public final class CrashlyticsModule_ProvideCrashlyticsFactory implements Factory<Crashlytics> {
  private final CrashlyticsModule module;

  public CrashlyticsModule_ProvideCrashlyticsFactory(CrashlyticsModule module) {
    this.module = module;
  }

  @Override
  public Crashlytics get() {
    // This factory keeps no result. Every get() makes a fresh call to the module, and the module
    // alone decides whether a new object comes back.
    return provideCrashlytics(module);
  }

  public static CrashlyticsModule_ProvideCrashlyticsFactory create(CrashlyticsModule module) {
    return new CrashlyticsModule_ProvideCrashlyticsFactory(module);
  }

  public static Crashlytics provideCrashlytics(CrashlyticsModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
  }
}
