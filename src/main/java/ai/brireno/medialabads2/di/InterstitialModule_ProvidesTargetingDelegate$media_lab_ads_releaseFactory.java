/*
 * Supplies a TargetingDelegate from InterstitialModule. The factory keeps no state but the module,
 * and get() defers to the static method, which calls the module on every request.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.TargetingDelegate;

public final class InterstitialModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory implements Factory {
	public final InterstitialModule module;
	public InterstitialModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(InterstitialModule module)
	{
		super();
		this.module = module;
	}
	
	public static InterstitialModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory create(InterstitialModule module)
	{
		return new InterstitialModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(module);
	}
	
	public static TargetingDelegate providesTargetingDelegate$media_lab_ads_release(InterstitialModule module)
	{
		// checkNotNull guarantees a non-null result: a null from the module throws
		// NullPointerException at this point.
		return Preconditions.checkNotNull(module.providesTargetingDelegate$media_lab_ads_release());
	}
	
	@Override
	public TargetingDelegate get()
	{
		return providesTargetingDelegate$media_lab_ads_release(this.module);
	}
}
