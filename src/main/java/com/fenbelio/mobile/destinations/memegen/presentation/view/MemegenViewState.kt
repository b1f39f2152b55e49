package com.fenbelio.mobile.destinations.memegen.presentation.view

/**
 * The current visual state of the [MemegenView].
 */
internal enum class MemegenViewState {
    /**
     * Indicates the user is selecting a meme.
     */
    SELECTION,

    /**
     * Indicates the user is composing their meme.
     */
    COMPOSITION,

    /**
     * Indicates the user has exited out of the meme UI.
     */
    EXIT
}
