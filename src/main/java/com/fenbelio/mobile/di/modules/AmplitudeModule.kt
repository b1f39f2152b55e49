package com.fenbelio.mobile.di.modules

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient
//cut: import com.fenbelio.mobile.engine.authentication.ImgurAuth

class AmplitudeModule(
    application: ImgurApplication,
) {
    /**
     * Built once, so every provideAmplitudeClient call returns this same instance.
     */
    private val amplitudeClient = ImgurAmplitudeClient(application)

    fun provideAmplitudeClient() = amplitudeClient

    fun updateDeviceId(deviceId: String?) {
        amplitudeClient.setDeviceId(deviceId)
    }

//cut:     /**
//cut:      * A logged-out user sets userId to null, replacing any account id set earlier.
//cut:      */
//cut:     fun updateUser(imgurAuth: ImgurAuth) {
//cut:         val userId = if (imgurAuth.isLoggedIn) {
//cut:             imgurAuth.accountId.toString()
//cut:         } else {
//cut:             null
//cut:         }
//cut:         amplitudeClient.userId = userId
//cut:     }

    fun updateEmeraldSubscribed(value: Boolean) {
        amplitudeClient.setEmeraldSubscribed(value)
    }
}
