/*
 * Defines composable lambdas as top-level values for a conversation screen: scaffold content, an
 * empty composer slot and an options icon. The scaffold lambda gets PaddingValues from the
 * scaffold and applies them after the background. As a result, the background fills the whole area
 * while the body is inset.
 */
package com.fenbelio.mobile.destinations.messaging.presentation

import composer.MessageComposerAction
import conversation.ConversationBody
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

// Scaffold content: the conversation body filling the screen on the conversation background colour.
internal val conversationScaffoldContent: @Composable (PaddingValues) -> Unit = {
    ConversationBody(
        Modifier.fillMaxSize()
            .background(colorResource(2131101002))
            .padding(it)
    )
}

// Slot of the message composer that is intentionally left empty.
internal val emptyMessageComposerSlot: @Composable RowScope.(MessageComposerAction) -> Unit = { }

/**
 * The tint is read from the current MaterialTheme colour scheme, so it follows whatever scheme is
 * active.
 */
internal val conversationOptionsIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = "Conversation options",
        tint = MaterialTheme.colorScheme.onSurface
    )
}
