/*
 * Chooses a browser package that supports Custom Tabs for https URLs. It lists activities that
 * handle a VIEW intent and keeps those that also expose the Custom Tabs connection service. It
 * prefers the default handler, then falls back to a fixed ranking.
 */
package app.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

internal class BrowserResolver {
    fun findCustomTabsPackage(packageManager: PackageManager): String? {
        val viewIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://auth-service.example"))
        val defaultViewHandler =
            packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        // A candidate is kept only if resolveService finds the Custom Tabs connection service in
        // its package; the labelled return yields that package name.
        val customTabsPackages = packageManager.queryIntentActivities(viewIntent, 0)
            .mapNotNull { appInfo: ResolveInfo ->
                Intent().apply {
                    action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    setPackage(appInfo.activityInfo.packageName)
                    if (packageManager.resolveService(this, 0) != null) {
                        return@mapNotNull getPackage()
                    }
                }
                null
            }
        // The default handler wins only if it supports Custom Tabs and no resolved activity
        // declares a filter with data authorities or paths.
        if (defaultViewHandler != null &&
            !hasAppLinkHandler(packageManager, viewIntent) &&
            customTabsPackages.contains(defaultViewHandler)
        ) {
            return defaultViewHandler
        }
        // Unlisted packages rank as Int.MAX_VALUE, so any listed package beats them; an empty list
        // gives null.
        return customTabsPackages.minByOrNull {
            preferredPackages.indexOf(it).let { index -> if (index < 0) Int.MAX_VALUE else index }
        }
    }

    fun hasViewHandler(packageManager: PackageManager): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://auth-service.example"))
        return intent.resolveActivity(packageManager) != null
    }

    /**
     * Any failure while querying is reported as false.
     */
    private fun hasAppLinkHandler(manager: PackageManager, intent: Intent): Boolean {
        return runCatching {
            manager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                .any { resolveInfo ->
                    resolveInfo.filter?.let {
                        (it.countDataAuthorities() != 0 || it.countDataPaths() != 0) &&
                            resolveInfo.activityInfo != null
                    } ?: false
                }
        }.getOrDefault(false)
    }

    companion object {
        private val preferredPackages = listOf(
            // Browsers preferred in this order
            "com.android.chrome",
            "com.google.android.apps.chrome",
            "com.android.chrome.beta",
            "com.android.chrome.dev"
        )
    }
}
