/*
 * Supplies the Android Context held by RewardedModule. get() calls the module on every request
 * through the static method, so this factory never keeps a Context of its own.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import android.content.Context;

public final class RewardedModule_ProvideContext$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideContext$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideContext$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideContext$media_lab_ads_releaseFactory(module);
	}
	
	public static Context provideContext$media_lab_ads_release(RewardedModule module)
	{
		// checkNotNull rejects a null Context with NullPointerException before any caller can use
		// it.
		return Preconditions.checkNotNull(module.provideContext$media_lab_ads_release());
	}
	
	@Override
	public Context get()
	{
		return provideContext$media_lab_ads_release(this.module);
	}
}
