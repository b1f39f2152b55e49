/*
 * Supplies an AnaAdControllerFactory, itself an object that makes controllers, from
 * RewardedModule. get() forwards to the static method, which calls the module on each request and
 * keeps nothing between calls.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaAdControllerFactory;

public final class RewardedModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory(module);
	}
	
	public static AnaAdControllerFactory provideAnaAdControllerFactory$media_lab_ads_release(RewardedModule module)
	{
		// A null from the module fails fast here with NullPointerException instead of at the first
		// use of the returned factory.
		return Preconditions.checkNotNull(module.provideAnaAdControllerFactory$media_lab_ads_release());
	}
	
	@Override
	public AnaAdControllerFactory get()
	{
		return provideAnaAdControllerFactory$media_lab_ads_release(this.module);
	}
}
