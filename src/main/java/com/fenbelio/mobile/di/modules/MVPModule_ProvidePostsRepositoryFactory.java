/*
 * Builds a PostsRepository by taking a PostAPI from apiProvider and passing it to
 * MVPModule.providePostsRepository. It is the middle link between the API factory and the use-case
 * factory. create and the constructor only store their arguments, so all the work happens in each
 * get() call.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.PostAPI;
import com.fenbelio.mobile.gallery.posts.repository.PostsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MVPModule_ProvidePostsRepositoryFactory implements Provider<PostsRepository> {
  private final MVPModule module;

  private final Provider<PostAPI> apiProvider;

  public MVPModule_ProvidePostsRepositoryFactory(MVPModule module, Provider<PostAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostsRepository get() {
    return providePostsRepository(module, apiProvider.get());
  }

  public static MVPModule_ProvidePostsRepositoryFactory create(MVPModule module,
      Provider<PostAPI> apiProvider) {
    return new MVPModule_ProvidePostsRepositoryFactory(module, apiProvider);
  }

  /**
   * Static, so a component can call it directly with an api it has already resolved; a null result
   * throws a NullPointerException with the given message.
   */
  public static PostsRepository providePostsRepository(MVPModule instance, PostAPI api) {
    PostsRepository repository = instance.providePostsRepository(api);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
