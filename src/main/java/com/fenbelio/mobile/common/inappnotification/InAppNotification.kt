package com.fenbelio.mobile.common.inappnotification

import android.os.SystemClock
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.fenbelio.mobile.common.kotlin.rootViewGroupSafely

/**
 * A simple notification that can be shown to the user.
 * This is not a system notification, but a customized UI element.
 */
class InAppNotification {

    /**
     * Only title, description and ctaClickListener must be supplied; icon and CTA text default to
     * null, which hides them in the UI.
     */
    interface InAppNotificationData {
        val title: String
        val description: String
        val iconResId: Int?
            get() = null
        val iconUrl: String?
            get() = null
        val ctaText: String?
            get() = null
        val ctaClickListener: () -> Unit
    }

    companion object {
        /**
         * Only one notification is shown at a time. This flag is cleared only by the dismiss
         * callback below.
         */
        private var isShowing = false
        private var lastTimeShownUptimeMillis = 0L

        fun show(
            viewRef: View,
            notificationData: InAppNotificationData
        ) {
            val timeSinceLastShown = SystemClock.uptimeMillis() - lastTimeShownUptimeMillis
            if (isShowing || timeSinceLastShown < 0) return
            lastTimeShownUptimeMillis = SystemClock.uptimeMillis()

            viewRef.rootViewGroupSafely?.let { rootViewGroup ->
                isShowing = true
                val inAppNotificationView = ComposeView(viewRef.context)
                // Dismissing frees the slot for the next notification and detaches this
                // ComposeView from the root.
                val onDismissCallback = {
                    isShowing = false
                    rootViewGroup.removeView(inAppNotificationView)
                }

                rootViewGroup.addView(inAppNotificationView)
                // Content is set in a posted runnable, so it runs on the main thread after the
                // view has been added to the root.
                viewRef.post {
                    inAppNotificationView.setContent {
                        InAppNotificationComposables().NotificationUI(
                            notificationData = notificationData,
                            onDismiss = onDismissCallback
                        )
                    }
                }
            }
        }
    }

}
