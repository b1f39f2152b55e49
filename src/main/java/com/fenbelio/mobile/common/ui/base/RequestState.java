package com.fenbelio.mobile.common.ui.base;

/**
 * The state of a request that a view observes: idle, loading, or finished with its success data
 * or its error data. An error may keep the data shown before it (a list whose next page failed).
 * The is...() checks read as properties from Kotlin too (isLoading), as their callers use them.
 */
public final class RequestState<S, E> {

    public enum State {
        IDLE,
        LOADING,
        SUCCESS,
        ERROR
    }

    private final State state;
    private final S success;
    private final E error;

    private RequestState(State state, S success, E error) {
        this.state = state;
        this.success = success;
        this.error = error;
    }

    public State getState() {
        return state;
    }

    /** The success data; read it in the SUCCESS state. */
    public S getSuccessData() {
        return success;
    }

    public S getSuccessDataSafely() {
        return success;
    }

    /** The error data; read it in the ERROR state. */
    public E getErrorData() {
        return error;
    }

    public E getErrorDataSafely() {
        return error;
    }

    public boolean isIdle() {
        return state == State.IDLE;
    }

    public boolean isLoading() {
        return state == State.LOADING;
    }

    public boolean isSuccess() {
        return state == State.SUCCESS;
    }

    /** True once the request has ended, with success or with an error. */
    public boolean isFinished() {
        return state == State.SUCCESS || state == State.ERROR;
    }

    public static <S, E> RequestState<S, E> idle() {
        return new RequestState<>(State.IDLE, null, null);
    }

    public static <S, E> RequestState<S, E> loading() {
        return new RequestState<>(State.LOADING, null, null);
    }

    public static <S, E> RequestState<S, E> success(S data) {
        return new RequestState<>(State.SUCCESS, data, null);
    }

    public static <S, E> RequestState<S, E> error(E error) {
        return new RequestState<>(State.ERROR, null, error);
    }

    /** An error that keeps the data that was shown before it. */
    public static <S, E> RequestState<S, E> error(E error, S data) {
        return new RequestState<>(State.ERROR, data, error);
    }
}
