package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.collections.ObservableWeakSet;

import android.view.View;

public final class InterstitialModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory implements c {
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
    // Raw cast to ObservableWeakSet, so the View element type is unchecked here. A set holding
    // other types fails later, when an element is used as a View.
    return (ObservableWeakSet) b_2.d(module.provideFriendlyObstructions$media_lab_ads_release());
  }
}
