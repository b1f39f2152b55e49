package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

/**
 * For Post Recirculation/Waterfall to split from post and the new section of waterfall items.
 */
class PostRecirculationHeader : PostContent(PostContent.Type.POST_RECIRCULATION_HEADER)
