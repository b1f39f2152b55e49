/*
 * Holds composable lambdas as top-level values so callers can pass the same slot content each
 * time: an add icon, a full-size error view, a button label and an empty slot.
 */
package com.fenbelio.mobile.destinations.messaging.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * The accessibility text is a fixed English string, not a string resource.
 */
internal val addConversationIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Add new conversation"
    )
}

internal val chatErrorContent: @Composable () -> Unit = {
    ChatErrorView(Modifier.fillMaxSize())
}

/**
 * The RowScope receiver means this only fits row-based slots, such as button content. The label
 * text is loaded by a numeric string resource ID.
 */
internal val buttonTextContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(2132082970),
        style = MaterialTheme.typography.labelLarge
    )
}

// Content slot that is intentionally left empty.
internal val emptyContent: @Composable () -> Unit = { }
