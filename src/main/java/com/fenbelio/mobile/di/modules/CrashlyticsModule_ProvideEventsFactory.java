/*
 * Supplies the Events binding to the Dagger container by delegating to
 * CrashlyticsModule.provideEvents().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.analytics.crashlytics.Events;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of CrashlyticsModule.provideEvents().
 */
public final class CrashlyticsModule_ProvideEventsFactory implements Factory<Events> {
  private final CrashlyticsModule module;

  public CrashlyticsModule_ProvideEventsFactory(CrashlyticsModule module) {
    this.module = module;
  }

  @Override
  public Events get() {
    // Each get() calls the module again, because this factory holds only the module and no result.
    return provideEvents(module);
  }

  public static CrashlyticsModule_ProvideEventsFactory create(CrashlyticsModule module) {
    return new CrashlyticsModule_ProvideEventsFactory(module);
  }

  public static Events provideEvents(CrashlyticsModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEvents());
  }
}
