/*
 * Supplies the Config binding to the Dagger container by delegating to
 * ConfigModule.provideRemoteConfigModule(), whose return type is Config.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.configuration.Config;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ConfigModule.provideRemoteConfigModule().
 */
public final class ConfigModule_ProvideRemoteConfigModuleFactory implements Factory<Config> {
  private final ConfigModule module;

  public ConfigModule_ProvideRemoteConfigModuleFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Config get() {
    // This factory caches nothing, so each get() calls the module again.
    return provideRemoteConfigModule(module);
  }

  public static ConfigModule_ProvideRemoteConfigModuleFactory create(ConfigModule module) {
    return new ConfigModule_ProvideRemoteConfigModuleFactory(module);
  }

  public static Config provideRemoteConfigModule(ConfigModule instance) {
    // A null Config from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigModule());
  }
}
