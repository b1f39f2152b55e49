package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ImgurABTestsModule.provideABTest().
 */
public final class ImgurABTestsModule_ProvideABTestFactory implements Factory<ImgurABTest> {
  private final ImgurABTestsModule module;

  public ImgurABTestsModule_ProvideABTestFactory(ImgurABTestsModule module) {
    this.module = module;
  }

  @Override
  public ImgurABTest get() {
    return provideABTest(module);
  }

  public static ImgurABTestsModule_ProvideABTestFactory create(ImgurABTestsModule module) {
    return new ImgurABTestsModule_ProvideABTestFactory(module);
  }

  public static ImgurABTest provideABTest(ImgurABTestsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideABTest());
  }
}
