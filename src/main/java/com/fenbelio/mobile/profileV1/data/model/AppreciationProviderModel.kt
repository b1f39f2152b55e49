/*
 * Converts a provider API model into a model with id, name, URL, icon and input settings all
 * required. Any missing value stops the conversion.
 */
package com.fenbelio.mobile.profileV1.data.model

import com.fenbelio.mobile.profileV1.data.api.model.AppreciationProviderApiModel
import com.fenbelio.mobile.util.CrashlyticsUtils

data class AppreciationProviderModel(
    val id: Long,
    val name: String,
    val appreciationUrl: String,
    val icon: String,
    val inputHint: String,
    val inputType: String,
    val text: String? = null
) {
    companion object {
        fun fromApiModel(apiModel: AppreciationProviderApiModel): AppreciationProviderModel {
            try {
                // Text is not taken from the API model, so it stays null here and is only set by
                // constructing the model directly.
                return AppreciationProviderModel(
                    id = apiModel.id!!,
                    name = apiModel.name!!,
                    appreciationUrl = apiModel.appreciationUrl!!,
                    icon = apiModel.icon!!,
                    inputHint = apiModel.inputHint!!,
                    inputType = apiModel.inputType!!
                )
            } catch (exception: Exception) {
                // Rethrown after reporting, so the caller must handle the failure.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exception, "Could not parse Appreciation API model!")
                throw exception
            }
        }
    }
}
