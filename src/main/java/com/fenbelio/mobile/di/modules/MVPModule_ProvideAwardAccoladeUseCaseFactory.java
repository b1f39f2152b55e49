/*
 * Supplies a SubmitAccoladeAwardUseCase to the Dagger container. Each get() resolves an
 * AccoladesPickerRepository from its provider and passes it to
 * MVPModule.provideAwardAccoladeUseCase.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gallery.accolades.picker.data.repository.AccoladesPickerRepository;
import com.fenbelio.mobile.gallery.accolades.picker.domain.SubmitAccoladeAwardUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of MVPModule.provideAwardAccoladeUseCase(repository).
 */
public final class MVPModule_ProvideAwardAccoladeUseCaseFactory implements Factory<SubmitAccoladeAwardUseCase> {
  private final MVPModule module;

  private final Provider<AccoladesPickerRepository> repositoryProvider;

  public MVPModule_ProvideAwardAccoladeUseCaseFactory(MVPModule module, Provider<AccoladesPickerRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubmitAccoladeAwardUseCase get() {
    // The repository is resolved on every call, before the module runs. If the repository provider
    // is the picker-repository factory, each use case gets its own new repository.
    return provideAwardAccoladeUseCase(module, repositoryProvider.get());
  }

  public static MVPModule_ProvideAwardAccoladeUseCaseFactory create(MVPModule module, Provider<AccoladesPickerRepository> repositoryProvider) {
    return new MVPModule_ProvideAwardAccoladeUseCaseFactory(module, repositoryProvider);
  }

  public static SubmitAccoladeAwardUseCase provideAwardAccoladeUseCase(MVPModule instance, AccoladesPickerRepository repository) {
    // A null use case from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAwardAccoladeUseCase(repository));
  }
}
