/*
 * Stateless row whose only data is its POST_RECIRCULATION_EMPTY_ITEM type.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

class PostRecirculationEmptyItem : PostContent(PostContent.Type.POST_RECIRCULATION_EMPTY_ITEM)
