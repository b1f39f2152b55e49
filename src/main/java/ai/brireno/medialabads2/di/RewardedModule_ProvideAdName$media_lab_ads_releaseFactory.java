/*
 * Supplies the ad name String held by RewardedModule. get() forwards to the static method, which
 * calls the module on each request and caches nothing.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


public final class RewardedModule_ProvideAdName$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAdName$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAdName$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAdName$media_lab_ads_releaseFactory(module);
	}
	
	public static String provideAdName$media_lab_ads_release(RewardedModule module)
	{
		// An unset name that comes back as null throws NullPointerException here; an empty string
		// passes through unchanged.
		return Preconditions.checkNotNull(module.provideAdName$media_lab_ads_release());
	}
	
	@Override
	public String get()
	{
		return provideAdName$media_lab_ads_release(this.module);
	}
}
