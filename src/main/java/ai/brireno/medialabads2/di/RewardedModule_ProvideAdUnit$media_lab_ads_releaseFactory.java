/*
 * Supplies the AdUnit from RewardedModule. get() and the static method share one path, a module
 * call followed by a null check, so both behave the same.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdUnit;

public final class RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAdUnit$media_lab_ads_releaseFactory(module);
	}
	
	public static AdUnit provideAdUnit$media_lab_ads_release(RewardedModule module)
	{
		// If the module has no AdUnit and returns null, this throws NullPointerException rather
		// than returning null.
		return Preconditions.checkNotNull(module.provideAdUnit$media_lab_ads_release());
	}
	
	@Override
	public AdUnit get()
	{
		return provideAdUnit$media_lab_ads_release(this.module);
	}
}
