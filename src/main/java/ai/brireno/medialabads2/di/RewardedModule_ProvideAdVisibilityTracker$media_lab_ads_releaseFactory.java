/*
 * Supplies an AdsVisibilityTracker from RewardedModule. There are no other inputs; each get() goes
 * through the static method and calls the module again, so whether trackers are shared is decided
 * by the module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AdsVisibilityTracker;

public final class RewardedModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory(module);
	}
	
	public static AdsVisibilityTracker provideAdVisibilityTracker$media_lab_ads_release(RewardedModule module)
	{
		// checkNotNull ensures no caller gets a null tracker; a null from the module throws
		// NullPointerException.
		return Preconditions.checkNotNull(module.provideAdVisibilityTracker$media_lab_ads_release());
	}
	
	@Override
	public AdsVisibilityTracker get()
	{
		return provideAdVisibilityTracker$media_lab_ads_release(this.module);
	}
}
