/*
 * Declares a file-private corner radius of 14f; Java sees this file's top-level members as
 * CommentItem2ViewKt.
 */
@file:JvmName("CommentItem2ViewKt")

package com.fenbelio.mobile.gallery.comments.view

private const val CORNER_RADIUS = 14f
