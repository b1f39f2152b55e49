/*
 * Declares a top-level key string constant that Java code reaches through the
 * ImgurAmplitudeClientKt class.
 */
@file:JvmName("ImgurAmplitudeClientKt")

package com.fenbelio.mobile.engine.analytics

const val AD_UID_KEY = "Ad UID"
