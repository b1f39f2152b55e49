/*
 * Holds the account API base path, with its trailing slash, as a private constant.
 */
@file:JvmName("MutedTagsApiProviderKt")

package com.fenbelio.mobile.gallery.contentcontrols.data.api

private const val TAGS_API_PATH = "/account/v1/"
