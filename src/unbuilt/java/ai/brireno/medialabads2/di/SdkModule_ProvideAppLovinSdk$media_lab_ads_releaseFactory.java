package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory implements c {
  public final SdkModule module;

  public final c contextProvider;

  public final c userProvider;

  public final c debugOptionsDelegateProvider;

  public SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(SdkModule module,
      c contextProvider, c userProvider,
      c debugOptionsDelegateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.debugOptionsDelegateProvider = debugOptionsDelegateProvider;
  }

  @Override
  public AppLovinSdk get() {
    // Context, User and DebugOptionsDelegate providers run left to right on every call, so each
    // get() asks the module for an AppLovinSdk with their current values.
    return provideAppLovinSdk$media_lab_ads_release(module, (Context) contextProvider.get(), (User) userProvider.get(), (DebugOptionsDelegate) debugOptionsDelegateProvider.get());
  }

  public static SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory create(SdkModule module,
      c contextProvider, c userProvider,
      c debugOptionsDelegateProvider) {
    return new SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(module, contextProvider, userProvider, debugOptionsDelegateProvider);
  }

  /**
   * Callers already holding the three inputs can use this static method and skip the providers.
   */
  public static AppLovinSdk provideAppLovinSdk$media_lab_ads_release(SdkModule module,
      Context context, User user, DebugOptionsDelegate debugOptionsDelegate) {
    return (AppLovinSdk) b_2.d(module.provideAppLovinSdk$media_lab_ads_release(context, user, debugOptionsDelegate));
  }
}
