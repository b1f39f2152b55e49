/*
 * Supplies a FabricModule's Events object through provideEvents and rejects a null result with
 * NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.analytics.fabric.Events;

import e.a.Factory;

public final class FabricModule_ProvideEventsFactory implements Factory<Events> {
  private final FabricModule module;

  public FabricModule_ProvideEventsFactory(FabricModule module) {
    this.module = module;
  }

  @Override
  public Events get() {    
    // The module returns the EventsImpl built in its constructor, so repeated gets share one
    // instance.
    Events provided = module.provideEvents();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Events> create(FabricModule module) {
    return new FabricModule_ProvideEventsFactory(module);
  }
}
