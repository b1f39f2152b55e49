/*
 * Wires seventeen fields of an existing AnaAdController from seventeen providers. The constructor
 * and create store one provider per field, and injectMembers asks each provider for its value and
 * hands it to the matching static inject method, which assigns the field directly. The providers
 * are raw, so each value is cast to its field type only at injection time, and a provider put in
 * the wrong slot compiles but throws ClassCastException there. Fields are set one after another in
 * the constructor's parameter order, not in the alphabetical order of the declarations.
 */
package ai.brireno.medialabads2.ana;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.ana.mraid.MraidHelper;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.OmHelper;
import ai.brireno.medialabads2.collections.ObservableWeakSet;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.AdActivityProvider;
import ai.brireno.medialabads2.di.AdaptiveConfig;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

public final class AnaAdController_MembersInjector implements MembersInjector {
    public final Provider adActivityProviderSource;
    public final Provider adUnitConfigManagerSource;
    public final Provider adUnitNameSource;
    public final Provider adUnitSource;
    public final Provider adViewContainerSource;
    public final Provider adaptiveConfigSource;
    public final Provider adsVisibilityTrackerSource;
    public final Provider analyticsSource;
    public final Provider anaWebViewFactorySource;
    public final Provider friendlyObstructionsSource;
    public final Provider handlerSource;
    /**
     * logSource and loggerSource both supply a BrireNoAdUnitLog but feed different fields,
     * logging and logger; exchanging them gives no type error.
     */
    public final Provider logSource;
    public final Provider loggerSource;
    public final Provider mraidHelperSource;
    public final Provider omHelperSource;
    public final Provider pixelHandlerSource;
    public final Provider sharedPreferencesSource;

    /**
     * Parameter order is the order injectMembers uses and differs from the declaration order.
     * Every parameter has the same raw type, so callers must match positions, not names.
     */
    public AnaAdController_MembersInjector(Provider adActivityProviderSource, Provider adUnitSource, Provider adUnitNameSource, Provider omHelperSource, Provider friendlyObstructionsSource, Provider logSource, Provider adsVisibilityTrackerSource, Provider adUnitConfigManagerSource, Provider loggerSource, Provider pixelHandlerSource, Provider anaWebViewFactorySource, Provider adViewContainerSource, Provider mraidHelperSource, Provider analyticsSource, Provider sharedPreferencesSource, Provider handlerSource, Provider adaptiveConfigSource) {
        this.adActivityProviderSource = adActivityProviderSource;
        this.adUnitSource = adUnitSource;
        this.adUnitNameSource = adUnitNameSource;
        this.omHelperSource = omHelperSource;
        this.friendlyObstructionsSource = friendlyObstructionsSource;
        this.logSource = logSource;
        this.adsVisibilityTrackerSource = adsVisibilityTrackerSource;
        this.adUnitConfigManagerSource = adUnitConfigManagerSource;
        this.loggerSource = loggerSource;
        this.pixelHandlerSource = pixelHandlerSource;
        this.anaWebViewFactorySource = anaWebViewFactorySource;
        this.adViewContainerSource = adViewContainerSource;
        this.mraidHelperSource = mraidHelperSource;
        this.analyticsSource = analyticsSource;
        this.sharedPreferencesSource = sharedPreferencesSource;
        this.handlerSource = handlerSource;
        this.adaptiveConfigSource = adaptiveConfigSource;
    }

    /**
     * Takes the constructor's exact parameter list and forwards it unchanged, returning the
     * injector typed as the MembersInjector interface.
     */
    public static MembersInjector create(Provider adActivityProviderSource, Provider adUnitSource, Provider adUnitNameSource, Provider omHelperSource, Provider friendlyObstructionsSource, Provider logSource, Provider adsVisibilityTrackerSource, Provider adUnitConfigManagerSource, Provider loggerSource, Provider pixelHandlerSource, Provider anaWebViewFactorySource, Provider adViewContainerSource, Provider mraidHelperSource, Provider analyticsSource, Provider sharedPreferencesSource, Provider handlerSource, Provider adaptiveConfigSource) {
        return new AnaAdController_MembersInjector(adActivityProviderSource, adUnitSource, adUnitNameSource, omHelperSource, friendlyObstructionsSource, logSource, adsVisibilityTrackerSource, adUnitConfigManagerSource, loggerSource, pixelHandlerSource, anaWebViewFactorySource, adViewContainerSource, mraidHelperSource, analyticsSource, sharedPreferencesSource, handlerSource, adaptiveConfigSource);
    }

    /**
     * Each static inject method, starting with this one, assigns one field with no null check, so
     * a null from a provider is stored as null. Direct assignment also needs each target field to
     * stay visible within this package.
     */
    public static void injectAdActivityProvider(AnaAdController anaAdController, AdActivityProvider adActivityProvider) {
        anaAdController.adActivityProvider = adActivityProvider;
    }

    public static void injectAdUnit(AnaAdController anaAdController, AdUnit adUnit) {
        anaAdController.adUnit = adUnit;
    }

    public static void injectAdUnitConfigManager(AnaAdController anaAdController, AdUnitConfigManager adUnitConfigManager) {
        anaAdController.adUnitConfigManager = adUnitConfigManager;
    }

    public static void injectAdUnitName(AnaAdController anaAdController, String adUnitName) {
        anaAdController.adUnitName = adUnitName;
    }

    /**
     * The field is named adViewContainer but holds an AnaAdView supplied by adViewContainerSource.
     */
    public static void injectAdViewContainer(AnaAdController anaAdController, AnaAdView anaAdView) {
        anaAdController.adViewContainer = anaAdView;
    }

    public static void injectAdaptiveConfig(AnaAdController anaAdController, AdaptiveConfig adaptiveConfig) {
        anaAdController.adaptiveConfig = adaptiveConfig;
    }

    public static void injectAdsVisibilityTracker(AnaAdController anaAdController, AdsVisibilityTracker adsVisibilityTracker) {
        anaAdController.adsVisibilityTracker = adsVisibilityTracker;
    }

    public static void injectAnaWebViewFactory(AnaAdController anaAdController, AnaWebViewFactory anaWebViewFactory) {
        anaAdController.anaWebViewFactory = anaWebViewFactory;
    }

    public static void injectAnalytics(AnaAdController anaAdController, Analytics analytics) {
        anaAdController.analytics = analytics;
    }

    /**
     * Only the raw type is checked when the value is cast in injectMembers, so the View element
     * type rests on what the provider returns.
     */
    public static void injectFriendlyObstructions(AnaAdController anaAdController, ObservableWeakSet<View> observableWeakSet) {
        anaAdController.friendlyObstructions = observableWeakSet;
    }

    public static void injectHandler(AnaAdController anaAdController, Handler handler) {
        anaAdController.handler = handler;
    }

    public static void injectLogger(AnaAdController anaAdController, BrireNoAdUnitLog brireNoAdUnitLog) {
        anaAdController.logger = brireNoAdUnitLog;
    }

    /**
     * Writes logging, not logger. injectLogging and injectLogger take the same argument types, so
     * calling the wrong one silently puts the value in the other field.
     */
    public static void injectLogging(AnaAdController anaAdController, BrireNoAdUnitLog brireNoAdUnitLog) {
        anaAdController.logging = brireNoAdUnitLog;
    }

    public static void injectMraidHelper(AnaAdController anaAdController, MraidHelper mraidHelper) {
        anaAdController.mraidHelper = mraidHelper;
    }

    public static void injectOmHelper(AnaAdController anaAdController, OmHelper omHelper) {
        anaAdController.omHelper = omHelper;
    }

    public static void injectPixelHandler(AnaAdController anaAdController, PixelHandler pixelHandler) {
        anaAdController.pixelHandler = pixelHandler;
    }

    public static void injectSharedPreferences(AnaAdController anaAdController, SharedPreferences sharedPreferences) {
        anaAdController.sharedPreferences = sharedPreferences;
    }

    /**
     * Entry through the raw interface: an object that is not an AnaAdController throws
     * ClassCastException here, before any provider is called.
     */
    public void injectMembers(Object instance) {
        injectMembers((AnaAdController) instance);
    }

    /**
     * Each get() runs once per injected controller, so whether two controllers share a helper or
     * get their own depends on how each provider is scoped. If a provider throws, the fields
     * assigned before it stay set and the later ones keep their previous values.
     */
    public void injectMembers(AnaAdController anaAdController) {
        injectAdActivityProvider(anaAdController, (AdActivityProvider) this.adActivityProviderSource.get());
        injectAdUnit(anaAdController, (AdUnit) this.adUnitSource.get());
        // adUnitName is a plain String, so any String-typed provider fits; the cast only rules out
        // values that are not Strings.
        injectAdUnitName(anaAdController, (String) this.adUnitNameSource.get());
        injectOmHelper(anaAdController, (OmHelper) this.omHelperSource.get());
        injectFriendlyObstructions(anaAdController, (ObservableWeakSet) this.friendlyObstructionsSource.get());
        injectLogging(anaAdController, (BrireNoAdUnitLog) this.logSource.get());
        injectAdsVisibilityTracker(anaAdController, (AdsVisibilityTracker) this.adsVisibilityTrackerSource.get());
        injectAdUnitConfigManager(anaAdController, (AdUnitConfigManager) this.adUnitConfigManagerSource.get());
        injectLogger(anaAdController, (BrireNoAdUnitLog) this.loggerSource.get());
        injectPixelHandler(anaAdController, (PixelHandler) this.pixelHandlerSource.get());
        injectAnaWebViewFactory(anaAdController, (AnaWebViewFactory) this.anaWebViewFactorySource.get());
        // adViewContainerSource must yield an AnaAdView; a wider view type fails this cast.
        injectAdViewContainer(anaAdController, (AnaAdView) this.adViewContainerSource.get());
        injectMraidHelper(anaAdController, (MraidHelper) this.mraidHelperSource.get());
        injectAnalytics(anaAdController, (Analytics) this.analyticsSource.get());
        injectSharedPreferences(anaAdController, (SharedPreferences) this.sharedPreferencesSource.get());
        injectHandler(anaAdController, (Handler) this.handlerSource.get());
        // AdaptiveConfig comes last, so it is still unset whenever any earlier provider fails.
        injectAdaptiveConfig(anaAdController, (AdaptiveConfig) this.adaptiveConfigSource.get());
    }
}
