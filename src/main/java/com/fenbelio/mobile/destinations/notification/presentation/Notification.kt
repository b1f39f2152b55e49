/*
 * Wraps one notification model as a list row keyed by its id.
 */
package com.fenbelio.mobile.destinations.notification.presentation

import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel

data class Notification(val data: NotificationModel) : NotificationsContent(Type.NOTIFICATION, data.id.toString())
