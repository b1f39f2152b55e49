/*
 * Supplies CommentApi instances to the Dagger container by delegating to
 * ApiModule.provideCommentApi().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.CommentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ApiModule.provideCommentApi().
 */
public final class ApiModule_ProvideCommentApiFactory implements Factory<CommentApi> {
  private final ApiModule module;

  public ApiModule_ProvideCommentApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CommentApi get() {
    // This factory keeps no result, so each get() calls the module method again.
    return provideCommentApi(module);
  }

  public static ApiModule_ProvideCommentApiFactory create(ApiModule module) {
    return new ApiModule_ProvideCommentApiFactory(module);
  }

  public static CommentApi provideCommentApi(ApiModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so null is never handed to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentApi());
  }
}
