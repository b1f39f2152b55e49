package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate;

/**
 * Supplies an ImpressionTracker built by the module from an ImpressionTrackerDelegate. Each get()
 * fetches the delegate from delegateProvider again.
 */
public final class VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory implements c {
  public final VideoModule module;

  public final c delegateProvider;

  public VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(VideoModule module,
      c delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ImpressionTracker get() {
    // Throws ClassCastException if delegateProvider yields anything but an
    // ImpressionTrackerDelegate.
    return provideImpressionTracker$media_lab_ads_release(module, (ImpressionTrackerDelegate) delegateProvider.get());
  }

  public static VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory create(
      VideoModule module, c delegateProvider) {
    return new VideoModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(module, delegateProvider);
  }

  /**
   * Static form for callers already holding a delegate. The result passes through b_2.d.
   */
  public static ImpressionTracker provideImpressionTracker$media_lab_ads_release(VideoModule module,
      ImpressionTrackerDelegate delegate) {
    return (ImpressionTracker) b_2.d(module.provideImpressionTracker$media_lab_ads_release(delegate));
  }
}
