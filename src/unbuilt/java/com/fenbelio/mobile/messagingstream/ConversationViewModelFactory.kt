/*
 * Builds a ConversationViewModel from the stored application and channel on every create call,
 * whatever model class is requested.
 */
package com.fenbelio.mobile.messagingstream

import android.app.Application

import androidx.lifecycle.F
import androidx.lifecycle.G

import com.qualerex.sdk.chat.e.f_2

class ConversationViewModelFactory(
    val application: Application,
    val channel: f_2
) : G.b_2 {
    override fun <T : F> create(modelClass: Class<T>): T {
        return ConversationViewModel(application, channel) as T
    }
}
