/*
 * Dagger factory that gets the ImgurAmplitudeClient from an AmplitudeModule instance. get and the
 * static provideAmplitudeClient both go through the module's provides method.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmplitudeModule_ProvideAmplitudeClientFactory implements Factory<ImgurAmplitudeClient> {
  private final AmplitudeModule module;

  public AmplitudeModule_ProvideAmplitudeClientFactory(AmplitudeModule module) {
    this.module = module;
  }

  @Override
  public ImgurAmplitudeClient get() {
    return provideAmplitudeClient(module);
  }

  public static AmplitudeModule_ProvideAmplitudeClientFactory create(AmplitudeModule module) {
    return new AmplitudeModule_ProvideAmplitudeClientFactory(module);
  }

  public static ImgurAmplitudeClient provideAmplitudeClient(AmplitudeModule instance) {
    // Each call asks the module again, and a null result makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAmplitudeClient());
  }
}
