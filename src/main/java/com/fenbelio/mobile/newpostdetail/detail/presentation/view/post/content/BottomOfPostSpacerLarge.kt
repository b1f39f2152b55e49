/*
 * Post content entry of type SPACER_LARGE that holds no data of its own.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

class BottomOfPostSpacerLarge : PostContent(Type.SPACER_LARGE)
