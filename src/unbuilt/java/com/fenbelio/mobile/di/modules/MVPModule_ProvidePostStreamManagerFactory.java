/*
 * Provides the post stream manager by calling the module on each get(); no instance is kept here,
 * so any sharing depends on the module. A null result is rejected with NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.gallery.inside.PostStreamManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MVPModule_ProvidePostStreamManagerFactory implements Provider<PostStreamManager> {
  private final MVPModule module;

  public MVPModule_ProvidePostStreamManagerFactory(MVPModule module) {
    this.module = module;
  }

  @Override
  public PostStreamManager get() {
    return providePostStreamManager(module);
  }

  public static MVPModule_ProvidePostStreamManagerFactory create(MVPModule module) {
    return new MVPModule_ProvidePostStreamManagerFactory(module);
  }

  public static PostStreamManager providePostStreamManager(MVPModule instance) {
    // Preconditions.checkNotNull returns the value unchanged or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providePostStreamManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
