/*
 * Supplies an OmHelper from InterstitialModule, built from the Analytics that analyticsProvider
 * yields when get() runs. The static method does the same work for callers that already hold both
 * the module and an Analytics.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.OmHelper;

public final class InterstitialModule_ProvideOmHelper$media_lab_ads_releaseFactory implements Factory {
	public final InterstitialModule module;
	/**
	 * Kept as a Provider rather than an Analytics, so an Analytics is requested on every get()
	 * call instead of once at construction.
	 */
	public final Provider analyticsProvider;
	public InterstitialModule_ProvideOmHelper$media_lab_ads_releaseFactory(InterstitialModule module, Provider analyticsProvider)
	{
		super();
		this.module = module;
		this.analyticsProvider = analyticsProvider;
	}
	
	public static InterstitialModule_ProvideOmHelper$media_lab_ads_releaseFactory create(InterstitialModule module, Provider analyticsProvider)
	{
		return new InterstitialModule_ProvideOmHelper$media_lab_ads_releaseFactory(module, analyticsProvider);
	}
	
	public static OmHelper provideOmHelper$media_lab_ads_release(InterstitialModule module, Analytics analytics)
	{
		// If the module returns null, checkNotNull throws NullPointerException here rather than
		// handing null to the caller.
		return Preconditions.checkNotNull(module.provideOmHelper$media_lab_ads_release(analytics));
	}
	
	@Override
	public OmHelper get()
	{
		// The Provider is raw, so the cast is needed; it throws ClassCastException if the provider
		// yields something other than an Analytics.
		return provideOmHelper$media_lab_ads_release(this.module, (Analytics)this.analyticsProvider.get());
	}
}
