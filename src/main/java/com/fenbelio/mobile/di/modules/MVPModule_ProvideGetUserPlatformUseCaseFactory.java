/*
 * Provides the use case for getting a user's platforms by calling the module's provider method on
 * each get(). No instance is kept here, so any reuse depends on the module. The static method can
 * also be called without a factory, and a null result is rejected with NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gifting.data.domain.GetUserPlatformsUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MVPModule_ProvideGetUserPlatformUseCaseFactory implements Provider<GetUserPlatformsUseCase> {
  private final MVPModule module;

  public MVPModule_ProvideGetUserPlatformUseCaseFactory(MVPModule module) {
    this.module = module;
  }

  @Override
  public GetUserPlatformsUseCase get() {
    return provideGetUserPlatformUseCase(module);
  }

  public static MVPModule_ProvideGetUserPlatformUseCaseFactory create(MVPModule module) {
    return new MVPModule_ProvideGetUserPlatformUseCaseFactory(module);
  }

  public static GetUserPlatformsUseCase provideGetUserPlatformUseCase(MVPModule instance) {
    // Preconditions.checkNotNull returns the value unchanged or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideGetUserPlatformUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
