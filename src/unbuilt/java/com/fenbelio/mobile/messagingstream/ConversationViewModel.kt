package com.fenbelio.mobile.messagingstream

import android.app.Application

import com.qualerex.sdk.chat.e.f_2
import com.qualerex.sdk.chat.g.J

/**
 * Passes application and channel unchanged to the superclass constructor.
 */
class ConversationViewModel(
    application: Application,
    channel: f_2
) : J(application, channel) {

    override fun resume() {
        // Intentionally left empty to disable the base class's resume behaviour.
    }
}
