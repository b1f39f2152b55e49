/*
 * Supplies FeedApi instances to the Dagger container by delegating to ApiModule.provideFeedApi().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.FeedApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ApiModule.provideFeedApi().
 */
public final class ApiModule_ProvideFeedApiFactory implements Factory<FeedApi> {
  private final ApiModule module;

  public ApiModule_ProvideFeedApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FeedApi get() {
    // Nothing is cached here, so each get() calls the module method again.
    return provideFeedApi(module);
  }

  public static ApiModule_ProvideFeedApiFactory create(ApiModule module) {
    return new ApiModule_ProvideFeedApiFactory(module);
  }

  public static FeedApi provideFeedApi(ApiModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedApi());
  }
}
