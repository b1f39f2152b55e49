package com.fenbelio.mobile.common.inappnotification

/**
 * iconUrl is non-null, so this always shows a URL icon. The default click does nothing.
 */
data class PushNotificationData(
    override val iconUrl: String,
    override val title: String,
    val deeplink: String,
    override val description: String,
    override val ctaClickListener: () -> Unit = {},
) : InAppNotification.InAppNotificationData
