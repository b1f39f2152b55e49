/*
 * Checks that ChatViewModel refuses chat for an account whose saved reputation is exactly 100
 * points. The test runs under an application subclass that writes an Android ID into secure
 * settings before the app starts. It saves an account and its reputation through the auth
 * component, then asks the view model to initialize chat. It polls the state until it has left
 * both NOT_INITIALIZED and INITIALIZING, then asserts NOT_ALLOWED.
 */
package com.fenbelio.mobile.destinations.messaging

import android.os.Looper
import android.provider.Settings
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.chat.data.ChatClientInitializationState
import com.fenbelio.mobile.destinations.messaging.presentation.viewmodel.ChatViewModel
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat tab's set-up through the app's Koin graph (messagingModule): chat is only for accounts
 * with more than 100 points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ChatInitializationJobTest.DeviceApplication::class)
class ChatInitializationJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Written before super.onCreate, so any startup code that reads ANDROID_ID finds a
            // value.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    @Test
    fun chatIsNotAllowedUpToAHundredPoints() {
        val auth = ImgurApplication.component().imgurAuth()
        auth.saveAccount("carol", 3L, "access-token", "refresh-token", null)
        // 100 is the boundary: chat needs more than 100 points, so exactly 100 must be refused.
        auth.saveUserReputation(100)
        val viewModel = ChatViewModel()
        viewModel.initializeChat()
        // Waits for any settled state, not for NOT_ALLOWED itself, so a wrong outcome fails the
        // assertion below instead of timing out.
        AppWork.until("the chat's initialization") {
            viewModel.chatClientInitializationState.value.let {
                it != ChatClientInitializationState.NOT_INITIALIZED && it != ChatClientInitializationState.INITIALIZING
            }
        }
        assertEquals(ChatClientInitializationState.NOT_ALLOWED, viewModel.chatClientInitializationState.value)
    }
}
