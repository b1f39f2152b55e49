/*
 * Three-parameter state machine for flows that report a single success or error result, with
 * optional progress updates while they run. Finished groups Success and Error; InProgress groups
 * the two working states, so one `when` branch can match either.
 */
package com.fenbelio.mobile.common.flow.flowstate

sealed class ProgressFlowState<out S, out E, out P> {

    sealed class Finished<out S, out E, out P> : ProgressFlowState<S, E, P>()

    data class Error<out S, out E, out P>(val errorData: E) : Finished<S, E, P>()

    class Idle<out S, out E, out P> : ProgressFlowState<S, E, P>()

    /**
     * Idle and Working hold no data and are not data classes, so they compare by identity.
     */
    sealed class InProgress<out S, out E, out P> : ProgressFlowState<S, E, P>()

    data class Success<out S, out E, out P>(val successData: S) : Finished<S, E, P>()

    class Working<out S, out E, out P> : InProgress<S, E, P>()

    data class WorkingProgress<out S, out E, out P>(val progressData: P) : InProgress<S, E, P>()
}
