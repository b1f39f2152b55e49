/*
 * Connects one IMA AdsLoader request to a renderer listener. The constructor registers the handler
 * with the loader for both the loaded and error callbacks. Whichever callback runs detaches both
 * registrations before acting, so later loader events no longer reach this handler. On error the
 * listener gets a RendererError wrapping the IMA AdError. On success the AdsManager goes to the
 * controller and is initialised with fresh rendering settings, the controller is hooked to the ad
 * container's view events, and the listener is told the ad rendered. Every IMA call goes through
 * the static wrappers at the end of the class.
 */
package com.valtator.render;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.BaseDisplayContainer;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import d.b.RendererError;

/**
 * T must implement both listener interfaces because the handler calls onError on failure and
 * onAdRendered on success on the same object.
 */
class AdLoadHandler<T extends Renderer.Listener & RendererError.ErrorListener> implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {
   /**
    * Receives exactly one outcome call from whichever loader callback runs.
    */
   final T listener;
   /**
    * Gets the loaded AdsManager and is registered on the ad container for attach, layout and
    * scroll events; its g member supplies the display container.
    */
   final ImaVideoAdController controller;
   /**
    * Kept so both callbacks can unregister this handler from the same loader that the constructor
    * registered it with.
    */
   final AdsLoader loader;

   /**
    * Registration happens inside the constructor, so a new handler starts listening as soon as it
    * is built. When the IMA SDK is disabled both add wrappers return without registering, and this
    * loader then delivers no callback to the handler.
    */
   AdLoadHandler(T listener, ImaVideoAdController controller, AdsLoader loader) {
      this.listener = listener;
      this.controller = controller;
      this.loader = loader;
      safedk_AdsLoader_addAdsLoadedListener_0d9c859915d920f390198439398677b8(loader, this);
      safedk_AdsLoader_addAdErrorListener_f7f12ec2342a62bf879430cb9dda159b(loader, this);
   }

   @Override
   public void onAdError(AdErrorEvent event) {
      // Both registrations are removed before the listener is notified, so the handler is detached
      // even if onError throws or starts another load on the same loader.
      safedk_AdsLoader_removeAdErrorListener_a365114cfb597d2ec2af4243182066c4(loader, this);
      safedk_AdsLoader_removeAdsLoadedListener_936841b31e765f6c8a096655856aeb4d(loader, this);
      // The IMA AdError is kept as the cause. With the SDK disabled, the getError wrapper yields a
      // generated empty AdError rather than null.
      listener.onError(new RendererError(RendererError.ErrorType.RENDERER_ERROR, "Error loading VAST video", safedk_AdErrorEvent_getError_174661061f65522e3ef2d0462e4a889c(event)));
   }

   @Override
   public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
      // Detaches both callbacks first, as onAdError does, so a later error event from this loader
      // cannot also report a failure after success.
      safedk_AdsLoader_removeAdsLoadedListener_936841b31e765f6c8a096655856aeb4d(loader, this);
      safedk_AdsLoader_removeAdErrorListener_a365114cfb597d2ec2af4243182066c4(loader, this);

      AdsManager manager = safedk_AdsManagerLoadedEvent_getAdsManager_159b0832b0d4d57294c95c91f0ffc161(event);
      // A new settings object is created for each load from the factory singleton, so values set
      // on it here do not carry over to other loads.
      AdsRenderingSettings settings = safedk_ImaSdkFactory_createAdsRenderingSettings_81105e18efb0c9c4f2036c6d3fb38a27(safedk_ImaSdkFactory_getInstance_58aece73bcedec27047a1e00c32e008f());

      // VideoAdRenderer.b.a receives the settings before init reads them.
      VideoAdRenderer.b.a(settings);

      // The controller receives the manager before init runs and before any view listener or the
      // outer listener can call into the controller.
      controller.a(manager);

      // Initialises the manager with the same settings object that was passed to
      // VideoAdRenderer.b.a just above.
      safedk_BaseManager_init_7c8374e0b330612c0dd09e98a1053764(manager, settings);

      // getDisableUi is read only after both b.a and init have had the settings. Alpha 0 makes the
      // container invisible while it stays laid out and attached, so the listeners below still
      // receive events.
      if (safedk_AdsRenderingSettings_getDisableUi_1b9b1603ac4d67ce916e58ee0aedb36b(settings)) {
         safedk_BaseDisplayContainer_getAdContainer_a65999b57a313d8a072d99b0edaa5d8c(controller.g).setAlpha(0);
      }

      // Each getAdContainer call goes through the wrapper again, so it is logged and timed
      // separately. The controller learns when the container is attached to or detached from a
      // window.
      safedk_BaseDisplayContainer_getAdContainer_a65999b57a313d8a072d99b0edaa5d8c(controller.g).addOnAttachStateChangeListener(controller);
      // Registered on the container's current ViewTreeObserver, so the controller is called on
      // each global layout pass of that tree.
      safedk_BaseDisplayContainer_getAdContainer_a65999b57a313d8a072d99b0edaa5d8c(controller.g).getViewTreeObserver().addOnGlobalLayoutListener(controller);
      // Scroll changes anywhere in the same view tree reach the controller, not just scrolls of
      // the container.
      safedk_BaseDisplayContainer_getAdContainer_a65999b57a313d8a072d99b0edaa5d8c(controller.g).getViewTreeObserver().addOnScrollChangedListener(controller);

      // Runs last, so by the time the listener sees the controller, it already holds the
      // initialised manager and all three view listeners are in place.
      listener.onAdRendered(controller);
   }

   // SafeDK call wrappers: skip the IMA call when the SDK is disabled, otherwise time it.

   public static AdError safedk_AdErrorEvent_getError_174661061f65522e3ef2d0462e4a889c(AdErrorEvent event) {
      // The log line is written before the enabled check, so a call is logged even when the SDK is
      // disabled and the real method is skipped.
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent;->getError()Lcom/google/ads/interactivemedia/v3/api/AdError;");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // A disabled SDK yields a generated placeholder AdError instead of null, so callers such
         // as onAdError can still pass it on.
         return (AdError) DexBridge.generateEmptyObject("Lcom/google/ads/interactivemedia/v3/api/AdError;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      // startMeasure takes the SDK package plus a method signature, while stopMeasure takes only
      // the signature. The two signature strings in each wrapper must match for the measurement to
      // pair up.
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent;->getError()Lcom/google/ads/interactivemedia/v3/api/AdError;");
      AdError error = event.getError();
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent;->getError()Lcom/google/ads/interactivemedia/v3/api/AdError;");
      return error;
   }

   public static void safedk_AdsLoader_addAdErrorListener_f7f12ec2342a62bf879430cb9dda159b(AdsLoader adsLoader, AdErrorEvent.AdErrorListener errorListener) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->addAdErrorListener(Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent$AdErrorListener;)V");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // The void wrappers simply return when the SDK is disabled, so the loader call never
         // happens and no listener is added.
         return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->addAdErrorListener(Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent$AdErrorListener;)V");
      // The listener passed in is the handler itself, as the constructor calls it.
      adsLoader.addAdErrorListener(errorListener);
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->addAdErrorListener(Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent$AdErrorListener;)V");
   }

   public static void safedk_AdsLoader_addAdsLoadedListener_0d9c859915d920f390198439398677b8(AdsLoader adsLoader, AdsLoader.AdsLoadedListener loadedListener) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->addAdsLoadedListener(Lcom/google/ads/interactivemedia/v3/api/AdsLoader$AdsLoadedListener;)V");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->addAdsLoadedListener(Lcom/google/ads/interactivemedia/v3/api/AdsLoader$AdsLoadedListener;)V");
      adsLoader.addAdsLoadedListener(loadedListener);
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->addAdsLoadedListener(Lcom/google/ads/interactivemedia/v3/api/AdsLoader$AdsLoadedListener;)V");
   }

   public static void safedk_AdsLoader_removeAdErrorListener_a365114cfb597d2ec2af4243182066c4(AdsLoader adsLoader, AdErrorEvent.AdErrorListener errorListener) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->removeAdErrorListener(Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent$AdErrorListener;)V");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // Skipping removal matches the add wrappers, which also registered nothing while the SDK
         // was disabled.
         return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->removeAdErrorListener(Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent$AdErrorListener;)V");
      adsLoader.removeAdErrorListener(errorListener);
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->removeAdErrorListener(Lcom/google/ads/interactivemedia/v3/api/AdErrorEvent$AdErrorListener;)V");
   }

   public static void safedk_AdsLoader_removeAdsLoadedListener_936841b31e765f6c8a096655856aeb4d(AdsLoader adsLoader, AdsLoader.AdsLoadedListener loadedListener) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->removeAdsLoadedListener(Lcom/google/ads/interactivemedia/v3/api/AdsLoader$AdsLoadedListener;)V");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->removeAdsLoadedListener(Lcom/google/ads/interactivemedia/v3/api/AdsLoader$AdsLoadedListener;)V");
      adsLoader.removeAdsLoadedListener(loadedListener);
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/AdsLoader;->removeAdsLoadedListener(Lcom/google/ads/interactivemedia/v3/api/AdsLoader$AdsLoadedListener;)V");
   }

   public static AdsManager safedk_AdsManagerLoadedEvent_getAdsManager_159b0832b0d4d57294c95c91f0ffc161(AdsManagerLoadedEvent event) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/AdsManagerLoadedEvent;->getAdsManager()Lcom/google/ads/interactivemedia/v3/api/AdsManager;");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // Unlike the getError and getAdContainer wrappers, the disabled path here returns null
         // rather than a generated object.
         return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/AdsManagerLoadedEvent;->getAdsManager()Lcom/google/ads/interactivemedia/v3/api/AdsManager;");
      AdsManager adsManager = event.getAdsManager();
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/AdsManagerLoadedEvent;->getAdsManager()Lcom/google/ads/interactivemedia/v3/api/AdsManager;");
      return adsManager;
   }

   public static boolean safedk_AdsRenderingSettings_getDisableUi_1b9b1603ac4d67ce916e58ee0aedb36b(AdsRenderingSettings settings) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;->getDisableUi()Z");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // A disabled SDK reports false, so onAdsManagerLoaded leaves the container's alpha
         // unchanged.
         return false;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;->getDisableUi()Z");
      boolean disableUi = settings.getDisableUi();
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;->getDisableUi()Z");
      return disableUi;
   }

   public static ViewGroup safedk_BaseDisplayContainer_getAdContainer_a65999b57a313d8a072d99b0edaa5d8c(BaseDisplayContainer container) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/BaseDisplayContainer;->getAdContainer()Landroid/view/ViewGroup;");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // A generated placeholder ViewGroup is returned when the SDK is disabled, so the alpha
         // and listener calls in onAdsManagerLoaded go to that object instead of the real
         // container.
         return (ViewGroup) DexBridge.generateEmptyObject("Landroid/view/ViewGroup;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/BaseDisplayContainer;->getAdContainer()Landroid/view/ViewGroup;");
      ViewGroup adContainer = container.getAdContainer();
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/BaseDisplayContainer;->getAdContainer()Landroid/view/ViewGroup;");
      return adContainer;
   }

   public static void safedk_BaseManager_init_7c8374e0b330612c0dd09e98a1053764(BaseManager baseManager, AdsRenderingSettings settings) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/BaseManager;->init(Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;)V");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // When the SDK is disabled, init is skipped, and the manager is left as the controller
         // received it.
         return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/BaseManager;->init(Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;)V");
      baseManager.init(settings);
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/BaseManager;->init(Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;)V");
   }

   public static AdsRenderingSettings safedk_ImaSdkFactory_createAdsRenderingSettings_81105e18efb0c9c4f2036c6d3fb38a27(ImaSdkFactory factory) {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;->createAdsRenderingSettings()Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // Returns null when the SDK is disabled; the factory argument is not touched on that
         // path.
         return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;->createAdsRenderingSettings()Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;");
      AdsRenderingSettings settings = factory.createAdsRenderingSettings();
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;->createAdsRenderingSettings()Lcom/google/ads/interactivemedia/v3/api/AdsRenderingSettings;");
      return settings;
   }

   public static ImaSdkFactory safedk_ImaSdkFactory_getInstance_58aece73bcedec27047a1e00c32e008f() {
      Logger.d("InteractiveMediaAds|SafeDK: Call> Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;->getInstance()Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;");
      if (!DexBridge.isSDKEnabled("com.google.ads.interactivemedia.v3")) {
         // The only wrapper without parameters, and the factory it returns is passed straight into
         // createAdsRenderingSettings.
         return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.google.ads.interactivemedia.v3", "Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;->getInstance()Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;");
      // Timing covers only fetching the factory; creating the settings is measured separately by
      // the wrapper above.
      ImaSdkFactory factory = ImaSdkFactory.getInstance();
      stats.stopMeasure("Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;->getInstance()Lcom/google/ads/interactivemedia/v3/api/ImaSdkFactory;");
      return factory;
   }
}
