/*
 * Builds the ImpressionTracker for VideoModule: get() obtains an ImpressionTrackerDelegate from
 * the held provider, passes it to the module, and throws NullPointerException if the module
 * returns null. The constructor and create() only keep the references.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate;

public final class VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory implements Factory {
  public final VideoModule module;

  /**
   * Untyped Provider whose value get() casts to ImpressionTrackerDelegate, so a different type
   * throws ClassCastException.
   */
  public final Provider delegateProvider;

  public VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(VideoModule module,
      Provider delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ImpressionTracker get() {
    // The delegate is fetched and the module called on every call, and this factory keeps no
    // tracker between calls.
    return provideImpressionTracker$media_lab_ads_release(module, (ImpressionTrackerDelegate) delegateProvider.get());
  }

  public static VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory create(
      VideoModule module, Provider delegateProvider) {
    return new VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(module, delegateProvider);
  }

  /**
   * Static form for callers already holding a delegate. The result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ImpressionTracker provideImpressionTracker$media_lab_ads_release(VideoModule module,
      ImpressionTrackerDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(module.provideImpressionTracker$media_lab_ads_release(delegate));
  }
}
