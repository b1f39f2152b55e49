/*
 * Supplies an AnaBidManager from RewardedModule. get() adds nothing beyond forwarding to the
 * static method, which calls the module and null-checks the result on every request.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaBidManager;

public final class RewardedModule_ProvideAnaBidManager$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAnaBidManager$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(module);
	}
	
	public static AnaBidManager provideAnaBidManager$media_lab_ads_release(RewardedModule module)
	{
		// checkNotNull makes a missing bid manager fail here with NullPointerException.
		return Preconditions.checkNotNull(module.provideAnaBidManager$media_lab_ads_release());
	}
	
	@Override
	public AnaBidManager get()
	{
		return provideAnaBidManager$media_lab_ads_release(this.module);
	}
}
