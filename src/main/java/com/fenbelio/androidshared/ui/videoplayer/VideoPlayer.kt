package com.fenbelio.androidshared.ui.videoplayer

/**
 * The name under which PostActiveVideoController and its listeners see the player; it is the
 * same type as [VideoPlayer2] (the presenters take the list as players of that type).
 */
typealias VideoPlayer = VideoPlayer2
