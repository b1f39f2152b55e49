package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.compose.runtime.Composable

/**
 * Shows the login prompt with an empty callback, so any action the screen reports does nothing
 * here.
 */
internal object `ComposableSingletons$NotificationsComposableKt` {
    // JVM getter name used by callers of this singleton
    @get:JvmName("getLambda\$_1211957758\$app_release")
    val lambda_1211957758: @Composable () -> Unit = {
        InboxAskToLoginScreen {}
    }
}
