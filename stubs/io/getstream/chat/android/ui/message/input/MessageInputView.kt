/*
 * Stand-in for the message input view of the Stream chat SDK's older view-based UI components (not
 * served here). The conversation screen's older layout (fragment_conversation) only names its
 * type; the current conversation screen's composer is Compose. A plain, empty container.
 */
package io.getstream.chat.android.ui.message.input

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MessageInputView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
