/*
 * Supplies the ImgurApplication to the Dagger container by delegating to
 * AppModule.provideApplication().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of AppModule.provideApplication().
 */
public final class AppModule_ProvideApplicationFactory implements Factory<ImgurApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImgurApplication get() {
    // This factory stores nothing, so each get() asks the module again, and the module decides
    // which application object comes back.
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static ImgurApplication provideApplication(AppModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
