/*
 * Each static method stores one dependency in the matching lateinit field of an AdLoaderAppLovin,
 * and the private constructor leaves the class with no instances. Reading any of those fields
 * before it is filled throws, so all of them must be set before the loader reads appLovinSdk or
 * debugOptionsController.
 */
package ai.brireno.medialabads2.banners.internal.adserver.applovin;

import ai.brireno.medialabads2.data.ContentUrls;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import javax.inject.Provider;

/**
 * Fills the fields that AdLoaderAppLovin adds to AdLoader (BannerComponent.inject), one static
 * setter per field.
 */
public final class AdLoaderAppLovin_MembersInjector {
  private AdLoaderAppLovin_MembersInjector() {
  }

  public static void injectAppLovinSdk(AdLoaderAppLovin instance, AppLovinSdk appLovinSdk) {
    instance.appLovinSdk = appLovinSdk;
  }

  /**
   * Stores the provider rather than a view, so each request can take a new MaxAdView from it.
   */
  public static void injectAppLovinAdViewProvider(AdLoaderAppLovin instance,
      Provider<MaxAdView> appLovinAdViewProvider) {
    instance.appLovinAdViewProvider = appLovinAdViewProvider;
  }

  public static void injectContentUrls(AdLoaderAppLovin instance, ContentUrls contentUrls) {
    instance.contentUrls = contentUrls;
  }

  public static void injectRemoteConfig(AdLoaderAppLovin instance,
      RemoteConfigServiceType remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectDebugOptionsController(AdLoaderAppLovin instance,
      DebugOptionsController debugOptionsController) {
    instance.debugOptionsController = debugOptionsController;
  }
}
