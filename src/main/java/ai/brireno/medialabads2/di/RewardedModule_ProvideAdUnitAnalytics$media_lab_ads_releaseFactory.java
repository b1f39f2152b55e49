/*
 * Builds AdUnitAnalytics through RewardedModule from an AdUnitAnalyticsDelegate. get() takes a
 * delegate from delegateProvider on every call and hands it to the module, so the delegate is
 * resolved per request, not when the factory is created.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate;

public final class RewardedModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	/**
	 * Raw Provider; the delegate it returns is cast in get().
	 */
	public final Provider delegateProvider;
	public RewardedModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(RewardedModule module, Provider delegateProvider)
	{
		super();
		this.module = module;
		this.delegateProvider = delegateProvider;
	}
	
	public static RewardedModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory create(RewardedModule module, Provider delegateProvider)
	{
		return new RewardedModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(module, delegateProvider);
	}
	
	public static AdUnitAnalytics provideAdUnitAnalytics$media_lab_ads_release(RewardedModule module, AdUnitAnalyticsDelegate delegate)
	{
		// A null AdUnitAnalytics from the module throws NullPointerException here.
		return Preconditions.checkNotNull(module.provideAdUnitAnalytics$media_lab_ads_release(delegate));
	}
	
	@Override
	public AdUnitAnalytics get()
	{
		// The cast throws ClassCastException if delegateProvider yields something other than an
		// AdUnitAnalyticsDelegate.
		return provideAdUnitAnalytics$media_lab_ads_release(this.module, (AdUnitAnalyticsDelegate)this.delegateProvider.get());
	}
}
