/*
 * Holds two composable lambdas, and each one draws a single string resource in the theme's
 * bodyMedium style.
 */
package com.fenbelio.mobile.common.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsLinkedTextKt {
    /**
     * The string is looked up by a raw numeric resource id rather than a named R constant.
     */
    internal val lambda_111257202: @Composable () -> Unit = {
        Text(
            text = stringResource(id = 2132083805),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    internal val lambda_63355707: @Composable () -> Unit = {
        Text(
            text = stringResource(id = 2132082978),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
