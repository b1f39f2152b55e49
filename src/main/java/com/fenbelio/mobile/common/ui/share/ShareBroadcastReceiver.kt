/*
 * Records which app the user picked in the system share chooser by reading the chosen component
 * from the broadcast the chooser sends back. Picking the component takes a different extra and API
 * call on API 35 and later, on API 33–34 and on older releases. The share context comes from the
 * same extra keys ShareActionsActivity defines. The chosen package is then mapped to a
 * ShareDestination value, or to its raw package name, and sent to
 * ShareAnalytics.trackShareSelected. Components from this app's own package prefix are skipped,
 * apart from one API 35 case.
 */
package com.fenbelio.mobile.common.ui.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import android.service.chooser.ChooserResult
import com.fenbelio.mobile.engine.analytics.ShareAnalytics

class ShareBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Checked only inside the PACKAGE_GOOGLE branch, to tell a copy-to-clipboard pick from
         * other picks in that package.
         */
        private const val ACTIVITY_COPY_TO_CLIPBOARD =
            "com.google.android.apps.docs.drive.clipboard.SendTextToClipboardActivity"
        /**
         * Matched as a prefix, and also used as the fallback when no component was chosen.
         */
        const val IMGUR_PACKAGE = "com.fenbelio.mobile"
        private const val PACKAGE_WHATSAPP = "com.whatsapp"
        private const val PACKAGE_MAIL_SAMSUNG = "com.samsung.android.email.provider"
        private const val PACKAGE_MAIL_GMAIL = "com.google.android.gm"
        private const val PACKAGE_FACEBOOK = "com.facebook.katana"
        private const val PACKAGE_FACEBOOK_MESSENGER = "com.facebook.orca"
        private const val PACKAGE_INSTAGRAM = "com.instagram.android"
        private const val PACKAGE_TWITTER = "com.twitter.android"
        private const val PACKAGE_GOOGLE = "com.google.android.apps.docs"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // API 35 and later read the component from the ChooserResult. API 33–34 use the typed
        // getParcelableExtra, and older releases use the deprecated untyped call. Any of the three
        // paths can yield null.
        val selectedComponent: ComponentName? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    intent.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT, ChooserResult::class.java)
                        ?.selectedComponent
                } else {
                    intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                }
            }
            else -> {
                @Suppress("DEPRECATION")
                (intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT))
            }
        }
        val shareSourceType = ShareAnalytics.ShareSourceType.getFromId(
            intent.getIntExtra(ShareActionsActivity.EXTRA_SHARE_SOURCE_TYPE, ShareAnalytics.ShareSourceType.UNKNOWN.id),
        )
        val shareContentType = ShareAnalytics.ShareContentType.getFromId(
            intent.getIntExtra(ShareActionsActivity.EXTRA_SHARE_CONTENT_TYPE,
                ShareAnalytics.ShareContentType.TYPE_UNKNOWN.id),
        )
        val imgurId = intent.getStringExtra(ShareActionsActivity.EXTRA_IMGUR_ID)
        val mediaId = intent.getStringExtra(ShareActionsActivity.EXTRA_MEDIA_ID)
        // Unlike ShareActionsActivity, no hasExtra check is made here, so absent tags arrive as
        // null from the getter.
        val tags = intent.getStringArrayListExtra(ShareActionsActivity.EXTRA_TAGS)
        // A null component maps to IMGUR_PACKAGE, which sends it into the own-package branch
        // below.
        val packageName = selectedComponent?.packageName ?: IMGUR_PACKAGE
        // Because this is a prefix test, a package such as "com.fenbelio.mobile.debug" also counts
        // as this app. Below API 35 a null component ends here with nothing tracked.
        if (packageName.startsWith(IMGUR_PACKAGE)) {
            // Our own components are ignored, except that on API 35+
            // a missing chosen component is tracked as a copy
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                selectedComponent == null) {
                ShareAnalytics.trackShareSelected(shareSourceType,
                    shareContentType,
                    ShareAnalytics.ShareDestination.COPY_URL.value,
                    imgurId,
                    mediaId,
                    tags)
            }
            return
        }
        // Each branch value is compared with packageName by equality, in order, and the first
        // match wins. The SMS check therefore runs only after every constant has failed.
        when (packageName) {
            PACKAGE_WHATSAPP -> ShareAnalytics.trackShareSelected(shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.WHATSAPP.value,
                imgurId,
                mediaId,
                tags)
            PACKAGE_INSTAGRAM -> ShareAnalytics.trackShareSelected(shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.INSTAGRAM.value,
                imgurId,
                mediaId,
                tags)
            PACKAGE_FACEBOOK -> ShareAnalytics.trackShareSelected(shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.FACEBOOK.value,
                imgurId,
                mediaId,
                tags)
            PACKAGE_FACEBOOK_MESSENGER -> ShareAnalytics.trackShareSelected(shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.FACEBOOK_MESSENGER.value,
                imgurId,
                mediaId,
                tags)
            PACKAGE_TWITTER -> ShareAnalytics.trackShareSelected(shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.TWITTER.value,
                imgurId,
                mediaId,
                tags)
            // Both mail packages report the same MAIL destination.
            PACKAGE_MAIL_SAMSUNG, PACKAGE_MAIL_GMAIL -> ShareAnalytics.trackShareSelected(shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.MAIL.value,
                imgurId,
                mediaId,
                tags)
            PACKAGE_GOOGLE -> {
                // Within PACKAGE_GOOGLE, only the clipboard activity class maps to COPY_URL. Any
                // other component there is tracked under the package name.
                if (selectedComponent?.className == ACTIVITY_COPY_TO_CLIPBOARD) {
                    ShareAnalytics.trackShareSelected(shareSourceType,
                        shareContentType,
                        ShareAnalytics.ShareDestination.COPY_URL.value,
                        imgurId,
                        mediaId,
                        tags)
                } else {
                    ShareAnalytics.trackShareSelected(shareSourceType,
                        shareContentType,
                        packageName,
                        imgurId,
                        mediaId,
                        tags)
                }
            }
            // The default SMS package is looked up on every broadcast that reaches this branch. If
            // the lookup returns null, it never equals the non-null packageName, and the else
            // branch handles the pick.
            Telephony.Sms.getDefaultSmsPackage(context) -> ShareAnalytics.trackShareSelected(shareSourceType,
                shareContentType,
                ShareAnalytics.ShareDestination.SMS.value,
                imgurId,
                mediaId,
                tags)
            else -> {
                // Any other app is tracked by its package name
                ShareAnalytics.trackShareSelected(shareSourceType,
                    shareContentType,
                    packageName,
                    imgurId,
                    mediaId,
                    tags)
            }
        }
    }
}
