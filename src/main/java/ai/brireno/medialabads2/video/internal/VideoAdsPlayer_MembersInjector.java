/*
 * Injects the single AdUnitAnalytics field into an existing VideoAdsPlayer. injectMembers reads
 * the stored provider each time it runs, and the static injectAnalytics can set the field directly
 * without a provider.
 */
package ai.brireno.medialabads2.video.internal;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.AdUnitAnalytics;

public final class VideoAdsPlayer_MembersInjector implements MembersInjector<VideoAdsPlayer> {
  public final Provider<AdUnitAnalytics> analyticsProvider;

  public VideoAdsPlayer_MembersInjector(Provider<AdUnitAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<VideoAdsPlayer> create(
      Provider<AdUnitAnalytics> analyticsProvider) {
    return new VideoAdsPlayer_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(VideoAdsPlayer instance) {
    // Until this runs, the player's analytics field holds its default value, which is null for a
    // reference type.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(VideoAdsPlayer instance, AdUnitAnalytics analytics) {
    instance.analytics = analytics;
  }
}
