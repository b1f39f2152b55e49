package com.fenbelio.mobile.common.flow.flowstate

/**
 * Simplistic state machine for flows that send a single result back to the user
 */
sealed class FlowState<out S, out E> {

    /**
     * Groups Error and Success so a single `is Finished` check covers both terminal results.
     */
    sealed class Finished<out S, out E> : FlowState<S, E>()

    data class Error<out S, out E>(val errorData: E) : Finished<S, E>()

    /**
     * Plain class without equals, so two Idle or Working instances never compare equal; test with
     * `is`.
     */
    class Idle<out S, out E> : FlowState<S, E>()

    data class Success<out S, out E>(val successData: S) : Finished<S, E>()

    class Working<out S, out E> : FlowState<S, E>()
}
