/*
 * Supplies a kotlin Random from InterstitialModule. get() needs no inputs besides the module and
 * calls the module again on each call, so nothing is cached in this factory.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import kotlin.random.Random;

public final class InterstitialModule_ProvideRandom$media_lab_ads_releaseFactory implements Factory {
	public final InterstitialModule module;
	public InterstitialModule_ProvideRandom$media_lab_ads_releaseFactory(InterstitialModule module)
	{
		super();
		this.module = module;
	}
	
	public static InterstitialModule_ProvideRandom$media_lab_ads_releaseFactory create(InterstitialModule module)
	{
		return new InterstitialModule_ProvideRandom$media_lab_ads_releaseFactory(module);
	}
	
	public static Random provideRandom$media_lab_ads_release(InterstitialModule module)
	{
		// checkNotNull turns a null from the module into an immediate NullPointerException, so
		// callers never receive null.
		return Preconditions.checkNotNull(module.provideRandom$media_lab_ads_release());
	}
	
	@Override
	public Random get()
	{
		return provideRandom$media_lab_ads_release(this.module);
	}
}
