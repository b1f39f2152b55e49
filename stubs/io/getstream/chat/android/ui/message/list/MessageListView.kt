/*
 * Stand-in for the message list view of the Stream chat SDK's older view-based UI components (not
 * served here). The conversation screen's older layout (fragment_conversation) only names its
 * type; the current conversation screen shows messages in Compose. A plain, empty container.
 */
package io.getstream.chat.android.ui.message.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MessageListView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
