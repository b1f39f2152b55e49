/*
 * Supplies InterstitialModule's ObservableWeakSet of Views through get() or a static call,
 * checking only that it is non-null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.collections.ObservableWeakSet;

import android.view.View;

public final class InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public ObservableWeakSet<View> get() {
    return provideFriendlyObstructions$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory(module);
  }

  public static ObservableWeakSet<View> provideFriendlyObstructions$media_lab_ads_release(
      InterstitialModule module) {
    // Cast to raw ObservableWeakSet and returned as ObservableWeakSet<View>, an unchecked
    // conversion; a null set from the module throws NullPointerException. Whether callers share
    // one set depends on what the module returns.
    return (ObservableWeakSet) Preconditions.checkNotNullFromProvides(module.provideFriendlyObstructions$media_lab_ads_release());
  }
}
