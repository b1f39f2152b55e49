package ai.brireno.medialabads2.cmp

/**
 * A consent requirement set
 */
enum class RequirementSet(val value: Int) {
    /**
     * A consent requirement set is unknown
     */
    UNKNOWN(-1),

    /**
     * A consent requirement set is not chosen
     */
    NONE(0),

    /**
     * GDPR consent requirement
     */
    GDPR(1),

    /**
     * CCPA consent requirement
     */
    CCPA(2);

    companion object {

        /**
         * Parses an Int and converts it to a RequirementSet object
         *
         * @return a RequirementSet object mapped to the provided `int` parameter, `UNKNOWN` `RequirementSet` is returned if a matching value is not found
         */
        internal fun fromInt(value: Int): RequirementSet {
            // Linear scan over the four entries. Any unmatched value, such as 5 or -2, falls
            // through to UNKNOWN, and -1 maps there directly.
            for (requirement in values()) {
                if (value == requirement.value) {
                    return requirement
                }
            }
            return UNKNOWN
        }
    }

}
