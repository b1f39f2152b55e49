package ai.brireno.medialabads2.data

import w3.c

/**
 * The validation value is nullable, so callers must handle a response without it.
 */
data class AppsValidateResponse(
    @c("validation") internal val deviceValidationResponse: DeviceValidationResponse?
) {
}
