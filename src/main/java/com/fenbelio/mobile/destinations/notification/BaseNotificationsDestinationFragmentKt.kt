/*
 * File-private location label for notifications, readable only within this file.
 */
package com.fenbelio.mobile.destinations.notification

private const val NOTIFICATION_LOCATION = "Notification"
