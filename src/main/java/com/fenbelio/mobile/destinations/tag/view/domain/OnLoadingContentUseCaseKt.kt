/*
 * Sets how many post placeholders each list builder here appends.
 */
@file:JvmName("OnLoadingContentUseCaseKt")

package com.fenbelio.mobile.destinations.tag.view.domain

const val NUM_POST_PLACEHOLDERS_TO_USE = 20
