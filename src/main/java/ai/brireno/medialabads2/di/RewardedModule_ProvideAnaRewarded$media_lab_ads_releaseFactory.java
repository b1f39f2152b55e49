/*
 * Supplies an AnaRewarded from RewardedModule. Each get() calls the module afresh through the
 * static method; this class stores only the module reference.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded;

public final class RewardedModule_ProvideAnaRewarded$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAnaRewarded$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAnaRewarded$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAnaRewarded$media_lab_ads_releaseFactory(module);
	}
	
	public static AnaRewarded provideAnaRewarded$media_lab_ads_release(RewardedModule module)
	{
		// If the module returns null, NullPointerException is thrown here rather than passing null
		// on.
		return Preconditions.checkNotNull(module.provideAnaRewarded$media_lab_ads_release());
	}
	
	@Override
	public AnaRewarded get()
	{
		return provideAnaRewarded$media_lab_ads_release(this.module);
	}
}
