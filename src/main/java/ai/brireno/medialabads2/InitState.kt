package ai.brireno.medialabads2

/**
 * Where a partner SDK's start-up stands.
 */
enum class InitState {
    IDLE,
    INITIALIZING,
    INIT_SUCCEEDED,
    INIT_FAILED,
}
