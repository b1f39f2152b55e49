/*
 * Lists the notification screen's two tabs, each paired with an integer title value.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

enum class ScreenTabs(val title: Int) {
    NOTIFICATIONS(2132083751),
    CHAT(2132082854)
}
