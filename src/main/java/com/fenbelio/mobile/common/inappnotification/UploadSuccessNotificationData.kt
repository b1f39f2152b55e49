package com.fenbelio.mobile.common.inappnotification

import android.content.Context
import com.fenbelio.mobile.R

/**
 * Strings are resolved once from the given context at construction. The icon comes from a resource
 * because iconUrl stays null.
 */
internal class UploadSuccessNotificationData(
    context: Context,
    clickListener: () -> Unit
) : InAppNotification.InAppNotificationData {
    override val iconResId: Int = R.drawable.img_circle_success
    override val title: String = context.getString(R.string.in_app_notification_upload_success_title)
    override val description: String = context.getString(R.string.in_app_notification_upload_success_description)
    override val ctaText: String = context.getString(R.string.in_app_notification_connect_now)
    override val ctaClickListener: () -> Unit = clickListener
}
