package com.fenbelio.mobile.destinations.messaging.presentation.ui

import io.getstream.chat.android.compose.ui.theme.ChatComponentFactory

/**
 * The chat theme's component factory for the conversation screen; it keeps the chat SDK's
 * components.
 */
class CustomChatComponentFactory : ChatComponentFactory
