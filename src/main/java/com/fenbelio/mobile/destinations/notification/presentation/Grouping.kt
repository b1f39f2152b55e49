package com.fenbelio.mobile.destinations.notification.presentation

/**
 * A text item that will be used as a title item, indicating a grouping of notifications
 */
data class Grouping(val name: String) : NotificationsContent(Type.TITLE, name)
