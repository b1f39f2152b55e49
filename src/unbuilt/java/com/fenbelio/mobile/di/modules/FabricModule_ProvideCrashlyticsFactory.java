/*
 * Supplies the Crashlytics held by a FabricModule through provideCrashlytics, throwing
 * NullPointerException if the module returns null.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.analytics.fabric.Crashlytics;

import e.a.Factory;

public final class FabricModule_ProvideCrashlyticsFactory implements Factory<Crashlytics> {
  private final FabricModule module;

  public FabricModule_ProvideCrashlyticsFactory(FabricModule module) {
    this.module = module;
  }

  @Override
  public Crashlytics get() {    
    // FabricModule assigns this field only in its constructor, so every get on the same module
    // returns that one instance.
    Crashlytics provided = module.provideCrashlytics();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Crashlytics> create(FabricModule module) {
    return new FabricModule_ProvideCrashlyticsFactory(module);
  }
}
