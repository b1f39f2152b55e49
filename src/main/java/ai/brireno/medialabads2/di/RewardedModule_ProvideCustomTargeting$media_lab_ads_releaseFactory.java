/*
 * Supplies the custom targeting map from RewardedModule. get() forwards to the static method,
 * which calls the module each time and passes the result through a null check and a cast.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import java.util.Map;

public final class RewardedModule_ProvideCustomTargeting$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideCustomTargeting$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(module);
	}
	
	public static Map<String, String> provideCustomTargeting$media_lab_ads_release(RewardedModule module)
	{
		// The raw Map cast lets the checked value be returned as Map<String, String>; key and
		// value types are not verified at run time. An empty map passes, but null throws
		// NullPointerException.
		return (Map)Preconditions.checkNotNull(module.provideCustomTargeting$media_lab_ads_release());
	}
	
	@Override
	public Map<String, String> get()
	{
		return provideCustomTargeting$media_lab_ads_release(this.module);
	}
}
