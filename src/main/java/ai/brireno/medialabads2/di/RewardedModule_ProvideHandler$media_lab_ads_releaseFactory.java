/*
 * Supplies an android.os.Handler from RewardedModule. The factory holds only the module, and get()
 * repeats the module call through the static method on every request.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import android.os.Handler;

public final class RewardedModule_ProvideHandler$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideHandler$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideHandler$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideHandler$media_lab_ads_releaseFactory(module);
	}
	
	public static Handler provideHandler$media_lab_ads_release(RewardedModule module)
	{
		// A null Handler from the module throws NullPointerException here, so get() never returns
		// null.
		return Preconditions.checkNotNull(module.provideHandler$media_lab_ads_release());
	}
	
	@Override
	public Handler get()
	{
		return provideHandler$media_lab_ads_release(this.module);
	}
}
