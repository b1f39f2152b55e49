/*
 * Supplies a FetchAccoladesUseCase to the Dagger container. Each get() resolves a
 * PostAccoladesRepository from its provider and passes it to
 * MVPModule.provideFetchAccoladesUseCase.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gallery.accolades.common.data.repository.PostAccoladesRepository;
import com.fenbelio.mobile.gallery.accolades.common.domain.FetchAccoladesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of MVPModule.provideFetchAccoladesUseCase(repository).
 */
public final class MVPModule_ProvideFetchAccoladesUseCaseFactory implements Factory<FetchAccoladesUseCase> {
  private final MVPModule module;

  private final Provider<PostAccoladesRepository> repositoryProvider;

  public MVPModule_ProvideFetchAccoladesUseCaseFactory(MVPModule module, Provider<PostAccoladesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchAccoladesUseCase get() {
    // The repository is fetched on every call, so the use case wraps whatever instance the
    // repository provider returns at that moment. No repository is held by this factory.
    return provideFetchAccoladesUseCase(module, repositoryProvider.get());
  }

  public static MVPModule_ProvideFetchAccoladesUseCaseFactory create(MVPModule module, Provider<PostAccoladesRepository> repositoryProvider) {
    return new MVPModule_ProvideFetchAccoladesUseCaseFactory(module, repositoryProvider);
  }

  public static FetchAccoladesUseCase provideFetchAccoladesUseCase(MVPModule instance, PostAccoladesRepository repository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFetchAccoladesUseCase(repository));
  }
}
