package com.fenbelio.mobile.destinations.newpostpreview.presentation

/** State of a post update or delete */
enum class PostState {
    /**
     * No update or delete has been started.
     */
    NONE,
    UPDATE_IN_PROGRESS,
    DELETE_IN_PROGRESS,
    DELETE_SUCCESS,
    DELETE_ERROR,
    UPDATE_SUCCESS,
    UPDATE_ERROR,
    MEDIA_DUPLICATED
}
