/*
 * Adapts a trophy's image, name and link to the in-app notification contract: the trophy image
 * serves as the icon and the title is a resource string formatted with the trophy name.
 */
package com.fenbelio.mobile.common.inappnotification

import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.StringUtils

/**
 * Represents the data content for trophy InAppNotifications
 */
data class TrophyNotificationData(
    val trophyUrl: String,
    val trophyName: String,
    val deeplink: String,
    override val description: String,
    override val ctaClickListener: () -> Unit = {}
) : InAppNotification.InAppNotificationData {
    override val iconUrl = trophyUrl

    override val title = StringUtils.getStringFromRes(R.string.achievement_unlocked, trophyName)
}
