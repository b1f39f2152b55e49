/*
 * Builds an ImpressionTracker through RewardedModule from an ImpressionTrackerDelegate. Each get()
 * asks delegateProvider for a delegate and passes it to the module, so the delegate is resolved on
 * every call rather than fixed at construction.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate;

public final class RewardedModule_ProvideImpressionTracker$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	/**
	 * Raw Provider, so its result is cast to ImpressionTrackerDelegate in get().
	 */
	public final Provider delegateProvider;
	public RewardedModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(RewardedModule module, Provider delegateProvider)
	{
		super();
		this.module = module;
		this.delegateProvider = delegateProvider;
	}
	
	public static RewardedModule_ProvideImpressionTracker$media_lab_ads_releaseFactory create(RewardedModule module, Provider delegateProvider)
	{
		return new RewardedModule_ProvideImpressionTracker$media_lab_ads_releaseFactory(module, delegateProvider);
	}
	
	public static ImpressionTracker provideImpressionTracker$media_lab_ads_release(RewardedModule module, ImpressionTrackerDelegate delegate)
	{
		// checkNotNull throws NullPointerException if the module returns no tracker.
		return Preconditions.checkNotNull(module.provideImpressionTracker$media_lab_ads_release(delegate));
	}
	
	@Override
	public ImpressionTracker get()
	{
		// The cast throws ClassCastException if delegateProvider yields anything other than an
		// ImpressionTrackerDelegate.
		return provideImpressionTracker$media_lab_ads_release(this.module, (ImpressionTrackerDelegate)this.delegateProvider.get());
	}
}
