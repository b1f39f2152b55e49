/*
 * String keys shared by messaging code for intent extras and message markers: the GIF keyboard
 * marker, conversation text and id, message key, page origin, push flag, and user name and id.
 */
package com.fenbelio.mobile.messaging;

public class MessagingExtras {
    public static final String GIF_KEYBOARD_MESSAGE_IDENTIFIER = "[GIF_KEYBOARD]";
    public static final String CONVERSATION_TEXT = "messaging_conversation_text";
    public static final String CONVERSATION_ID = "layer-conversation-id";
    public static final String LAYER_MESSAGE_KEY = "layer-message-id";
    public static final String ORIGIN = "pageOpenOrigin";
    public static final String FROM_PUSH = "fromPush";

    public static final String USER_NAME = "messaging_user_name";
    public static final String USER_ID = "messaging_user_id";
}
