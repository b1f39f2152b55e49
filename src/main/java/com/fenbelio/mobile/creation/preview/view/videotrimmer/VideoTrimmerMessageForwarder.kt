/*
 * Routes trimmer events as Handler messages keyed by an enum's integer code. Queued sends go
 * through the Looper of the thread that built the handler. handleMessage maps the code back to the
 * enum before passing it to the trimmer view. sendMessageSynchronously skips the queue and calls
 * the view directly on the caller's thread.
 */
package com.fenbelio.mobile.creation.preview.view.videotrimmer

import android.os.Handler
import android.os.Message

// Handler that forwards its messages to the trimmer view through a TrimmerHolder
class VideoTrimmerMessageForwarder(trimmerView: VideoTrimmerView) : Handler() {
    private val trimmerHolder = VideoTrimmerView.TrimmerHolder(trimmerView)

    /**
     * Unknown what codes reach the view as UNKNOWN_MESSAGE instead of failing.
     */
    override fun handleMessage(msg: Message) {
        // just pass the message to the Parent to handle it
        trimmerHolder.trimmerView.onHandlerMessageReceived(
            HandlerMessageType.fromInt(
                msg.what
            )
        )
    }

    fun sendMessage(handlerMessageType: HandlerMessageType) {
        sendEmptyMessage(handlerMessageType.toInt())
    }


    /**
     * timeDelay is in milliseconds, counted from now on the uptime clock.
     */
    fun sendMessageDelayed(handlerMessageType: HandlerMessageType, timeDelay: Long) {
        sendEmptyMessageDelayed(handlerMessageType.toInt(), timeDelay)
    }

    fun sendMessageSynchronously(handlerMessageType: HandlerMessageType) {
        trimmerHolder.trimmerView.onHandlerMessageReceived(handlerMessageType)
    }


    enum class HandlerMessageType(private val typeVal: Int) {
        UNKNOWN_MESSAGE(-1),
        SHRINK_VIEW(1),
        EXPAND_VIEW(2),
        ADD_TOUCH_DELEGATE(3),
        REMOVE_TOUCH_DELEGATE(4),
        ENABLE_HOST_RECYCLERVIEW(5),
        DISABLE_HOST_RECYCLERVIEW(6);

        fun toInt(): Int {
            return typeVal
        }

        companion object {
            @JvmStatic
            fun fromInt(desiredTypeVal: Int): HandlerMessageType {
                // This is a linear scan where the first match wins, so codes must stay unique.
                for (type in values()) {
                    if (type.typeVal == desiredTypeVal) {
                        return type
                    }
                }

                return UNKNOWN_MESSAGE
            }
        }
    }
}
