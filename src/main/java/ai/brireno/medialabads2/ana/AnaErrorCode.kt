package ai.brireno.medialabads2.ana

/**
 * Why an ad request ended without an ad; listeners receive the ordinal as the error code.
 */
enum class AnaErrorCode {
    NO_FILL,
    EXCEPTION,
    NO_MEDIATION_EXTRAS,
    MISSING_BID_DATA,
    BID_NOT_FOUND,
}
