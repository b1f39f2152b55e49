/*
 * Turns a share-chooser callback into one analytics event. It reads the chosen component and the
 * content type index, which uses the same extra key as ShareActionsActivity. Known package names,
 * and one Google class name, map to a ShareDestination, and the default SMS app maps to SMS. Any
 * other app is tracked by its raw package name.
 */
package com.fenbelio.mobile.util.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import com.fenbelio.mobile.analytics.ShareAnalytics

class ShareBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Each constant is matched exactly against the chosen package, so an app counts as a named
         * destination only when its package name is equal to one of these.
         */
        private const val PACKAGE_FACEBOOK = "com.facebook.katana"
        private const val PACKAGE_FACEBOOK_MESSENGER = "com.facebook.orca"
        private const val PACKAGE_GOOGLE = "com.google.android.apps.docs"
        private const val PACKAGE_INSTAGRAM = "com.instagram.android"
        private const val PACKAGE_TWITTER = "com.twitter.android"
        private const val PACKAGE_WHATSAPP = "com.whatsapp"
        private const val PACKAGE_MAIL_GMAIL = "com.google.android.gm"
        private const val PACKAGE_MAIL_SAMSUNG = "com.samsung.android.email.provider"
        private const val ACTIVITY_COPY_TO_CLIPBOARD = "com.google.android.apps.docs.drive.clipboard.SendTextToClipboardActivity"
        const val IMGUR_PACKAGE = "com.fenbelio.mobile"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Intent.EXTRA_CHOSEN_COMPONENT is only delivered from API 22 on, so on older devices
        // nothing is tracked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val chosenComponent = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)

            // The int extra is used directly as an index into the enum values. A missing extra
            // falls back to DEFAULT_CONTENT_TYPE, and an index outside the enum range throws.
            val contentType = ShareAnalytics.ShareContentType.values()[intent.getIntExtra(ShareActionsActivity.EXTRA_SHARE_CONTENT_TYPE, ShareAnalytics.DEFAULT_CONTENT_TYPE)]

            val packageName = chosenComponent.packageName
            // This is a substring match, so "com.fenbelio.mobile.debug" is skipped as well.
            if (packageName.contains(IMGUR_PACKAGE)) {
                // Handled by share actions activity, do not track
                return
            }

            // Translate package name into constant so we can track it
            when (packageName) {
                PACKAGE_FACEBOOK -> ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.FACEBOOK)
                PACKAGE_FACEBOOK_MESSENGER -> ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.FACEBOOK_MESSENGER)
                PACKAGE_TWITTER -> ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.TWITTER)
                PACKAGE_WHATSAPP -> ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.WHATSAPP)
                PACKAGE_INSTAGRAM -> ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.INSTAGRAM)
                PACKAGE_MAIL_GMAIL -> ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.MAIL)
                // Gmail and Samsung mail both record MAIL, so the two clients are not told apart.
                PACKAGE_MAIL_SAMSUNG -> ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.MAIL)
                PACKAGE_GOOGLE -> {
                    // "Copy to clipboard" comes from the Google package with
                    // ACTIVITY_COPY_TO_CLIPBOARD as the class name.
                    if (chosenComponent.className == ACTIVITY_COPY_TO_CLIPBOARD) {
                        ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.COPY_URL)
                    } else {
                        // Any other Google action is tracked by package name
                        ShareAnalytics.trackShareSelected(contentType, packageName)
                    }
                }
                else -> {
                    // The default SMS app is looked up on each broadcast, so it follows the device
                    // setting at the time of sharing.
                    if (packageName == Telephony.Sms.getDefaultSmsPackage(context)) {
                        ShareAnalytics.trackShareSelected(contentType, ShareAnalytics.ShareDestination.SMS)
                    } else {
                        // All other share selections are tracked by package name
                        ShareAnalytics.trackShareSelected(contentType, packageName)
                    }
                }
            }
        }
    }
}
