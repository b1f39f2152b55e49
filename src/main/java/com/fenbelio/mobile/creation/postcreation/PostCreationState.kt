package com.fenbelio.mobile.creation.postcreation

/**
 * Base of every upload state that a post creation job publishes on its state flow.
 */
sealed class PostCreationState
