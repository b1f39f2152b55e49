/*
 * Holds a single composable lambda that draws SignedOutView at full width.
 */
package com.fenbelio.mobile.common.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsSignedOutViewKt {
    /**
     * The two integer ids are passed by position as SignedOutView's second and third arguments,
     * and the trailing lambda does nothing when it is invoked.
     */
    internal val lambda_1939545427: @Composable () -> Unit = {
        SignedOutView(
            Modifier.fillMaxWidth(),
            2132083222,
            2132083221,
        ) {
            // No action for this content
        }
    }
}
