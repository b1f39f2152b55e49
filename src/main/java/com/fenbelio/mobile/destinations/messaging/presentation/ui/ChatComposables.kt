/*
 * Two full-area chat states for the Compose screens. The error state hosts the view-based chat
 * error layout through AndroidView, and the not-enabled state is a plain centred column. Neither
 * keeps state of its own: the caller gives the size through the modifier and, for the error, the
 * retry action.
 */
package com.fenbelio.mobile.destinations.messaging.presentation.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenbelio.mobile.common.ui.view.chat.ChatErrorView as ChatErrorLayout

/**
 * The chat error state of the Compose screens: the view's general error (icon, message, retry).
 */
@Composable
fun ChatErrorView(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
) {
    // With no update block, the factory runs once when the view is created, so the listener keeps
    // the onRetry passed at that first composition.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            ChatErrorLayout(context).apply {
                setRetryClickListener(onRetry)
                showError(null)
            }
        },
    )
}

/**
 * Shown when the signed-in user may not use chat: an icon above a centred title.
 */
@Composable
fun ChatNotEnabledView(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    @DrawableRes icon: Int,
) {
    // The padding comes after the caller's modifier, so the 40dp inset sits inside whatever size
    // the caller gives; Arrangement.Center only centres vertically when that size is larger than
    // the content, as with fillMaxSize.
    Column(
        modifier = modifier.padding(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null contentDescription leaves the icon out of accessibility services, so only the
        // title below is read out.
        Image(painter = painterResource(icon), contentDescription = null)
        // The copy keeps the theme's titleMedium size and weight but forces the colour to white,
        // whatever the theme's own text colour is.
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
            textAlign = TextAlign.Center,
        )
    }
}
