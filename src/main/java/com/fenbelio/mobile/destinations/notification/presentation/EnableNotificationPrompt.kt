package com.fenbelio.mobile.destinations.notification.presentation

/**
 * If app-notifications are not enabled, we attempt to send a prompt to the user.
 *
 * This prompt is only shown once every 7 days, and will be the first item in the notifications
 * list.
 */
class EnableNotificationPrompt : NotificationsContent(Type.PROMPT, "prompt")
