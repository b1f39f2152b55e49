/*
 * Sealed base for comment loading entries; each subclass passes its own Type through to
 * PostContent.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

sealed class CommentsLoading(type: Type): PostContent(type)
