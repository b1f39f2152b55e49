/*
 * Builds the text and icon for four in-app notifications from the April Fools 2024 remote
 * settings. Each nested class takes its click action from the caller and fixes its own icon. In
 * its initializer, each class reads the current settings value and picks the first entry in
 * inAppNotificationTypes whose type equals its key constant. It then copies that entry's title,
 * description and call-to-action text, so the settings must hold matching entries before any of
 * these objects is built.
 */
package com.fenbelio.mobile.common.inappnotification

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.configuration.Config

/**
 * These keys are compared with each configured entry's type field by exact, case-sensitive string
 * equality, so a config entry must use exactly this spelling.
 */
private const val VOTE_POST_TYPE = "votePost"

private const val VOTE_COMMENT_TYPE = "voteComment"

private const val SUBMIT_POST_TYPE = "submitPost"

private const val SUBMIT_COMMENT_TYPE = "submitComment"

/**
 * The private constructor means the outer class is never instantiated and only groups the nested
 * notification types.
 */
class AprilFoolsNotifications private constructor() {
    class UpvotePostNotif(override val ctaClickListener: () -> Unit) : InAppNotification.InAppNotificationData {
        override val iconResId: Int = R.drawable.ic_upvote_post_inappnotif

        override val title: String

        override val description: String

        override val ctaText: String

        init {
            // The settings are read once here, so text changes in the config after construction do
            // not reach an existing notification.
            val aprilFoolsNotif =
                ImgurApplication.component().config().get(Config.APRIL_FOOLS_2024_SETTINGS).value
            val notifType =
                aprilFoolsNotif.inAppNotificationTypes.first { it.type == VOTE_POST_TYPE }
            title = notifType.title
            description = notifType.description
            ctaText = notifType.ctaText
        }
    }

    class UpvoteCommentNotif(override val ctaClickListener: () -> Unit) : InAppNotification.InAppNotificationData {
        override val iconResId: Int = R.drawable.ic_upvote_comment_inappnotif

        override val title: String

        override val description: String

        override val ctaText: String

        init {
            val aprilFoolsNotif =
                ImgurApplication.component().config().get(Config.APRIL_FOOLS_2024_SETTINGS).value
            val notifType =
                aprilFoolsNotif.inAppNotificationTypes.first { it.type == VOTE_COMMENT_TYPE }
            title = notifType.title
            description = notifType.description
            ctaText = notifType.ctaText
        }
    }

    class SubmitGalleryPostNotif(override val ctaClickListener: () -> Unit) :
        InAppNotification.InAppNotificationData {
        override val iconResId: Int = R.drawable.ic_submit_post_inappnotif

        override val title: String

        override val description: String

        override val ctaText: String

        init {
            val aprilFoolsNotif =
                ImgurApplication.component().config().get(Config.APRIL_FOOLS_2024_SETTINGS).value
            val notifType =
                aprilFoolsNotif.inAppNotificationTypes.first { it.type == SUBMIT_POST_TYPE }
            title = notifType.title
            description = notifType.description
            ctaText = notifType.ctaText
        }
    }

    class SubmitCommentNotif(override val ctaClickListener: () -> Unit) :
        InAppNotification.InAppNotificationData {
        override val iconResId: Int = R.drawable.ic_submit_comment_inappnotif

        override val title: String

        override val description: String

        override val ctaText: String

        init {
            val aprilFoolsNotif =
                ImgurApplication.component().config().get(Config.APRIL_FOOLS_2024_SETTINGS).value
            val notifType =
                aprilFoolsNotif.inAppNotificationTypes.first { it.type == SUBMIT_COMMENT_TYPE }
            title = notifType.title
            description = notifType.description
            ctaText = notifType.ctaText
        }
    }
}
