/*
 * Saved-state key names that match the strings the post stream view writes into a
 * SavedStateHandle.
 */
@file:JvmName("DetailDestinationFragmentKt")

package com.fenbelio.mobile.newpostdetail.detail.presentation

const val SINGLE_POST_VIEW = "SINGLE_POST_VIEW"
const val SINGLE_POST_META = "SINGLE_POST_META"
const val LAST_LOADED_PAGE = "LAST_LOADED_PAGE"
const val LAST_SEEN_POST_KEY = "LAST_SEEN_POST"
