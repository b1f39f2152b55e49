/*
 * COMMENTS_EMPTY entry that carries only the id of the post.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

class EmptyComments(val postId: String) : PostContent(Type.COMMENTS_EMPTY)
