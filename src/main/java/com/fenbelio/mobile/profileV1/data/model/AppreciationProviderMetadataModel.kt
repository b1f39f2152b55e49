/*
 * Turns a provider metadata API model into a model whose name, URL and icon are all non-null,
 * failing otherwise.
 */
package com.fenbelio.mobile.profileV1.data.model

import com.fenbelio.mobile.profileV1.data.api.model.AppreciationProviderMetadataApiModel
import com.fenbelio.mobile.util.CrashlyticsUtils

data class AppreciationProviderMetadataModel(
    val name: String,
    val appreciationUrl: String,
    val icon: String
) {
    companion object {
        fun fromApiModel(apiModel: AppreciationProviderMetadataApiModel): AppreciationProviderMetadataModel {
            // A null field makes !! throw; the exception is reported through CrashlyticsUtils and
            // rethrown, so callers never receive a partial model.
            try {
                return AppreciationProviderMetadataModel(
                    name = apiModel.providerName!!,
                    appreciationUrl = apiModel.url!!,
                    icon = apiModel.icon!!
                )
            } catch (exception: Exception) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exception, "Could not parse Appreciation API model!")
                throw exception
            }
        }
    }
}
