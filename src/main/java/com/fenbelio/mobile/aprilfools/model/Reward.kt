/*
 * Builds a Reward from a remote-config AprilFoolsReward, and returns null for entries that cannot
 * be used.
 */
package com.fenbelio.mobile.aprilfools.model

import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFoolsReward

data class Reward(val type: RewardType, val title: String, val value: Int) {
    companion object {
        fun fromConfigModel(configModel: AprilFoolsReward): Reward? {
            // An empty type or title counts as missing, as does a null value; the !! assertions
            // below rely on this check.
            if (configModel.type.isNullOrEmpty() || configModel.title.isNullOrEmpty() || configModel.value == null){
                return null
            }

            // An unrecognised type string still yields a Reward, typed UNKNOWN.
            return Reward(
                RewardType.fromName(configModel.type!!),
                configModel.title!!,
                configModel.value!!
            )
        }
    }
}
