/*
 * Dagger binding for Clock. get() calls the static provideClock, which asks the held ClockModule
 * for a new Clock each time and throws NullPointerException if it returns null.
 */
package com.fenbelio.mobile.di.modules.clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ClockModule.provideClock().
 */
public final class ClockModule_ProvideClockFactory implements Factory<Clock> {
  private final ClockModule module;

  public ClockModule_ProvideClockFactory(ClockModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideClock(module);
  }

  public static ClockModule_ProvideClockFactory create(ClockModule module) {
    return new ClockModule_ProvideClockFactory(module);
  }

  public static Clock provideClock(ClockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
