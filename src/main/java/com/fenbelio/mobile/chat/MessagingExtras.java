/*
 * Defines three constant string keys: a conversation id, a user name and conversation text.
 */
package com.fenbelio.mobile.chat;

public class MessagingExtras {
    public static final String CONVERSATION_ID = "layer-conversation-id";
    public static final String USER_NAME = "messaging_user_name";
    public static final String CONVERSATION_TEXT = "messaging_conversation_text";
}
