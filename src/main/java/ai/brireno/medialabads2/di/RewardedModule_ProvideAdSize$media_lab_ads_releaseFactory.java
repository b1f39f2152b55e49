/*
 * Supplies the AdSize from RewardedModule. The factory holds only the module, and each get() call
 * asks it again through the static method, so callers with a module can skip the factory.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdSize;

public final class RewardedModule_ProvideAdSize$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAdSize$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAdSize$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAdSize$media_lab_ads_releaseFactory(module);
	}
	
	public static AdSize provideAdSize$media_lab_ads_release(RewardedModule module)
	{
		// checkNotNull rejects a null AdSize with NullPointerException before it reaches any
		// caller.
		return Preconditions.checkNotNull(module.provideAdSize$media_lab_ads_release());
	}
	
	@Override
	public AdSize get()
	{
		return provideAdSize$media_lab_ads_release(this.module);
	}
}
