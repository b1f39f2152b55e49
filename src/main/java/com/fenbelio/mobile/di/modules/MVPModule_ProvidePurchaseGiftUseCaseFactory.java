/*
 * Provides the gift purchase use case by passing a repository to the module's provider method. The
 * repository provider is asked again on every get(), so each use case gets whatever instance that
 * provider returns at the time. A null result from the module is rejected with
 * NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gifting.data.domain.PurchaseGiftUseCase;
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MVPModule_ProvidePurchaseGiftUseCaseFactory implements Provider<PurchaseGiftUseCase> {
  private final MVPModule module;

  /**
   * Resolved on each get() call rather than once at construction.
   */
  private final Provider<GiftingRepository> repoProvider;

  public MVPModule_ProvidePurchaseGiftUseCaseFactory(MVPModule module,
      Provider<GiftingRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public PurchaseGiftUseCase get() {
    return providePurchaseGiftUseCase(module, repoProvider.get());
  }

  public static MVPModule_ProvidePurchaseGiftUseCaseFactory create(MVPModule module,
      Provider<GiftingRepository> repoProvider) {
    return new MVPModule_ProvidePurchaseGiftUseCaseFactory(module, repoProvider);
  }

  public static PurchaseGiftUseCase providePurchaseGiftUseCase(MVPModule instance,
      GiftingRepository repo) {
    // Preconditions.checkNotNull returns the value unchanged or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providePurchaseGiftUseCase(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
