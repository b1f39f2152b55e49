/*
 * Holds the post API base path, with its trailing slash, as a private constant.
 */
@file:JvmName("TopicsApiProviderKt")

package com.fenbelio.mobile.gallery.contentcontrols.data.api

private const val POST_API_PATH = "/post/v1/"
