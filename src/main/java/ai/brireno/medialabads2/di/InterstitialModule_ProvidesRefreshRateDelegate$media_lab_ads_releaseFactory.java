/*
 * Supplies a RefreshRateDelegate from InterstitialModule with no other inputs. Both get() and the
 * static method end in the same module call, so either path gives the same behaviour, including
 * the null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate;

public final class InterstitialModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory implements Factory {
	public final InterstitialModule module;
	public InterstitialModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(InterstitialModule module)
	{
		super();
		this.module = module;
	}
	
	public static InterstitialModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory create(InterstitialModule module)
	{
		return new InterstitialModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(module);
	}
	
	public static RefreshRateDelegate providesRefreshRateDelegate$media_lab_ads_release(InterstitialModule module)
	{
		// A null delegate from the module fails here with NullPointerException instead of
		// surfacing later where the delegate is used.
		return Preconditions.checkNotNull(module.providesRefreshRateDelegate$media_lab_ads_release());
	}
	
	@Override
	public RefreshRateDelegate get()
	{
		return providesRefreshRateDelegate$media_lab_ads_release(this.module);
	}
}
