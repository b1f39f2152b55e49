/*
 * Supplies an AnaAdView from RewardedModule. The factory holds only the module, and each get()
 * repeats the module call through the static method.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaAdView;

public final class RewardedModule_ProvideAnaAdView$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAnaAdView$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAnaAdView$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAnaAdView$media_lab_ads_releaseFactory(module);
	}
	
	public static AnaAdView provideAnaAdView$media_lab_ads_release(RewardedModule module)
	{
		// A null view from the module throws NullPointerException here, so get() never returns
		// null.
		return Preconditions.checkNotNull(module.provideAnaAdView$media_lab_ads_release());
	}
	
	@Override
	public AnaAdView get()
	{
		return provideAnaAdView$media_lab_ads_release(this.module);
	}
}
