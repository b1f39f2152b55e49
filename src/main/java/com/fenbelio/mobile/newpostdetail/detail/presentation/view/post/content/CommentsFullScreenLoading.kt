/*
 * Full-screen variant of CommentsLoading with type COMMENTS_LOADING_FULL_SCREEN and no data.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

class CommentsFullScreenLoading : CommentsLoading(Type.COMMENTS_LOADING_FULL_SCREEN)
