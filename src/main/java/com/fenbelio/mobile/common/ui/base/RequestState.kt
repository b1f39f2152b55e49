package com.fenbelio.mobile.common.ui.base

/**
 * The state of a request that a view observes: idle, loading, or finished with its success data
 * or its error data. An error may keep the data shown before it (a list whose next page failed).
 */
class RequestState<S, E> private constructor(
    val state: State,
    private val success: S?,
    private val error: E?
) {

    enum class State {
        IDLE,
        LOADING,
        SUCCESS,
        ERROR
    }

    /** The success data; read it in the SUCCESS state. */
    @Suppress("UNCHECKED_CAST")
    val successData: S
        get() = success as S

    val successDataSafely: S?
        get() = success

    /** The error data; read it in the ERROR state. */
    @Suppress("UNCHECKED_CAST")
    val errorData: E
        get() = error as E

    val errorDataSafely: E?
        get() = error

    fun isIdle(): Boolean = state == State.IDLE

    fun isLoading(): Boolean = state == State.LOADING

    fun isSuccess(): Boolean = state == State.SUCCESS

    fun isNotLoading(): Boolean = !isLoading()

    fun isNotSuccess(): Boolean = !isSuccess()

    /** True once the request has ended, with success or with an error. */
    fun isFinished(): Boolean = state == State.SUCCESS || state == State.ERROR

    companion object {
        @JvmStatic
        fun <S, E> idle(): RequestState<S, E> = RequestState(State.IDLE, null, null)

        @JvmStatic
        fun <S, E> loading(): RequestState<S, E> = RequestState(State.LOADING, null, null)

        @JvmStatic
        fun <S, E> success(data: S): RequestState<S, E> = RequestState(State.SUCCESS, data, null)

        @JvmStatic
        fun <S, E> error(message: E): RequestState<S, E> = RequestState(State.ERROR, null, message)

        /** An error that keeps the data that was shown before it. */
        @JvmStatic
        fun <S, E> error(message: E, data: S?): RequestState<S, E> = RequestState(State.ERROR, data, message)
    }
}
