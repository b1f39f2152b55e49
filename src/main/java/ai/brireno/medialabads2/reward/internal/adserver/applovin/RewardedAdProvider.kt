/*
 * Supplies a MaxRewardedAd for dependency injection. On each get call it asks
 * MaxRewardedAd.getInstance for the unit's adServerId and for the activity the root provider
 * returns at that moment.
 */
package ai.brireno.medialabads2.reward.internal.adserver.applovin

import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.RootActivityProvider

import com.applovin.mediation.ads.MaxRewardedAd

import javax.inject.Provider

internal class RewardedAdProvider(
    private val adUnit: AdUnit,
    private val rootActivityProvider: RootActivityProvider,
) : Provider<MaxRewardedAd> {
    override fun get(): MaxRewardedAd {
        return MaxRewardedAd.getInstance(adUnit.adServerId, rootActivityProvider.getActivity())
    }
}
