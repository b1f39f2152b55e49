/*
 * Dagger binding for SharedPreferences. get() resolves ImgurApplication from its Provider and
 * passes it to StorageModule.provideSharedPrefs, which returns the default preferences. When none
 * are stored yet, it first writes a session count of 1. That check repeats on every call, and a
 * null result throws here.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;
import com.fenbelio.mobile.ImgurApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of StorageModule.provideSharedPrefs().
 */
public final class StorageModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<ImgurApplication> appProvider;

  public StorageModule_ProvideSharedPrefsFactory(StorageModule module, Provider<ImgurApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module, appProvider.get());
  }

  public static StorageModule_ProvideSharedPrefsFactory create(StorageModule module, Provider<ImgurApplication> appProvider) {
    return new StorageModule_ProvideSharedPrefsFactory(module, appProvider);
  }

  public static SharedPreferences provideSharedPrefs(StorageModule instance, ImgurApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs(app));
  }
}
