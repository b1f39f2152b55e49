/*
 * Injects into a BrireNoBaseVideoAdStream from four providers captured by the constructor or
 * create. Each injectMembers call reads each provider once, in declaration order, and passes the
 * value to a static setter that assigns one field. The setters can also be called directly with
 * ready-made values, bypassing the providers.
 */
package ai.brireno.medialabads2.video;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.AdActivityRegistry;
import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.di.SdkVideoScope;
import ai.brireno.medialabads2.util.MLLogger;
import ai.brireno.medialabads2.video.internal.VideoAdController;

/**
 * Fills four fields of an existing BrireNoBaseVideoAdStream: the config manager, the controller,
 * the activity registry and the logger.
 */
public final class BrireNoBaseVideoAdStream_MembersInjector implements MembersInjector<BrireNoBaseVideoAdStream> {
  public final Provider<AdUnitConfigManager> adUnitConfigManagerProvider;

  /**
   * The controller this provider yields is itself a VideoAdController. Filling that controller's
   * own fields is handled by VideoAdController_MembersInjector, not here.
   */
  public final Provider<VideoAdController> controllerProvider;

  public final Provider<AdActivityRegistry> adActivityRegistryProvider;

  public final Provider<MLLogger> loggerProvider;

  public BrireNoBaseVideoAdStream_MembersInjector(
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<VideoAdController> controllerProvider,
      Provider<AdActivityRegistry> adActivityRegistryProvider,
      Provider<MLLogger> loggerProvider) {
    this.adUnitConfigManagerProvider = adUnitConfigManagerProvider;
    this.controllerProvider = controllerProvider;
    this.adActivityRegistryProvider = adActivityRegistryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<BrireNoBaseVideoAdStream> create(
      Provider<AdUnitConfigManager> adUnitConfigManagerProvider,
      Provider<VideoAdController> controllerProvider,
      Provider<AdActivityRegistry> adActivityRegistryProvider,
      Provider<MLLogger> loggerProvider) {
    return new BrireNoBaseVideoAdStream_MembersInjector(adUnitConfigManagerProvider, controllerProvider, adActivityRegistryProvider, loggerProvider);
  }

  /**
   * The stream's fields are filled after it is constructed, so its constructor cannot rely on any
   * of these four values.
   */
  @Override
  public void injectMembers(BrireNoBaseVideoAdStream instance) {
    injectAdUnitConfigManager(instance, adUnitConfigManagerProvider.get());
    injectController(instance, controllerProvider.get());
    injectAdActivityRegistry(instance, adActivityRegistryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectAdUnitConfigManager(BrireNoBaseVideoAdStream instance,
      AdUnitConfigManager adUnitConfigManager) {
    instance.adUnitConfigManager = adUnitConfigManager;
  }

  public static void injectController(BrireNoBaseVideoAdStream instance,
      VideoAdController controller) {
    instance.controller = controller;
  }

  public static void injectAdActivityRegistry(BrireNoBaseVideoAdStream instance,
      AdActivityRegistry adActivityRegistry) {
    instance.adActivityRegistry = adActivityRegistry;
  }

  /**
   * This static setter carries the SdkVideoScope annotation. Its body still just assigns the value
   * it is given, like the other three setters.
   */
  @SdkVideoScope
  public static void injectLogger(BrireNoBaseVideoAdStream instance, MLLogger logger) {
    instance.logger = logger;
  }
}
