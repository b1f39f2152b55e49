/*
 * Supplies FirebaseAnalytics to the Dagger container by delegating to
 * FirebaseModule.provideFirebaseAnalytics().
 */
package com.fenbelio.mobile.di.modules;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of FirebaseModule.provideFirebaseAnalytics().
 */
public final class FirebaseModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseAnalyticsFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    // This factory caches nothing of its own. Each get() goes back to the module, whose
    // getInstance call returns the shared instance.
    return provideFirebaseAnalytics(module);
  }

  public static FirebaseModule_ProvideFirebaseAnalyticsFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseAnalyticsFactory(module);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(FirebaseModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics());
  }
}
