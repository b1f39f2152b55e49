package ai.brireno.medialabads2.data

/**
 * As a data class, two environments are equal only when index, name and baseUrl all match.
 */
data class MLEnvironment(
    /**
     * Represents the index of the environment
     */
    val index: Int,
    /**
     * Represents the name of the environment
     */
    val name: String,
    /**
     * Represents the base URL of the environment
     */
    val baseUrl: String
)
