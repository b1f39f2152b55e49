/*
 * Creates one ImgurAmplitudeClient per module and keeps its device, user and subscription state
 * current, while provideAmplitudeClient hands out that same instance.
 */
package com.fenbelio.mobile.di.modules

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient
import com.fenbelio.mobile.engine.authentication.ImgurAuth

class AmplitudeModule(
    application: ImgurApplication,
) {
    private val amplitudeClient = ImgurAmplitudeClient(application)

    fun provideAmplitudeClient() = amplitudeClient

    fun updateDeviceId(deviceId: String?) {
        amplitudeClient.setDeviceId(deviceId)
    }

    fun updateUser(imgurAuth: ImgurAuth) {
        // When logged out, null is passed so the client holds no account ID.
        val userId = if (imgurAuth.isLoggedIn) {
            imgurAuth.accountId.toString()
        } else {
            null
        }
        amplitudeClient.setUserId(userId)
    }

    fun updateEmeraldSubscribed(value: Boolean) {
        amplitudeClient.setEmeraldSubscribed(value)
    }
}
