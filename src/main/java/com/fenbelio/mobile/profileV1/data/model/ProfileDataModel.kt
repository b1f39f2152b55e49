/*
 * Builds a profile from its API model. Id and username are required. Reputation and event score
 * default to zero, appreciations default to an empty list, and each provider entry goes through
 * the metadata model's own conversion.
 */
package com.fenbelio.mobile.profileV1.data.model

import com.fenbelio.mobile.profileV1.data.api.model.ProfileDataApiModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import kotlin.math.roundToLong

data class ProfileDataModel(
    val id: Long,
    val username: String,
    val reputation: Long,
    val appreciations: List<AppreciationProviderMetadataModel> = emptyList(),
    val isAppreciationBanned: Boolean = false,
    val isAppreciationEnabled: Boolean = true,
    val eventScore: Long
) {
    companion object {
        fun fromApiModel(apiModel: ProfileDataApiModel): ProfileDataModel {
            try {
                return ProfileDataModel(
                    id = apiModel.id!!,
                    username = apiModel.username!!,
                    reputation = apiModel.reputationCount?.roundToLong() ?: 0L,
                    appreciations = apiModel.appreciations?.map {
                        // One provider with a missing field throws and aborts the whole profile.
                        // It is reported by the nested conversion and again by the catch below.
                        AppreciationProviderMetadataModel.fromApiModel(it)
                    } ?: emptyList(),
                    isAppreciationBanned = apiModel.isAppreciationBanned,
                    isAppreciationEnabled = !apiModel.isAppreciationDisabled,
                    eventScore = apiModel.eventScore ?: 0L
                )
            } catch (exception: Exception) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exception, "Could not parse AppreciationData API model!")
                throw exception
            }
        }
    }
}
