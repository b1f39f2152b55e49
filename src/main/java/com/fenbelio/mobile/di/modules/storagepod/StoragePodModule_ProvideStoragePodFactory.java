/*
 * Dagger binding for StoragePod. get() asks the held StoragePodModule, which returns the single
 * pod it created, so every consumer served through one module shares the stored objects and their
 * ids. A null result throws.
 */
package com.fenbelio.mobile.di.modules.storagepod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of StoragePodModule.provideStoragePod().
 */
public final class StoragePodModule_ProvideStoragePodFactory implements Factory<StoragePod> {
  private final StoragePodModule module;

  public StoragePodModule_ProvideStoragePodFactory(StoragePodModule module) {
    this.module = module;
  }

  @Override
  public StoragePod get() {
    return provideStoragePod(module);
  }

  public static StoragePodModule_ProvideStoragePodFactory create(StoragePodModule module) {
    return new StoragePodModule_ProvideStoragePodFactory(module);
  }

  public static StoragePod provideStoragePod(StoragePodModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoragePod());
  }
}
