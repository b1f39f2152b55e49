/*
 * Holds an on-screen flag that starts as true; PostActiveVideoController reads it through
 * isOnScreen and callers change it with setOnScreen.
 */
package com.fenbelio.mobile.feed.userfeed

import com.fenbelio.mobile.gallery.inside.PostActiveVideoController

class UserFeedVideoControllerScreenHandler : PostActiveVideoController.ScreenHandler {

    private var onScreen = true

    override val isOnScreen: Boolean get() = onScreen

    fun setOnScreen(isOnScreen: Boolean) {
        onScreen = isOnScreen
    }
}
