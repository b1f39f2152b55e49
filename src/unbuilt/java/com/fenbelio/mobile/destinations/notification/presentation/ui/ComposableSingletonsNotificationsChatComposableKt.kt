/*
 * Keeps one shared composable lambda that draws the filled MoreVert icon, described as "More
 * options" and tinted with the theme's onSurface color.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Being an object, it builds the lambda once and hands every caller the same instance.
 */
internal object `ComposableSingletons$NotificationsChatComposableKt` {
    // JVM getter name used by callers of this singleton
    @get:JvmName("getLambda\$_1702931031\$app_release")
    val lambda_1702931031: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "More options",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
