/*
 * Supplies ImgurAuth to the Dagger container. Each get() resolves the SharedPreferences from its
 * provider and passes them to AuthModule.provideImgurAuth, which builds a new ImgurAuth over them.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of AuthModule.provideImgurAuth().
 */
public final class AuthModule_ProvideImgurAuthFactory implements Factory<ImgurAuth> {
  private final AuthModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public AuthModule_ProvideImgurAuthFactory(AuthModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ImgurAuth get() {
    // This factory keeps no instance, so a single shared ImgurAuth depends on how the container
    // wraps this factory.
    return provideImgurAuth(module, prefsProvider.get());
  }

  public static AuthModule_ProvideImgurAuthFactory create(AuthModule module, Provider<SharedPreferences> prefsProvider) {
    return new AuthModule_ProvideImgurAuthFactory(module, prefsProvider);
  }

  public static ImgurAuth provideImgurAuth(AuthModule instance, SharedPreferences prefs) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideImgurAuth(prefs));
  }
}
