/*
 * Subclasses o_2, passing the application through, and makes resume do nothing.
 */
package com.fenbelio.mobile.messagingstream

import android.app.Application

import com.qualerex.sdk.chat.h.o_2

class ConversationsListViewModel(application: Application) : o_2(application) {
    override fun resume() {
    }
}
