package com.fenbelio.mobile.destinations.spaces

/**
 * The screen an ad request is made on, sent as the value of the screen targeting key.
 */
enum class ScreenTarget(val targetingValue: String?) {
    Home("home"),
    PostDetail("post_detail")
}
