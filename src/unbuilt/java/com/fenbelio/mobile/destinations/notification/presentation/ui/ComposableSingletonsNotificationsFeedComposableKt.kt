/*
 * Keeps one shared composable lambda, run in a RowScope, that shows the string resource
 * text_something_went_wrong_try_again as centered text with 4 dp of vertical padding.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenbelio.mobile.R

/**
 * The text style copies the theme's bodyMedium and overrides only its color with fixed black, so
 * that color does not follow the theme's color scheme.
 */
internal object `ComposableSingletons$NotificationsFeedComposableKt` {
    // JVM getter name used by callers of this singleton
    @get:JvmName("getLambda\$1663288914\$app_release")
    val lambda_1663288914: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_something_went_wrong_try_again),
            modifier = Modifier.padding(vertical = 4.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.Black
            ),
        )
    }
}
