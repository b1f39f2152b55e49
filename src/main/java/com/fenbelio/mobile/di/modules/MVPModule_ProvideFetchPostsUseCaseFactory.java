/*
 * Supplies FetchPostsUseCase by taking a PostsRepository from repoProvider and passing it to
 * MVPModule.provideFetchPostsUseCase. It is the last link in the posts chain: PostAPI feeds the
 * repository factory, whose output feeds this one. Nothing is cached here, so whether repositories
 * are shared depends on repoProvider.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCase;
import com.fenbelio.mobile.gallery.posts.repository.PostsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MVPModule_ProvideFetchPostsUseCaseFactory implements Provider<FetchPostsUseCase> {
  private final MVPModule module;

  private final Provider<PostsRepository> repoProvider;

  public MVPModule_ProvideFetchPostsUseCaseFactory(MVPModule module,
      Provider<PostsRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public FetchPostsUseCase get() {
    // The repository is requested on every call, before the module method runs, so a failing
    // repository provider stops the call here.
    return provideFetchPostsUseCase(module, repoProvider.get());
  }

  public static MVPModule_ProvideFetchPostsUseCaseFactory create(MVPModule module,
      Provider<PostsRepository> repoProvider) {
    return new MVPModule_ProvideFetchPostsUseCaseFactory(module, repoProvider);
  }

  public static FetchPostsUseCase provideFetchPostsUseCase(MVPModule instance,
      PostsRepository repo) {
    FetchPostsUseCase useCase = instance.provideFetchPostsUseCase(repo);
    // A null use case from the module is rejected with a NullPointerException.
    Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
