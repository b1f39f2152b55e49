package com.fenbelio.mobile.destinations.memegen.presentation.view

/**
 * Data wrapper for meme images.
 */
sealed interface MemeImageData
