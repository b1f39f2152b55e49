/*
 * Dagger subcomponent for one rewarded ad unit, built from a RewardedModule under RewardedScope,
 * so each built component keeps one instance of every scoped binding. Its inject methods fill the
 * controller, both loaders and AnaRewarded.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.reward.internal.BrireNoRewardedController
import ai.brireno.medialabads2.reward.internal.adserver.applovin.RewardedLoaderAppLovin
import ai.brireno.medialabads2.reward.internal.adserver.none.RewardedLoaderNoAdServer
import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded

import dagger.Subcomponent

@RewardedScope
@Subcomponent(
    modules = [
        RewardedModule::class
    ]
)
internal interface RewardedComponent : AdComponent, AdSubComponent {
    fun inject(brireNoRewardedController: BrireNoRewardedController)
    fun inject(rewardedLoaderAppLovin: RewardedLoaderAppLovin)
    fun inject(rewardedLoaderNoAdServer: RewardedLoaderNoAdServer)
    fun inject(anaRewarded: AnaRewarded)
    @Subcomponent.Builder
    interface Builder {
        fun build(): RewardedComponent

        // Must be called before build: RewardedModule has constructor arguments, so Dagger cannot
        // create it and build fails without it.
        fun rewardedModule(rewardedModule: RewardedModule): RewardedComponent.Builder
    }
}
