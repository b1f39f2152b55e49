/*
 * Lists the SDK environments the app can select, each an MLEnvironment holding an index, display
 * name and base URL, along with a key string and the default environment index.
 */
package ai.brireno.medialabads2.data

/**
 * List object containing all available SDK environments
 */
val ENVIRONMENTS: List<MLEnvironment> = listOf(
    MLEnvironment(
        index = PRODUCTION_ENVIRONMENT_INDEX,
        name = "Production",
        baseUrl = "https://apps.adsdk.example"
    ),
    MLEnvironment(
        index = STAGING_ENVIRONMENT_INDEX,
        name = "Staging",
        baseUrl = "https://staging.apps.adsdk.example"
    )
)

/***********************************************
 * Constants                                   *
 **********************************************/
const val ENVIRONMENT_KEY = "ai.brireno.settings.ENVIRONMENT_KEY"

/**
 * Each index equals the entry's position in ENVIRONMENTS, so keep the two in step when adding or
 * reordering entries.
 */
const val PRODUCTION_ENVIRONMENT_INDEX = 0
const val STAGING_ENVIRONMENT_INDEX = 1

/**
 * The default is Production (index 0).
 */
const val DEFAULT_ENVIRONMENT_VALUE = PRODUCTION_ENVIRONMENT_INDEX
