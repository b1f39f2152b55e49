/*
 * Holds a shared composable lambda with an AnimatedVisibilityScope receiver that draws a 48dp
 * white circular progress indicator on a gray track. The indicator is centred horizontally in a
 * full-width column.
 */
package com.fenbelio.mobile.gallery.contentcontrols.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Loading indicator shown inside an AnimatedVisibility block
internal val loadingIndicatorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Matching 56dp spacers above and below give the loading block a total height of 56 + 48 +
        // 56 = 160dp.
        Spacer(modifier = Modifier.height(56.dp))
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = Color.White,
            trackColor = Color.Gray
        )
        Spacer(modifier = Modifier.height(56.dp))
    }
}
