package com.fenbelio.mobile.chat.data.repository

/**
 * Private to this file, so only ChatRepositoryImpl.kt code can read these.
 */
private const val BASE_URL_HOST = "chat-api.example"
private const val FIREBASE_PROVIDER = "android-push"
